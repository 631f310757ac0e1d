/*
 * Stand-in for the cloud speech service's init callback.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
