/*
 * Stand-in for the cloud speech service's settings.
 */
package com.iflytek.cloud;

public class Setting {
	private static boolean sShowLog = true;

	public static void setShowLog(boolean show) {
		sShowLog = show;
	}
}
