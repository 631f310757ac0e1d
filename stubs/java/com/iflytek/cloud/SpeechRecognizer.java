/*
 * Stand-in for the cloud speech recognizer: it keeps the session's parameters, which the
 * recognizer dialog reads, and logs the calls that end a session.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
	/** The service's error for a recognizer made before the utility. */
	public static final int ERROR_NO_UTILITY = 21001;
	private static final String TAG = "SpeechRecognizer";

	private static SpeechRecognizer sRecognizer;

	private final Map<String, String> mParameters = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		sRecognizer = new SpeechRecognizer();
		listener.onInit(SpeechUtility.exists() ? 0 : ERROR_NO_UTILITY);
		return sRecognizer;
	}

	public static SpeechRecognizer getRecognizer() {
		return sRecognizer;
	}

	public boolean setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			mParameters.clear();
		} else {
			mParameters.put(key, value);
		}
		return true;
	}

	public String getParameter(String key) {
		return mParameters.get(key);
	}

	public void stopListening() {
		Log.i(TAG, "stopListening");
	}

	public void cancel() {
		Log.i(TAG, "cancel");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
