package com.veltevio.utils;

import android.app.Activity;

/**
 * Keeps the activity whose memory information the game asks for.
 */
public class MemoryInfoHelper {

	private static Activity sActivity = null;

	/**
	 * Each call replaces the activity kept from any earlier call.
	 */
	public static void initFromJava(Activity activity) {
		sActivity = activity;
	}
}
