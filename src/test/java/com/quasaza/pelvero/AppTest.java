/*
 * Base for the app's Robolectric tests. launch starts the launcher activity through a controller,
 * and tearDown resets the OperateCenter singleton's state and destroys an activity left alive. The
 * game's calls are read back from ShadowLog: messages filters one tag at one level, game takes the
 * INFO entries of "jalvero", and awaitGame runs the main looper while polling that list.
 */
package com.quasaza.pelvero;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import cn.m4399.operate.OperateCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and reads what reached the game through libjalvero's log. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ActivityController<Pelvero> controller;
	protected Pelvero activity;

	protected Pelvero launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the activity class is the one the
		// manifest declares.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<Pelvero> type = (Class<Pelvero>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume, as a real launch does.
		controller = Robolectric.buildActivity(type, intent).setup();
		activity = controller.get();
		return activity;
	}

	@After
	public void tearDown() {
		// Signs out and clears the quit choice on the OperateCenter singleton so that a test's
		// settings do not carry into the next one.
		OperateCenter.getInstance().signIn(null);
		OperateCenter.getInstance().setQuitChoice(false);
		// controller is null when a test never launched, and a test may already have destroyed the
		// activity.
		if (controller != null && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** What reached the game, in order. */
	protected static List<String> game() {
		return messages("jalvero", Log.INFO);
	}

	protected static List<String> messages(String tag, int level) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only entries at exactly this level count; e.g. the game's calls are INFO.
			if (item.type == level) {
				messages.add(item.msg);
			}
		}
		return messages;
	}

	protected static void idle() {
		// Runs the tasks posted to the main looper, such as runOnUiThread runnables.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the game receives a call starting with prefix, for up to 10 s. */
	protected static String awaitGame(String prefix) throws InterruptedException {
		// 500 rounds with 20 ms sleeps make about 10 s; each round rescans the whole log, so a
		// call logged before the wait began still matches.
		for (int i = 0; i < 500; i++) {
			idle();
			for (String message : game()) {
				if (message.startsWith(prefix)) {
					return message;
				}
			}
			Thread.sleep(20);
		}
		// fail throws, so the null return only satisfies the compiler.
		fail("the game received no " + prefix + " in " + game());
		return null;
	}
}
