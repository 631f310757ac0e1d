/*
 * Stand-in for the cloud speech service's error.
 */
package com.iflytek.cloud;

public class SpeechError {
	private final int mCode;
	private final String mDescription;

	public SpeechError(int code, String description) {
		mCode = code;
		mDescription = description;
	}

	public int getErrorCode() {
		return mCode;
	}

	public String getErrorDescription() {
		return mDescription;
	}
}
