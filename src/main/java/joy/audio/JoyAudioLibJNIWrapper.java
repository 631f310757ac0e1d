/*
 * Bridges native game code to JoyAudioLib. Static entry points pack their arguments into a Bundle
 * and post a Message to one shared Handler, which dispatches on the thread whose Looper it was
 * bound to when first created. Recording goes through a SpeechReconize instance, and a
 * VOICE_RECONIZE_COMPLETE message leads to JoyAudioLib.stopRecordNew. Playback and HTTP requests
 * go straight to JoyAudioLib. NativeNotify returns every result to native code by queueing the
 * call on the Cocos2dx GL view thread. initFromJava must run before any message is handled, since
 * it sets the activity, notifier and recognizer.
 */
package joy.audio;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.utils.UtilsHelper;
import com.jalvero.hxty.libvoice.SpeechReconize;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;

public class JoyAudioLibJNIWrapper extends Handler implements JoyAudioConfig {
	/**
	 * This is set only by initFromJava, and the record cases dereference it.
	 */
	SpeechReconize reconize;
	private static JoyAudioLibJNIWrapper sWrapper = null;
	/**
	 * The instance is created lazily. Handler's no-arg constructor binds it to the Looper of
	 * whichever thread calls this first.
	 */
	public static JoyAudioLibJNIWrapper sharedInstance() {
		if (sWrapper == null) {
			sWrapper = new JoyAudioLibJNIWrapper();
		}
		return sWrapper;
	}
	protected static void invokeMainThreadMethod(JoyAudioNativeInterface interfaceID, Bundle params) {
		Message msg = sharedInstance().obtainMessage();
		// The enum ordinal is carried as the message's what, and handleMessage turns it back into
		// a constant through values().
		msg.what = interfaceID.ordinal();
		msg.obj = params;
		sharedInstance().sendMessage(msg);
	}
	@Override
	public void handleMessage(Message msg) {
		JoyAudioNativeInterface methodID = JoyAudioNativeInterface.values()[msg.what];
		// The Bundle is null for the stop and play commands, and none of those cases read it.
		Bundle content = (Bundle) msg.obj;
		switch (methodID) {
		case kJoyAudioNativeInit: {
			String upUrl = content.getString("upUrl");
			String downUrl = content.getString("downUrl");
			String gameVer = content.getString("gameVer");
			String agentCode = content.getString("agentCode");
			String channelID = UtilsHelper.getChannelID();

			// For example, channel "abc" and agent code "7" give "abc#7".
			String newChannel = channelID + "#" + agentCode;
			JoyAudioLib.init(sNativeNotify, sActivity, upUrl, downUrl, gameVer, newChannel);		
		} break;
		case kJoyAudioNativeStartRecord: {
			String fullPath = content.getString("fullPath");
			// Recording here is started through SpeechReconize rather than
			// JoyAudioLib.startRecord.
			reconize.startListening(fullPath);
		} break;
		case kJoyAudioNativeStopRecord: {
			reconize.stopListening();
		} break;
		case kJoyAudioNativeStartPlay: {
			JoyAudioLib.startPlay();		
		} break;
		case kJoyAudioNativeStopPlay: {
			JoyAudioLib.stopPlay();
		} break;
		case VOICE_RECONIZE_COMPLETE:
		{
			String reason = content.getString("strRecReason");
			String iContent = content.getString("content");
			// An empty reason makes stopRecordNew report success with iContent.
			JoyAudioLib.stopRecordNew(reconize.getFullPath(), reason, iContent);
			
		} break;
		default:
			Log.e("JoyAudio", "unsupported method: " + methodID.name());
			break;
		}
	}
	/**
	 * Each callback is wrapped in queueEvent, so the native functions run on the GL thread rather
	 * than the audio or HTTP thread.
	 */
	public static class NativeNotify implements ProcessResultNotify {
		public void RecordStatusNotify(final boolean recOK, final String reason) {
			Cocos2dxActivity.getGLView().queueEvent(new Runnable() {
				public void run() {
					nativeRecordStatusNotify(recOK, reason);
				}				
			});
		}
		public void PlayStatusNotify(final boolean playOK, final String reason) {
			Cocos2dxActivity.getGLView().queueEvent(new Runnable() {
				public void run() {
					nativePlayStatusNotify(playOK, reason);
				}				
			});
		}
		public void HttpUploadResult(final String questID, final int retCode, final String responseData) {
			Cocos2dxActivity.getGLView().queueEvent(new Runnable() {
				public void run() {
					nativeUploadStatusNotify(questID, retCode, responseData);
				}				
			});
		}
		public void HttpDownloadResult(final String questID, final int retCode, final String responseData) {
			Cocos2dxActivity.getGLView().queueEvent(new Runnable() {
				public void run() {
					nativeDownloadStatusNotify(questID, retCode, responseData);
				}				
			});
		}
	}
	static NativeNotify sNativeNotify;
	static Activity     sActivity; 
	public void initFromJava(Activity activity) {
		sActivity = activity;
		sNativeNotify = new NativeNotify();
		reconize = SpeechReconize.getInstance();
		reconize.initFromJava(sActivity, this);
	}
	public static void initFromNative(String upUrl, String downUrl, String gameVer, String agentCode) {
		Bundle params = new Bundle();
		params.putString("upUrl", upUrl);
		params.putString("downUrl", downUrl);
		params.putString("gameVer", gameVer);
		params.putString("agentCode", agentCode);
		invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeInit, params);
	}
	public static boolean startRecord(String fullpath) {
		// The encoder is set up with the path plus the suffix "gy", while the recognizer is given
		// the plain path. The command is posted only if that setup succeeds.
		boolean success = JoyAudioLib.initRecord(fullpath +"gy");
		if (success) {
			Bundle bundle = new Bundle();
			bundle.putString("fullPath", fullpath);
			invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeStartRecord, bundle);
		} else {
			Log.d("cocos2d-x debug", "startRecord failed! " + fullpath);
		}
		return success;
	}
	public static void stopRecord () {
		invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeStopRecord, null);
	}
	public static boolean startPlay(String fullpath) {
		// The decoder is initialized synchronously on the caller's thread, and only on success is
		// the play command posted.
		boolean success = JoyAudioLib.initPlay(fullpath);
		if (success) {
			invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeStartPlay, null);		
		} else {
			Log.d("cocos2d-x debug", "startPlay failed! " + fullpath);
		}
		return success;
	}
	public static void stopPlay () {
		invokeMainThreadMethod(JoyAudioNativeInterface.kJoyAudioNativeStopPlay, null);
	}
	public static boolean uploadVoiceFile(String strFullPath, 
			String strRequestID, String roleJsonStr) {
		boolean success = false;
		try {
			// A role string that fails to parse ends in a JSONException, and the method then
			// returns false.
			ProductInfo.RoleInfo roleInfo = ProductInfo.RoleInfo.parse(roleJsonStr);
			success = JoyAudioLib.uploadVoiceFile(strFullPath, strRequestID, roleInfo.userID, roleInfo.serverID, roleInfo.roleName, roleInfo.roleLevel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
	public static boolean downloadVoiceFile(String strFullPath, String strRequestID, String strVoiceID, String roleJsonStr) {
		boolean success = false;
		try {
			ProductInfo.RoleInfo roleInfo = ProductInfo.RoleInfo.parse(roleJsonStr);
			// strip trailing newlines from the voice id
			while (strVoiceID.length() > 0 && strVoiceID.charAt(strVoiceID.length()-1)=='\n')
				strVoiceID = strVoiceID.substring(0, strVoiceID.length()-1);
			success = JoyAudioLib.downloadVoiceFile(strFullPath, strRequestID, strVoiceID, roleInfo.userID, roleInfo.serverID, roleInfo.roleName, roleInfo.roleLevel);			

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * These are implemented in native code and are called only through NativeNotify on the GL
	 * thread.
	 */
	static native void nativeRecordStatusNotify(boolean recOK, String reason);
	static native void nativePlayStatusNotify(boolean playOK, String reason);
	static native void nativeUploadStatusNotify(String questID, int retCode, String responseData);
	static native void nativeDownloadStatusNotify(String questID, int retCode, String responseData);
}
