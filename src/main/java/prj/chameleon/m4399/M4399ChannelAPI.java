/*
 * Bridges the OperateCenter singleton of the channel SDK to the dispatcher callback interface.
 * init configures and initialises the SDK, and login, logout, charge, buy, exit and switchAccount
 * then forward to it and turn its listener results into numeric codes plus JSON. The listener
 * registered in init stays attached, so SDK-driven logout and account-switch events report through
 * the callbacks and listener held in fields. userInfo is replaced on every login or switch result,
 * and is left empty on failure. init must run first, because every other method uses mOpeCenter.
 */
package prj.chameleon.m4399;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.Toast;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.JsonMaker;
import prj.chameleon.channelapi.SingleSDKChannelAPI;
import prj.chameleon.channelapi.UserInfo;

public class M4399ChannelAPI extends SingleSDKChannelAPI.SingleSDK {

	/**
	 * Set in init and null before it, so calling any other method before init fails on this field.
	 */
	private OperateCenter mOpeCenter;
	/**
	 * Activity kept from init and used later as the Toast context when a payment fails.
	 */
	private Activity context;

	public M4399ChannelAPI() {
	}

	@Override
	public void init(Activity activity, boolean debug, final IDispatcherCb callback) {
		Log.d("4399 init");
		context = activity;
		mOpeCenter = OperateCenter.getInstance();
		// The game key comes from config.appKey and SDK debug output is switched off; the pop-up
		// window sits at the left edge.
		OperateCenterConfig.Builder builder = new OperateCenterConfig.Builder(activity)
				.setGameKey(config.appKey)
				.setDebugEnabled(false).setSupportExcess(true)
				.setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT);
		// config.landscape fixes the SDK screens to landscape, otherwise to portrait.
		if(config.landscape){
			builder.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			builder.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		mOpeCenter.setConfig(builder.build());
		// This listener stays registered after init, so its logout and switch methods also fire on
		// later SDK events.
		mOpeCenter.init(activity, new OperateCenter.OnInitGloabListener() {

			@Override
			public void onInitFinished(boolean succeed, User user) {
				// Init reports code 0 when succeed is true and 1 otherwise; the user passed in is
				// ignored.
				callback.onFinished(succeed ? 0 : 1, null);
			}
			@Override
			public void onUserAccountLogout(boolean succeed, int state) {
				// A failed logout is ignored. On success, logoutCallback gets code 22 if set, else
				// the account action listener is told, and only when neither is set does
				// loginCallback get code 23.
				if (succeed) {
					if(logoutCallback != null){
						Log.d("4399退出用户成功");
						logoutCallback.onFinished(22, null);
					}else if(accountActionListener!=null){
						accountActionListener.onAccountLogout();
					}else{
						Log.d("4399退出用户失败");
						if (loginCallback != null) {
							loginCallback.onFinished(23, null);
						}
					}
				}
			}

			@Override
			public void onSwitchUserAccountFinished(User user) {
				Log.e("4399切换账号成功");
				// accountActionListener and loginCallback are stored by login; a switch before any
				// login finds both null and only updates userInfo.
				if (accountActionListener != null) accountActionListener.onAccountLogout();
				// The switched account replaces userInfo, with sessionID taking the SDK user's
				// state value.
				userInfo = new UserInfo();
				userInfo.uid = user.getUid();
				userInfo.sessionID = user.getState();
				userInfo.name = user.getName();
				JSONObject info = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
				if (loginCallback != null) loginCallback.onFinished(0, info);
			}
		});
	}

	/**
	 * Read by the init listener; login stores the latest caller's callback in loginCallback so
	 * later SDK events can reach it.
	 */
	private IDispatcherCb loginCallback,logoutCallback;
	@Override
	public void login(Activity activity, final IDispatcherCb callback , IAccountActionListener accountActionListener) {
		super.login(activity, callback, accountActionListener);
		loginCallback = callback;
		Log.d("4399 login");
		mOpeCenter.login(activity, new OperateCenter.OnLoginFinishedListener() {

			@Override
			public void onLoginFinished(boolean succeed, int state, User user) {

				// Success builds a login response from uid, name and state with code 0; failure
				// resets userInfo to an empty object and reports code 4 with an empty JSON object.
				if (succeed) {
					userInfo = new UserInfo();
					userInfo.uid = user.getUid();
					userInfo.sessionID = user.getState();
					userInfo.name = user.getName();

					JSONObject info = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
					callback.onFinished(0, info);
				} else {
					userInfo = new UserInfo();
					callback.onFinished(4, new JSONObject());
				}
			}
		});
	}

