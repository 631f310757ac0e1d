/*
 * Stand-in for the channel's sign-in and billing SDK. It answers with what a test or a try has
 * set through the calls at the end: the signed-in user (none by default, so sign-in fails), the
 * player's quit choice (keep playing by default) and whether a recharge is paid (never by
 * default). It keeps the init listener so that the SDK's own account events can be fired.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class OperateCenter {

	public interface OnInitGloabListener {
		void onInitFinished(boolean succeed, User user);

		void onUserAccountLogout(boolean succeed, int state);

		void onSwitchUserAccountFinished(User user);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean succeed, int state, User user);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean succeed, int state, String message);
	}

	public interface OnQuitGameListener {
		void onQuitGame(boolean should);
	}

	private static final String TAG = "OperateCenter";
	private static final int STATE_OK = 0;
	private static final int STATE_FAILED = 1;
	private static OperateCenter sInstance;

	private OperateCenterConfig mConfig;
	private OnInitGloabListener mInitListener;
	private User mSignedIn;
	private boolean mQuit;
	private boolean mPaid;

	public static OperateCenter getInstance() {
		if (sInstance == null) {
			sInstance = new OperateCenter();
		}
		return sInstance;
	}

	public void setConfig(OperateCenterConfig config) {
		mConfig = config;
	}

	public void init(Context context, OnInitGloabListener listener) {
		mInitListener = listener;
		listener.onInitFinished(true, mSignedIn);
	}

	public void login(Activity activity, OnLoginFinishedListener listener) {
		answer(listener);
	}

	public void switchAccount(Activity activity, OnLoginFinishedListener listener) {
		answer(listener);
	}

	private void answer(OnLoginFinishedListener listener) {
		if (mSignedIn != null) {
			listener.onLoginFinished(true, STATE_OK, mSignedIn);
		} else {
			listener.onLoginFinished(false, STATE_FAILED, null);
		}
	}

	public void logout() {
		mSignedIn = null;
	}

	public void recharge(Activity activity, int amount, String orderId, String productName,
			OnRechargeFinishedListener listener) {
		Log.i(TAG, "recharge " + amount + " for " + orderId + " " + productName);
		if (mPaid) {
			listener.onRechargeFinished(true, STATE_OK, "paid " + amount);
		} else {
			listener.onRechargeFinished(false, STATE_FAILED, "unpaid " + amount);
		}
	}

	public void shouldQuitGame(Activity activity, OnQuitGameListener listener) {
		listener.onQuitGame(mQuit);
	}

	// What a test or a try sets, and the SDK's own account events that it fires.

	public void signIn(User user) {
		mSignedIn = user;
	}

	public void setQuitChoice(boolean quit) {
		mQuit = quit;
	}

	public void setPaid(boolean paid) {
		mPaid = paid;
	}

	public void fireAccountLogout() {
		mInitListener.onUserAccountLogout(true, STATE_OK);
	}

	public void fireAccountSwitch(User user) {
		mSignedIn = user;
		mInitListener.onSwitchUserAccountFinished(user);
	}
}
