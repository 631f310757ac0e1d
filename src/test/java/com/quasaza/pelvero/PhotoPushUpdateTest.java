/*
 * Checks the photo, local notification and update paths. Activity results with request codes 997
 * (picked picture), 998 (camera picture) and 999 are delivered through the shadow activity, and
 * the test checks the size of the resized JPEG and the path the game receives. Notifications are
 * scheduled through Cocos2dxHelper, and the process importance is switched before each stop to see
 * when they are posted. Updates are run through UserSystemManager.update against a loopback HTTP
 * server, and the test checks the started installer intent or the error toast.
 */
package com.quasaza.pelvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.veltevio.jni.camera.CameraManager;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Photos, local notifications and updates, from the activity and UserSystemManager. */
public class PhotoPushUpdateTest extends AppTest {

	/**
	 * Writes a black PNG of the given size into the cache directory, where CameraManager looks for
	 * its camera file.
	 */
	private File picture(String name, int width, int height) throws Exception {
		File file = new File(activity.getCacheDir(), name);
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	/**
	 * A progress dialog must be showing, the game must then receive the output path, and the
	 * dialog must be closed by the time it does.
	 */
	private void assertResizedAndTold(int width, int height) throws Exception {
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		File output = new File(activity.getCacheDir(), CameraManager.OUTPUT_FILE);
		assertEquals("nativeCapturedNotify(" + output.getPath() + ")", awaitGame("nativeCapturedNotify"));
		assertFalse(progress.isShowing());
		BufferedImage resized = ImageIO.read(output);
		assertEquals(width, resized.getWidth());
		assertEquals(height, resized.getHeight());
	}

	@Test
	public void pickedPictureIsResizedForTheGame() throws Exception {
		launch();
		Uri uri = Uri.fromFile(picture("picked.png", 1024, 768));
		shadowOf(activity).callOnActivityResult(997, Activity.RESULT_OK, new Intent().setData(uri));
		idle();
		// Longest edge 1024 > 512, so width 1024*512/1024 = 512 and height 768*512/1024 = 384.
		assertResizedAndTold(512, 384);
	}

	@Test
	public void cameraPictureIsResizedForTheGame() throws Exception {
		launch();
		picture(CameraManager.CAMERA_FILE, 300, 600);
		shadowOf(activity).callOnActivityResult(998, Activity.RESULT_OK, null);
		idle();
		// Longest edge 600, so width 300*512/600 = 256 and height 600*512/600 = 512.
		assertResizedAndTold(256, 512);
	}

	@Test
	public void unreadablePictureSavesNothing() throws Exception {
		launch();
		// The file is never written, so reading it fails and resizeOrCrop returns before saving.
		Uri gone = Uri.fromFile(new File(activity.getCacheDir(), "gone.png"));
		shadowOf(activity).callOnActivityResult(997, Activity.RESULT_OK, new Intent().setData(gone));
		// 75 rounds of about 20 ms give a background resize time to finish before the test checks
		// that nothing arrived.
		for (int i = 0; i < 75; i++) {
			idle();
			Thread.sleep(20);
		}
		assertTrue(game().stream().noneMatch(m -> m.startsWith("nativeCapturedNotify")));
		assertFalse(new File(activity.getCacheDir(), CameraManager.OUTPUT_FILE).exists());
	}

	@Test
	public void cancelledPickOrSnapShowsItsToastAndCropTellsAtOnce() throws Exception {
		launch();
		shadowOf(activity).callOnActivityResult(997, Activity.RESULT_CANCELED, null);
		idle();
		// RESULT_CANCELED is 0, and the expected text ends in "(0)", the result code.
		assertEquals("选择图片失败(0)", ShadowToast.getTextOfLatestToast());
		shadowOf(activity).callOnActivityResult(998, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals("拍照失败(0)", ShadowToast.getTextOfLatestToast());
		assertTrue(game().stream().noneMatch(m -> m.startsWith("nativeCapturedNotify")));

		// Request 999 with no data tells the game the output path without any wait.
		shadowOf(activity).callOnActivityResult(999, Activity.RESULT_OK, null);
		idle();
		assertTrue(game().contains("nativeCapturedNotify("
				+ new File(activity.getCacheDir(), CameraManager.OUTPUT_FILE).getPath() + ")"));
	}

	@Test
	public void scheduledNotificationsShowOnlyWhileInTheBackground() throws Exception {
		launch();
		// Queued in this order, so they are posted under ids 0 and 1.
		Cocos2dxHelper.addLocalNotification("体力已满", "快回来修炼");
		Cocos2dxHelper.addLocalNotification("活动开始", "限时活动开启");
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// A process entry for this app's own pid; the test changes its importance before each
		// stop.
		ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(
				activity.getPackageName(), android.os.Process.myPid(), null);
		self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(manager).setProcesses(Collections.singletonList(self));
		// Stopping while the process is in the foreground posts nothing.
		controller.pause().stop();
		assertEquals(0, shadowOf(notifications).size());

		controller.restart().start().resume();
		// The shadow holds this same object, so changing the field changes what the activity sees
		// at the next stop.
		self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		controller.pause().stop();
		assertEquals(2, shadowOf(notifications).size());
		// Id 0 is the first scheduled notification.
		assertEquals("体力已满", shadowOf(shadowOf(notifications).getNotification(0)).getContentTitle());

		controller.restart().start().resume();
		// Coming back cancels ids 0 to size-1, which removes both.
		assertEquals(0, shadowOf(notifications).size());
	}

	private HttpServer serve(byte[] apk) throws Exception {
		// Port 0 lets the system pick a free loopback port.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			exchange.getResponseBody().write(apk);
			exchange.close();
		});
		server.start();
		return server;
	}

	private Intent awaitStarted() throws InterruptedException {
		// About 5 s for the download thread and its posted finish; peek leaves the intent in place
		// for getNextStartedActivity.
		for (int i = 0; i < 250 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
			idle();
			Thread.sleep(20);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void updateDownloadsThePackageForTheInstaller() throws Exception {
		launch();
		byte[] apk = "new game package".getBytes("UTF-8");
		HttpServer server = serve(apk);
		try {
			UserSystemManager.update("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
			Intent install = awaitStarted();
			ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
			// The title text comes from the gy_update_title string resource.
			assertEquals("版本更新", shadowOf(progress).getTitle().toString());
			assertFalse(progress.isShowing());
			assertNotNull(install);
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The intent's file URI points at the saved package, whose bytes must match what was
			// served.
			assertEquals(new String(apk, "UTF-8"), new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void updateErrorsEndInTheirToast() throws Exception {
		launch();
		// A malformed address toasts at once, with no download thread.
		UserSystemManager.update("not a url");
		idle();
		assertEquals("更新地址错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Starting and then stopping the server yields a port where nothing listens, so the
		// connection fails.
		HttpServer closed = serve(new byte[0]);
		closed.stop(0);
		UserSystemManager.update("http://127.0.0.1:" + closed.getAddress().getPort() + "/game.apk");
		// Waits until the second toast, the one from the failed connection, has been shown.
		for (int i = 0; i < 250 && ShadowToast.shownToastCount() < 2; i++) {
			idle();
			Thread.sleep(20);
		}
		assertEquals("连接更新服务器失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
