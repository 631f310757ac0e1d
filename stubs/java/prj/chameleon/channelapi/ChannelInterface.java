/*
 * Stand-in for the channel SDK's front (a sign-in and billing service host): init creates the
 * plug-in that the manifest's meta-data names and hands it its settings; every other call goes
 * to that plug-in. Calls that the SDK guards throw JunhaiRuntimeException until init succeeded.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ijunhai.sdk.common.util.Log;
import com.ijunhai.sdk.common.util.SdkInfo;

import java.util.Map;

import org.json.JSONObject;

import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public final class ChannelInterface {

	private static SingleSDKChannelAPI.SingleSDK sPlugin;
	private static boolean sInitialised;

	public static void init(Activity activity, boolean debug, final IDispatcherCb callback) {
		sInitialised = false;
		try {
			Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			sPlugin = (SingleSDKChannelAPI.SingleSDK) Class.forName(meta.getString("JUNHAI ChannelAPI"))
					.getDeclaredConstructor().newInstance();
			sPlugin.config.appKey = meta.getString("JUNHAI AppKey");
			sPlugin.config.landscape = meta.getBoolean("JUNHAI Landscape");
			sPlugin.mGameChannelId = meta.getString("JUNHAI Channel");
			SdkInfo.getInstance().setGameId(String.valueOf(meta.get("JUNHAI GameId")));
		} catch (Exception e) {
			Log.e("no channel plug-in: " + e);
			sPlugin = null;
			callback.onFinished(1, null);
			return;
		}
		sPlugin.init(activity, debug, new IDispatcherCb() {
			@Override
			public void onFinished(int retCode, JSONObject data) {
				sInitialised = retCode == 0;
				callback.onFinished(retCode, data);
			}
		});
	}

	private static SingleSDKChannelAPI.SingleSDK initialised() {
		if (!sInitialised) {
			throw new JunhaiRuntimeException("channel SDK not initialised");
		}
		return sPlugin;
	}

	public static String getChannelID() {
		return sPlugin == null ? "" : sPlugin.mGameChannelId;
	}

	public static void login(Activity activity, IDispatcherCb callback, IAccountActionListener listener) {
		initialised().login(activity, callback, listener);
	}

	public static void logout(Activity activity, IDispatcherCb callback) {
		initialised().logout(activity, callback);
	}

	public static boolean isSupportSwitchAccount() {
		return initialised().isSupportSwitchAccount();
	}

	public static boolean switchAccount(Activity activity, IDispatcherCb callback) {
		return initialised().switchAccount(activity, callback);
	}

	public static void buy(Activity activity, String orderId, String roleId, String roleName,
			String serverId, String productName, String productID, String payInfo, int productCount,
			int realPayMoney, String notifyUrl, IDispatcherCb callback) {
		initialised().buy(activity, orderId, roleId, roleName, serverId, productName, productID, payInfo,
				productCount, realPayMoney, notifyUrl, callback);
	}

	public static void exit(Activity activity, IDispatcherCb callback) {
		initialised().exit(activity, callback);
	}

	public static void uploadUserData(Activity activity, Map<String, Object> data) {
		initialised().uploadUserData(activity, data);
	}

	public static void onLoginRsp(String response) {
		initialised().onLoginRsp(response);
	}

	public static void onDestroy(Activity activity) {
		initialised().onDestroy(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {
		initialised().onNewIntent(activity, intent);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		initialised().onActivityResult(activity, requestCode, resultCode, data);
	}

	public static void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb callback) {
		initialised().onWindowFocusChanged(activity, hasFocus, callback);
	}

	// The lifecycle calls below never throw: they reach the plug-in once there is one.

	public static void onCreate(Activity activity) {
		if (sPlugin != null) sPlugin.onCreate(activity);
	}

	public static void onResume(Activity activity, IDispatcherCb callback) {
		if (sPlugin != null) sPlugin.onResume(activity, callback);
	}

	public static void onPause(Activity activity) {
		if (sPlugin != null) sPlugin.onPause(activity);
	}

	public static void onStop(Activity activity) {
		if (sPlugin != null) sPlugin.onStop(activity);
	}

	public static void onRestart(Activity activity) {
		if (sPlugin != null) sPlugin.onRestart(activity);
	}
}
