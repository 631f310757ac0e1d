/*
 * Singleton callback for the channel SDK's login result. Only retCode 0 produces output for native
 * code: a JSON object built from the returned uid, session_id and channel, plus the SDK's game id,
 * is sent to UserSystemCallback as a login success. Cancel, failure and any other code are only
 * logged.
 */
package com.veltevio.jni.usersystem.implement;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.ijunhai.sdk.common.util.SdkInfo;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IDispatcherCb;

public class LoginListener implements UserSystemConfig,IDispatcherCb {
    static LoginListener sInstance = null;
    public static LoginListener getInstance() {
        if (sInstance == null) {
            sInstance = new LoginListener();
        }
        return sInstance;
    }
	/**
	 * For codes 1, 4 and all others, nothing is sent through UserSystemCallback, so native code
	 * receives no login event in those cases.
	 */
	public void onFinished(int retCode, JSONObject data) {
		switch (retCode) {
			case 1: // 登陆取消
				LogUtil.getInstance().showLog("登陆取消!");
				break;
			case 0: // 登陆成功
				LogUtil.getInstance().showLog("登陆成功!");
				try{					
					String uid = (String) data.get("uid");
					String sessionId = (String) data.get("session_id");
					String channel = (String) data.get("channel");
					String gameId  = SdkInfo.getInstance().getGameId();
					JSONObject jsonObject = new JSONObject();
					// The user-system type is a fixed string, and the channel value comes from the
					// SDK result rather than from UtilsHelper.
					jsonObject.put(KEY_LOGIN_US_TYPE, "junhai");
					jsonObject.put("game_id", gameId);
					jsonObject.put("channel_id", channel);
					// The one-argument URLEncoder.encode uses the platform default charset, so
					// reserved characters become percent escapes and a space becomes '+'.
					jsonObject.put(KEY_LOGIN_AUTH_CODE, URLEncoder.encode(uid));
					jsonObject.put(KEY_LOGIN_TOKEN_KEY, URLEncoder.encode(sessionId));

                    UserSystemCallback.getInstance().nativeCallback(
                            USAction.kActionLogin,
                            USStatusCode.kStatusSuccess,
                            jsonObject.toString());

				}catch(JSONException e){
					// If building the JSON fails, only a log line is written and no login callback
					// is sent.
					LogUtil.getInstance().showLog("json异常,登陆失败!!");
					e.printStackTrace();
				}
				
				break;
			case 4: // 登陆失败
				LogUtil.getInstance().showLog("登陆失败!");
				break;
			default:
				LogUtil.getInstance().showLog("登陆其他情况!");
				break;
		}
    }
};
