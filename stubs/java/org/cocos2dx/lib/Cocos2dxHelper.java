/*
 * Stand-in for the engine's helper: it holds the delegates that the app sets, passes the game's
 * local notifications to the push delegate and ends the engine by finishing its activity.
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	static Cocos2dxActivity sActivity;
	static Cocos2dxBaseAppInterface sAppDelegate;
	private static Cocos2dxPushDelegate sPushDelegate;
	private static String sResourceDirname;

	public static void setResourceDirname(String dirname) {
		sResourceDirname = dirname;
	}

	public static void setAppDelegate(Cocos2dxBaseAppInterface delegate) {
		sAppDelegate = delegate;
	}

	public static void setPushDelegate(Cocos2dxPushDelegate delegate) {
		sPushDelegate = delegate;
	}

	/** The game's call that schedules a local notification. */
	public static void addLocalNotification(String title, String text) {
		sPushDelegate.addLocalNotification(title, text);
	}

	public static void nativeEnd() {
		if (sActivity != null) {
			sActivity.finish();
		}
	}
}
