package joy.audio;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Talks to the voice server on background threads; each request's result goes to the notifier
 * given to init, with the HTTP status, or -1 when the request itself failed.
 */
public class HttpProcessor {

	private static String TAG = "cocos2d-x debug(java)";
	private static HttpProcessor sInstance = null;

	private ProcessResultNotify mNotify = null;
	private Activity mActivity = null;

	public static HttpProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new HttpProcessor();
		}
		return sInstance;
	}

	/**
	 * Must come before any request; results reach mNotify on the worker thread, not the UI thread.
	 */
	public void init(ProcessResultNotify notify, Activity act) {
		mNotify = notify;
		mActivity = act;
	}

	/**
	 * The JSON's entries as a URL-encoded query, e.g. {"28":"a b","29":"1"} gives "28=a+b&29=1".
	 */
	public String makeHttpParams(JSONObject params) {
		StringBuilder query = new StringBuilder();
		Iterator<String> keys = params.keys();
		try {
			while (keys.hasNext()) {
				String key = keys.next();
				if (query.length() > 0) {
					// & goes only between pairs, so an empty object gives "".
					query.append('&');
				}
				query.append(URLEncoder.encode(key, "UTF-8")).append('=')
						.append(URLEncoder.encode(params.optString(key), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// The JVM must support UTF-8, so this exception cannot occur in practice.
			throw new IllegalStateException(e);
		}
		return query.toString();
	}

	/**
	 * Posts the file's bytes and reports the status and the answer's body.
	 */
	public void httpPostFile(final String strUrl, final String strRequestID, final String strFullPath) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Both stay at their start values when the request fails before any status
				// arrives.
				int retCode = -1;
				String response = "";
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/octet-stream");
					// copy closes the connection's output stream, which completes the request body
					// before the status is read.
					copy(new FileInputStream(strFullPath), conn.getOutputStream());
					// For a status of 400 or more getInputStream throws, so the notifier gets that
					// status with an empty body.
					retCode = conn.getResponseCode();
					response = new String(readAll(conn.getInputStream()), "UTF-8");
				} catch (IOException e) {
					Log.e(TAG, "upload failed: " + e);
				}
				// Called exactly once per request, on this worker thread, whatever the outcome.
				mNotify.HttpUploadResult(strRequestID, retCode, response);
			}
		}).start();
	}

	/**
	 * Fetches the URL and, when the server answers 200, writes the body to the path; reports the
	 * status and the path written ("" when nothing was).
	 */
	public void httpDownload(final String strUrl, final String strRequestID, final String strFullPath) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int retCode = -1;
				String written = "";
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(strUrl).openConnection();
					retCode = conn.getResponseCode();
					if (retCode == HttpURLConnection.HTTP_OK) {
						// A copy that fails midway reports status 200 with written still "".
						copy(conn.getInputStream(), new FileOutputStream(strFullPath));
						written = strFullPath;
					}
				} catch (IOException e) {
					Log.e(TAG, "download failed: " + e);
				}
				mNotify.HttpDownloadResult(strRequestID, retCode, written);
			}
		}).start();
	}

	/**
	 * Reads to the end and closes the stream.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	/**
	 * Closes both streams, also when a read or write fails; callers hand over both streams.
	 */
	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
