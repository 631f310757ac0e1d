/*
 * Stand-in for the cloud speech service's error.
 */
package com.iflytek.cloud;

public class SpeechError {
	private final String mDescription;

	public SpeechError(String description) {
		mDescription = description;
	}

	public String getErrorDescription() {
		return mDescription;
	}
}
