package com.veltevio.jni.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.veltevio.GYBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Turns the picture the player picked or took into the JPEG that the game reads.
 */
public class CameraManager {

	private static final String TAG = "cocos2d-x debug";
	/** The largest edge, in pixels, of the picture handed to the game. */
	private static final int MAX_EDGE = 512;
	/** The file the camera writes its picture to, in the app's cache. */
	public static final String CAMERA_FILE = "camera.jpg";
	/** The file the game reads, in the app's cache. */
	public static final String OUTPUT_FILE = "captured.jpg";

	private static GYBaseActivity sActivity = null;

	/**
	 * Must be called before resizeOrCrop or capturedNotify; both read and write files in this
	 * activity's cache dir.
	 */
	public static void initFromJava(GYBaseActivity activity) {
		sActivity = activity;
	}

	/**
	 * Reads the picked picture (uri), or the camera's picture for a null uri, scales it down to
	 * fit MAX_EDGE and saves it as the game's JPEG, then tells the activity. A picture that
	 * cannot be read saves nothing.
	 */
	public static void resizeOrCrop(Uri uri) {
		Bitmap picture = null;
		try {
			if (uri != null) {
				// A missing file throws FileNotFoundException here, which ends as the "no picture"
				// return below.
				InputStream in = sActivity.getContentResolver().openInputStream(uri);
				picture = BitmapFactory.decodeStream(in);
				in.close();
			} else {
				// decodeFile gives null for a missing or undecodable file instead of throwing.
				picture = BitmapFactory.decodeFile(new File(sActivity.getCacheDir(), CAMERA_FILE).getPath());
			}
		} catch (IOException e) {
			Log.e(TAG, "cannot read the picture: " + e);
		}
		if (picture == null) {
			Log.e(TAG, "no picture to resize: " + uri);
			return;
		}
		int edge = Math.max(picture.getWidth(), picture.getHeight());
		if (edge > MAX_EDGE) {
			// Multiplying before dividing keeps the ratio in integer maths: 1024x768 gives
			// 512x384, 300x600 gives 256x512.
			picture = Bitmap.createScaledBitmap(picture, picture.getWidth() * MAX_EDGE / edge,
					picture.getHeight() * MAX_EDGE / edge, true);
		}
		try {
			FileOutputStream out = new FileOutputStream(getOutputFile());
			// A picture already within MAX_EDGE is still re-encoded as JPEG at quality 90 of 100.
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			Log.e(TAG, "cannot save the picture: " + e);
			return;
		}
		// Called only after the output file is closed, never after a read or save failure.
		sActivity.afterResize();
	}

	/**
	 * Tells the game where the picture is.
	 */
	public static void capturedNotify() {
		nativeCapturedNotify(getOutputFile().getPath());
	}

	private static File getOutputFile() {
		return new File(sActivity.getCacheDir(), OUTPUT_FILE);
	}

	private static native void nativeCapturedNotify(String path);
}
