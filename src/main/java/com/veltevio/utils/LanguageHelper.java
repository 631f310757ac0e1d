package com.veltevio.utils;

import android.app.Activity;

/**
 * Gives the text of the app's string resources in the device's language.
 */
public class LanguageHelper {

	private static Activity sActivity = null;

	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}

	/**
	 * Needs initFromJava first; before it sActivity is null and this throws NullPointerException.
	 */
	public static String getString(int id) {
		return sActivity.getString(id);
	}
}
