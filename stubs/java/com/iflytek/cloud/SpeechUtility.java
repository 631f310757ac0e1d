/*
 * Stand-in for the cloud speech service's entry point: recognizers can be made once it exists.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility sUtility;

	public static SpeechUtility createUtility(Context context, String params) {
		sUtility = new SpeechUtility();
		return sUtility;
	}

	static boolean exists() {
		return sUtility != null;
	}
}
