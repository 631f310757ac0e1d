/*
 * Moves user-system requests from static entry points onto the thread that owns one shared
 * Handler. handleMessage then forwards each request to the UserSystemBase that load created. An
 * entry point packs its arguments into a Bundle, tags the Message with the USAction ordinal and
 * sends it, and handleMessage turns the ordinal back into the action. load must run before any
 * queued action or direct query, because mUserSystem starts out null. Purchase data travels
 * through the static fields mProductInfo and mUSPayType, not through the Bundle.
 */
package com.veltevio.jni.usersystem;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.veltevio.utils.UtilsHelper;

import org.json.JSONException;

public class UserSystemManager extends Handler implements UserSystemConfig
{
	private static UserSystemManager sManager = null; 
	
	protected static String mChannelID = "";
	protected static Activity mActivity = null;
	/**
	 * Set by purchase just before kActionPurchase is posted and read later in handleMessage, so a
	 * second purchase posted before the first is handled replaces both values.
	 */
	protected static ProductInfo mProductInfo = null;
	protected static UserSystemBase mUserSystem = null;
	protected static USPayType mUSPayType = USPayType.kPayTypeDefault; 
	
	/**
	 * Created on the first call, so the Handler binds to the Looper of whichever thread first
	 * calls this, and every later message runs on that thread.
	 */
	public static UserSystemManager sharedInstance() {
		if (sManager == null) {
			sManager = new UserSystemManager();
		}
		return sManager;
	}
	
	public UserSystemBase getUserSystem() { return mUserSystem; }
	
	/**
	 * 加载渠道
	 * @param activity 要加载渠道的Activity
	 * @throws Exception
	 */
	public void load(Activity activity) throws Exception
	{
		mActivity = activity;
		// Activity and channel ID are held in statics, so a later load call replaces them for all
		// callers.
		mChannelID = UtilsHelper.getChannelID();
		
		// getApplicationInfo can throw NameNotFoundException, which propagates through the throws
		// clause; a missing meta-data key makes getBoolean return false.
		ApplicationInfo appInfo = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
		boolean isDebugMode = appInfo.metaData.getBoolean("fanren-debug");
		
		UserSystemBase.LogE("channelID = \"" + mChannelID + "\"");
		UserSystemBase.LogE("Loading usersystem on debugmode = " + isDebugMode);
		
		// 创建
		mUserSystem = UserSystemFactory.create();
		// 设置渠道运行环境
		mUserSystem.setActivity(mActivity);
		// The activity and the debug flag are set before initSDK so that the implementation can
		// use them while it initialises.
		mUserSystem.setDebugMode(isDebugMode);
		// 渠道初始化
		mUserSystem.initSDK();	
	}

	@Override
	public void handleMessage(Message msg) {
		// Reverses invokeMainThreadMethod, which stored interfaceID.ordinal() in msg.what, so both
		// sides must use the same USAction enum order.
		USAction methodID = USAction.values()[msg.what];
		// Null for login, logout and openUserCenter; purchase sends an empty Bundle, so only
		// update and extraAPI read values from it.
		Bundle content = (Bundle)msg.obj;
		try {	
			switch (methodID) {
				case kActionLogin: {
					mUserSystem.login();
					break;
				}
				case kActionLogout:
				{
					mUserSystem.logout();
					break;
				}
				case kActionOpenUserCenter:
				{
					mUserSystem.openUserCenter();
					break;
				}
				case kActionUpdate:
				{
					String address = content.getString(KEY_UPDATE_ADDRESS);
					mUserSystem.update(address);
					break;
				}
				case kActionPurchase:
				{
					mUserSystem.purchase(mProductInfo, mUSPayType);
					break;
				}
				case kActionExtraApi:
				{
					int flag = content.getInt(KEY_EXTRAL_FLAG);
					String mes = content.getString(KEY_EXTRAL_MSG);
					mUserSystem.extraAPI(flag, mes);
					break;
				}
				default:
				{
					Log.e(LOGE_TAG, "unsupported method: " + methodID.name());
					break;
				}
				
			}		
		} catch (Exception e) {
			e.printStackTrace();
			UserSystemCallback.getInstance().nativeCallback(
					methodID,
					USStatusCode.kStatusFail,
					"{\"error\":\"User system error!\"}");
		}		
	}
	
	// 外部调用接口
	public static void login()
	{
		invokeMainThreadMethod(USAction.kActionLogin, null);
	}
	
	public static void logout() 
	{
		invokeMainThreadMethod(USAction.kActionLogout, null);
	}
	
	public static boolean hasUserCenter() {
		return mUserSystem != null && mUserSystem.hasUserCenter();
	}
	
	public static void openUserCenter() {
		invokeMainThreadMethod(USAction.kActionOpenUserCenter, null);
	}
	
	public static void update(String updateAddress)
	{
		Bundle bundle = new Bundle();
		bundle.putString(KEY_UPDATE_ADDRESS, updateAddress);
		invokeMainThreadMethod(USAction.kActionUpdate, bundle);
	}
	
	/**
	 * Called directly rather than posted, so mUserSystem must already exist; the result always
	 * holds kPayTypeMaxCount.ordinal() slots.
	 */
	public static int[] getSupportPayType()
	{
		USPayType[] types = mUserSystem.getSupportPayType();
		int[] intTypes = new int[USPayType.kPayTypeMaxCount.ordinal()];
		for (int i = 0; i < USPayType.kPayTypeMaxCount.ordinal(); ++i) {
			// Supported types fill the leading slots and the rest get -1; for example, with a max
			// ordinal of 3 and types {X}, the result is {X.ordinal(), -1, -1}. A null array gives
			// all -1, and any extra types are dropped.
			if (types != null && i < types.length) {
				intTypes[i] = types[i].ordinal();
			} else {
				intTypes[i] = -1;
			}
		}
		return intTypes;
	}
	
	public static void purchase(String productJson, int payType)
	{
		try {
			mProductInfo = ProductInfo.parse(productJson);
			// An out-of-range payType throws ArrayIndexOutOfBoundsException, which the
			// JSONException handler does not catch, so it reaches the caller.
			mUSPayType  = USPayType.values()[payType];
			Bundle bundle = new Bundle();
			invokeMainThreadMethod(USAction.kActionPurchase, bundle);
		} catch (JSONException e) {
			e.printStackTrace();
			// Only malformed product JSON reaches this handler, and it reports a purchase failure
			// at once without posting anything.
			UserSystemCallback.getInstance().nativeCallback(
					USAction.kActionPurchase, 
					USStatusCode.kStatusFail, 
					"{\"error\":\"Product JSON Error!\"}");
		}
	}
	
	public static void extraAPI(int flag, String mes) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_EXTRAL_FLAG, flag);
		bundle.putString(KEY_EXTRAL_MSG, mes);
		invokeMainThreadMethod(USAction.kActionExtraApi, bundle);
	}
	
	/**
	 * Like hasUserCenter and getSupportPayType, this runs on the caller's thread instead of going
	 * through the Handler.
	 */
	public static String getRealAgent() {
		return mUserSystem.getRealAgent();
	}
	
	protected static void invokeMainThreadMethod(USAction interfaceID, Bundle params)
	{
		// obtainMessage takes a Message from the pool with this Handler as its target, and
		// sendMessage queues it for handleMessage.
		Message msg = sharedInstance().obtainMessage();
		msg.what = interfaceID.ordinal();
		msg.obj = params;
		sharedInstance().sendMessage(msg);
	}	
}
