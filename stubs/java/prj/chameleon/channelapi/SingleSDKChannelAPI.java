/*
 * Stand-in for the channel SDK's plug-in base. A plug-in overrides the calls its channel needs;
 * the others keep the plain bodies here, which log what they received.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import com.ijunhai.sdk.common.util.Log;

import java.util.Map;

public class SingleSDKChannelAPI {

	public static class ChannelConfig {
		public String appKey;
		public boolean landscape;
	}

	public abstract static class SingleSDK {
		public ChannelConfig config = new ChannelConfig();
		public UserInfo userInfo;
		public String mGameChannelId;
		public IAccountActionListener accountActionListener;

		public abstract void init(Activity activity, boolean debug, IDispatcherCb callback);

		public void login(Activity activity, IDispatcherCb callback, IAccountActionListener listener) {
			accountActionListener = listener;
		}

		public abstract void logout(Activity activity, IDispatcherCb callback);

		public abstract void charge(Activity activity, String orderId, String roleId, String roleName,
				String serverId, String currencyName, String payInfo, int rate, int realPayMoney,
				boolean allowUserChange, String notifyUrl, IDispatcherCb callback);

		public abstract void buy(Activity activity, String orderId, String roleId, String roleName,
				String serverId, String productName, String productID, String payInfo, int productCount,
				int realPayMoney, String notifyUrl, IDispatcherCb callback);

		public abstract void exit(Activity activity, IDispatcherCb callback);

		public abstract boolean isSupportSwitchAccount();

		public abstract boolean switchAccount(Activity activity, IDispatcherCb callback);

		public void uploadUserData(Activity activity, Map<String, Object> data) {
			Log.d("uploadUserData " + data);
		}

		public void onLoginRsp(String response) {
			Log.d("onLoginRsp " + response);
		}

		public void onCreate(Activity activity) {
			Log.d("onCreate");
		}

		public void onResume(Activity activity, IDispatcherCb callback) {
			Log.d("onResume");
		}

		public void onPause(Activity activity) {
			Log.d("onPause");
		}

		public void onStop(Activity activity) {
			Log.d("onStop");
		}

		public void onRestart(Activity activity) {
			Log.d("onRestart");
		}

		public void onDestroy(Activity activity) {
			Log.d("onDestroy");
		}

		public void onNewIntent(Activity activity, Intent intent) {
			Log.d("onNewIntent " + intent);
		}

		public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
			Log.d("onActivityResult " + requestCode + " " + resultCode);
		}

		public void onWindowFocusChanged(Activity activity, boolean hasFocus, IDispatcherCb callback) {
			Log.d("onWindowFocusChanged " + hasFocus);
		}
	}
}
