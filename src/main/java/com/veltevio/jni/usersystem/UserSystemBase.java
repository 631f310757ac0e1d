/*
 * Shared base for user-system back ends that keeps the activity and the debug flag. It leaves SDK
 * setup, logout, the user centre, purchases and extra calls to subclasses. Login, game end and
 * updates have default behaviour built on app-wide helpers: a network-check toast, the engine's
 * native end call and UpdateManager. Static logging helpers and a default payment result are
 * shared by all subclasses.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.download.UpdateManager;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.ResourceUtils;
import com.veltevio.utils.UtilsHelper;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserSystemBase implements UserSystemConfig, UserSystemInterface {
	/**
	 * Static, so a call to setDebugMode on any instance changes LogD output for every subclass.
	 */
	protected static boolean isDebugMode = false;
	protected Activity		mActivity 	= null;
	
	@Override
	public abstract void initSDK();
	
	/**
	 * The activity must be set before login, update or any subclass work that uses mActivity.
	 */
	@Override
	public void setActivity(Activity activity) {
		mActivity = activity;
		try {
			ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			appInfo.metaData.getString("JUNHAI Channel");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public Activity getActivity() {
		return mActivity;
	}
	
	@Override
	public void setDebugMode(boolean isDebug) {
		isDebugMode = isDebug;
	}
	
	@Override
	public abstract UserSystemConfig.USPayType[] getSupportPayType();

	@Override
	public void login() {
		// When no network is available, this only shows a toast; it does not block a subclass that
		// goes on with its login.
		if (!UtilsHelper.isNetworkAvailable()) {
			Toast.makeText(mActivity, LanguageHelper.getString(ResourceUtils.getStringId(mActivity, "gy_login_no_network")), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public abstract void logout();

	@Override
	public abstract boolean hasUserCenter();

	@Override
	public abstract void openUserCenter();

	@Override
	public abstract void purchase(ProductInfo productInfo, UserSystemConfig.USPayType payType);

	@Override
	public abstract void extraAPI(int type, String msg);

	@Override
	public void gameEnd() {
    	Cocos2dxHelper.nativeEnd();
	}
	
	@Override
	public void update(String address) {
		UpdateManager.getInstance(mActivity).startUpdate(address);
	}
	
	public abstract String getRealAgent();

	public static void LogD(String msg) {
		if (isDebugMode) {
			// Debug messages are written at warning level, and only while debug mode is on.
			Log.w(LOGD_TAG, msg);
		}
	}

	public static void LogE(String msg) {
		Log.e(LOGE_TAG, msg);
	}

	/**
	 * Returns {"result":0}, which is USPayResult.SUCCESS at the time of the call.
	 */
	public static JSONObject getDefaultPayJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(KEY_PURCHASE_RESULT, USPayResult.SUCCESS);
		return json;
	}
}
