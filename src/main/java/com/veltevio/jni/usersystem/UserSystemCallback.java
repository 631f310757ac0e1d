/*
 * Passes user-system results from Java to native code on the game's GL thread. nativeCallback
 * turns the status enum into its ordinal and picks the native method for the action. Login,
 * logout, user centre, purchase and extra-API results are delivered. Any other action falls to the
 * default branch and is dropped.
 */
package com.veltevio.jni.usersystem;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UserSystemCallback {
	private static UserSystemCallback sInstance = null;

	/**
	 * Lazily creates a single shared instance on first call.
	 */
	public static UserSystemCallback getInstance() {
		if (null == sInstance) {
			sInstance = new UserSystemCallback();
		}
		return sInstance;
	}

	public void nativeCallback(final UserSystemConfig.USAction interfaceType, final UserSystemConfig.USStatusCode statusCode, final String message) {
		// Queued onto the GL view so the native callbacks run on the render thread and not on the
		// caller's thread.
		Cocos2dxActivity.getGLView().queueEvent(new Runnable() {
			@Override
			public void run() {
				try {
					// The native side gets the enum position, for example kStatusSuccess 0,
					// kStatusFail 1, kStatusCancel 2 and kStatusNotInit 3.
					int code = statusCode.ordinal();
					switch (interfaceType) {
					case kActionLogin:
						UserSystemCallback.getInstance().nativeLoginCallback(code, message);
						break;
					case kActionLogout:
						UserSystemCallback.getInstance().nativeLogoutCallback(code, message);
						break;
					case kActionOpenUserCenter:
						UserSystemCallback.getInstance().nativeOpenUserCenterCallback(code, message);
						break;
					case kActionPurchase:
						UserSystemCallback.getInstance().nativePurchaseCallback(code, message);
						break;
					case kActionExtraApi:
						UserSystemCallback.getInstance().nativeExtraCallback(code, message);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private native void nativeInitCallback(int statusCode, String message);
	private native void nativeLoginCallback(int statusCode, String message);
	private native void nativeLogoutCallback(int statusCode, String message);
	private native void nativeOpenUserCenterCallback(int statusCode, String message);
	private native void nativePurchaseCallback(int statusCode, String message);
	private native void nativeExtraCallback(int statusCode, String message);
}
