/*
 * Downloads a new app package over HTTP and hands it to the package installer, reporting each
 * failure as a toast of a named string resource. startUpdate checks the address, shows an
 * undismissable progress dialog and starts a background thread running download. download
 * connects, requires status 200 and copies the body into update.apk in the app's external files
 * directory, then calls finish. finish posts to the UI thread to close the dialog and then either
 * start the installer intent or show the failure's toast. The singleton's activity and dialog
 * fields are shared by these steps.
 */
package com.veltevio.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.ResourceUtils;
import com.veltevio.utils.UtilsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a new package of the game and hands it to the package installer.
 */
public class UpdateManager {

	/**
	 * The tests read this tag's ERROR entries as the app's log.
	 */
	private static final String TAG = "cocos2d-x debug(java)";
	/**
	 * The installer matches this MIME type on the ACTION_VIEW intent built in finish.
	 */
	private static final String APK_TYPE = "application/vnd.android.package-archive";
	/**
	 * The name is fixed, so each download overwrites the file from the previous one.
	 */
	private static final String APK_NAME = "update.apk";
	private static UpdateManager sInstance = null;

	private Activity mActivity = null;
	private ProgressDialog mProgressDialog = null;

	/**
	 * One instance is kept, but every call replaces its activity, so the latest caller's activity
	 * supplies the dialog, download directory and toasts.
	 */
	public static UpdateManager getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new UpdateManager();
		}
		sInstance.mActivity = activity;
		return sInstance;
	}

	/**
	 * Shows the progress dialog and downloads the package at the address on a background thread;
	 * every failure ends in a toast of its gy_update_* text.
	 */
	public void startUpdate(String address) {
		final URL url;
		try {
			url = new URL(address);
		} catch (MalformedURLException e) {
			// A malformed address ends here, before any dialog is shown or any thread is started.
			Log.e(TAG, "update address error: " + address);
			toast("gy_update_url_error");
			return;
		}
		// The dialog is created before the thread starts so that finish, which dismisses it,
		// always has one to close.
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setTitle(text("gy_update_title"));
		mProgressDialog.setMessage(text("gy_update_msg"));
		// The player cannot dismiss it, so only finish closes it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		}).start();
	}

	/**
	 * Each stage (connect, create file, copy) has its own catch that sends its own string name to
	 * finish(null, name), so every outcome closes the dialog.
	 */
	private void download(URL url) {
		InputStream in;
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// A non-200 status is thrown as an IOException so it takes the same path and toast as
			// a failed connection.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("status " + conn.getResponseCode());
			}
			in = conn.getInputStream();
		} catch (IOException e) {
			Log.e(TAG, "update connect failed: " + e);
			finish(null, "gy_update_connect_failed");
			return;
		}
		File apk = new File(mActivity.getExternalFilesDir(null), APK_NAME);
		OutputStream out;
		try {
			out = new FileOutputStream(apk);
		} catch (IOException e) {
			Log.e(TAG, "update file error: " + e);
			finish(null, "gy_update_create_file_error");
			return;
		}
		try {
			// Copies in 8192-byte chunks until read returns -1 at the end of the body.
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "update download error: " + e);
			finish(null, "gy_update_download_error");
			return;
		}
		// Reached only after all bytes were copied and both streams closed.
		finish(apk, null);
	}

	/**
	 * On the UI thread: closes the dialog, then installs the package, or shows the error's text.
	 */
	private void finish(final File apk, final String error) {
		// download runs on its own thread, so the dialog and activity calls are posted to the UI
		// thread.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressDialog.dismiss();
				if (apk == null) {
					toast(error);
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Uri.fromFile gives a file URI whose path is the saved package.
				intent.setDataAndType(Uri.fromFile(apk), APK_TYPE);
				// NEW_TASK lets the installer start as its own task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Resolves the name to an id through ResourceUtils (0 when there is no such string), then
	 * takes its text from LanguageHelper, which must already hold an activity.
	 */
	private String text(String name) {
		return LanguageHelper.getString(ResourceUtils.getStringId(mActivity, name));
	}

	private void toast(String name) {
		UtilsHelper.makeToast(text(name), Toast.LENGTH_LONG);
	}
}
