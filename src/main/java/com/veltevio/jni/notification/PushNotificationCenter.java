package com.veltevio.jni.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.veltevio.GYBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxPushDelegate;

/**
 * Keeps the local notifications that the game schedules and shows them while the app is in the
 * background.
 */
public class PushNotificationCenter implements Cocos2dxPushDelegate {

	private static PushNotificationCenter sInstance = null;

	/**
	 * Each entry is {title, text}; entries are only ever added, so every post repeats all of them.
	 */
	private final List<String[]> mScheduled = new ArrayList<String[]>();

	public static PushNotificationCenter getInstance() {
		if (sInstance == null) {
			sInstance = new PushNotificationCenter();
		}
		return sInstance;
	}

	@Override
	public void addLocalNotification(String title, String text) {
		mScheduled.add(new String[] { title, text });
	}

	/**
	 * Posts every scheduled notification, the i-th under id i.
	 */
	public void switchToBackstage() {
		Context context = GYBaseActivity.getStaticContext();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Ids are list positions, so posting again replaces earlier notifications instead of
		// adding copies.
		for (int i = 0; i < mScheduled.size(); i++) {
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(android.R.drawable.stat_notify_chat)
					.setContentTitle(mScheduled.get(i)[0])
					.setContentText(mScheduled.get(i)[1])
					.setAutoCancel(true)
					.build();
			manager.notify(i, notification);
		}
	}

	/**
	 * Cancels the notifications posted for the scheduled ones.
	 */
	public static void toStopNotification(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels ids 0 to size-1, the same range switchToBackstage posts; this creates the
		// instance if none exists yet.
		for (int i = 0; i < getInstance().mScheduled.size(); i++) {
			manager.cancel(i);
		}
	}
}
