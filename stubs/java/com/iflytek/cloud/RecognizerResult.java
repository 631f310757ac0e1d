/*
 * Stand-in for one result fragment of the cloud speech service, in its JSON form.
 */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String mJson;

	public RecognizerResult(String json) {
		mJson = json;
	}

	public String getResultString() {
		return mJson;
	}
}
