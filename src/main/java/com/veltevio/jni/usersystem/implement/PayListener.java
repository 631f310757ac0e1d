/*
 * Singleton given to the channel SDK's buy call as the payment result listener; onFinished ignores
 * every result, so no purchase outcome reaches UserSystemCallback.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class PayListener implements UserSystemConfig,IDispatcherCb {
	static PayListener sInstance = null;
	public static PayListener getInstance() {
		if (sInstance == null) {
			sInstance = new PayListener();
		}
		return sInstance;
	}

	@Override
	public void onFinished(int retCode, JSONObject jsonObject) {
				
	}

}