	@Override
	public void logout(Activity activity, IDispatcherCb callback) {
		Log.d("4399 logout");
		// Code 22 is reported right away, without waiting on any SDK result.
		mOpeCenter.logout();
		callback.onFinished(22, null);
	}

	/**
	 * Turns one SDK recharge result into one dispatcher callback; charge and buy each create a
	 * fresh instance.
	 */
	private class MyOnRechargeFinishedListener implements OperateCenter.OnRechargeFinishedListener{

		private IDispatcherCb callback = null;
		public MyOnRechargeFinishedListener(IDispatcherCb callback){
			this.callback = callback;
		}
		@Override
		public void onRechargeFinished(boolean succeed, int state, String message) {
			if (succeed) {
				//todo 此处并未验证是否支付成功
				Log.d("4399 pay success");
				callback.onFinished(0, null);
			} else {
				Log.d("4399 pay failed");
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				callback.onFinished(11, null);
			}
		}

	}

	@Override
	public void charge(Activity activity, String orderId, String roleId,
					   String roleName, String serverId, String currencyName, String payInfo,
					   int rate, int realPayMoney, boolean allowUserChange,
					   String notifyUrl, IDispatcherCb callback) {
		Log.d("4399 charge");
		// realPayMoney uses integer division, so 1999 becomes 19 and anything under 100 becomes 0
		// before it reaches the SDK.
		mOpeCenter.recharge(activity, realPayMoney/100, orderId, currencyName, new MyOnRechargeFinishedListener(callback));
	}

	@Override
	public void buy(Activity activity, String orderId, String roleId,
					String roleName, String serverId, String productName,
					String productID, String payInfo, int productCount,
					int realPayMoney, String notifyUrl, IDispatcherCb callback) {
		Log.d("4339 buy");
		// Same recharge path as charge, with the product name in place of the currency name;
		// productCount and productID are not passed on.
		mOpeCenter.recharge(activity, realPayMoney/100, orderId, productName, new MyOnRechargeFinishedListener(callback));
	}

	@Override
	public void exit(Activity activity, final IDispatcherCb callback) {
		Log.d("4399 exit");
		mOpeCenter.shouldQuitGame(activity, new OperateCenter.OnQuitGameListener() {

			@Override
			public void onQuitGame(boolean should) {
				// Both outcomes report code 25; content is 32 with an exit message when the SDK
				// says to quit and 33 with a continue message otherwise.
				JSONObject cbJSon = new JSONObject();
				try {
					if (should) {
						Log.d("4399 exit game!");
						cbJSon.put("msg", "退出游戏");
						cbJSon.put("content",32);
						callback.onFinished(25,cbJSon);
					}
					else {

						Log.d("4399 continue game!");
						cbJSon.put("msg", "继续游戏");
						cbJSon.put("content",33);
						callback.onFinished(25,cbJSon);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public boolean isSupportSwitchAccount() {
		return true;
	}

	@Override
	public boolean switchAccount(Activity activity,final IDispatcherCb callback) {
		Log.d("4399 switch account");
		// Result handling mirrors login, but on success the account action listener is told of the
		// logout first, so it must be non-null here.
		mOpeCenter.switchAccount(activity, new OperateCenter.OnLoginFinishedListener() {
			@Override
			public void onLoginFinished(boolean succeed, int state, User user) {
				if(succeed){
					accountActionListener.onAccountLogout();
					Log.d("4399切换账号成功，resultCode = " + state);
					userInfo = new UserInfo();
					userInfo.uid = user.getUid();
					userInfo.sessionID = user.getState();
					userInfo.name = user.getName();
					JSONObject info = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mGameChannelId, false, "");
					callback.onFinished(0, info);
				}else{
					Log.d("4399切换账号失败,resultCode = "+state);
					userInfo = new UserInfo();
					callback.onFinished(4, new JSONObject());
				}
			}
		});
		// Returns true once the switch is started; the outcome arrives only through the callback.
		return true;
	}

}
