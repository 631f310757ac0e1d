package com.veltevio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.veltevio.GYBaseActivity;

/**
 * Utilities for the game; the activity given to the constructor serves the static calls.
 */
public class UtilsHelper {

	private static GYBaseActivity sActivity = null;

	/**
	 * Each construction replaces the static activity, so the latest helper decides what every
	 * static call uses.
	 */
	public UtilsHelper(GYBaseActivity activity) {
		sActivity = activity;
	}

	/**
	 * Hands this helper to the game's native side.
	 */
	public void initNative() {
		nativeInit(this);
	}

	/**
	 * Shows the toast on the UI thread, so the game's threads may call it.
	 */
	public static void makeToast(final String text, final int duration) {
		// The toast is created inside the runnable, so it is made and shown on the UI thread.
		sActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sActivity, text, duration).show();
			}
		});
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo is null with no network at all, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * The channel id that the user system set on the activity, "" before the channel is
	 * initialised.
	 */
	public static String getChannelID() {
		return sActivity.getChannelId();
	}

	private static native void nativeInit(UtilsHelper helper);
}
