/*
 * Connects UserSystemBase to the channel SDK through ChannelInterface. initSDK starts
 * initialisation in the background and records its progress in mInitStep, and login acts on that
 * state. While init runs, login shows a toast; after a failed init it retries and then posts login
 * again; otherwise it calls the SDK login. Logout uses account switching when the channel supports
 * it and plain logout otherwise, and both report back as an extra-API "logoutCallback" event.
 * purchase scales the amount and calls buy, and extraAPI uploads role data or forwards a login
 * response.
 */
package com.veltevio.jni.usersystem.implement;

import android.widget.Toast;

import com.veltevio.GYBaseActivity;
import com.veltevio.jni.usersystem.ProductInfo;
import com.veltevio.jni.usersystem.UserSystemBase;
import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;
import com.veltevio.jni.usersystem.UserSystemManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class UserSystem extends UserSystemBase {

    ////////////////////////////////////////////
    //  要实现的函数
    ////////////////////////////////////////////
    private int mInitStep = 0; // 0未初始化|1初始化失败|2正在初始化|3初始化成功

    @Override
    public void initSDK() {
        LogUtil.getInstance().showLog("initSDK");
        // initJunhaiSDK sets the step to 2 straight away, so 1 is seen only if the SDK reports
        // failure; ChannelInterface.onCreate runs after init has been started.
        mInitStep = 1;
        initJunhaiSDK(null);
        ChannelInterface.onCreate(mActivity);
    }

    /**
     * cb is null when called from initSDK and set only by the retry in login; the step stays at 2
     * until the SDK calls onFinished.
     */
    public void initJunhaiSDK(final InitCallback cb){
        mInitStep = 2;
        ChannelInterface.init(mActivity, true,
                new IDispatcherCb() {
                    public void onFinished(int retCode, JSONObject jsonObject) {
                        LogUtil util = LogUtil.getInstance();
                        util.showLog("init retCode:" + retCode);
                        util.showLog("init json: " + jsonObject);
                        util.showLog("init, channel_id: " + ChannelInterface.getChannelID());
                        if(retCode == 0){
                            mInitStep = 3;
                            util.showLog("独代sdk初始化成功!");
                            ((GYBaseActivity)mActivity).setChannelId(ChannelInterface.getChannelID());

                            if(cb != null){
                                cb.onSuccess();
                            }
                        }else{
                            mInitStep = 1;
                            util.showLog("独代sdk初始化失败!");
                            // The toast is posted through runOnUiThread because the thread that
                            // runs this callback is not known here.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mActivity, "初始化失败!",Toast.LENGTH_LONG).show();
                                }
                            });

                            if(cb != null){
                                cb.onFailed();
                            }
                        }
                    }
                });
    }

    @Override
    public void login() {
    	super.login();
    	// Runs from UserSystemManager.handleMessage; while init is still in progress, the request
    	// is dropped after a toast and is not queued.
    	if(mInitStep == 2){
    		// 正在初始化中
    		Toast.makeText(mActivity, "正在初始化中...",Toast.LENGTH_LONG).show();
    	}else if(mInitStep == 1){
    		// 初始化失败,再次初始化
    		initJunhaiSDK(new InitCallback() {
				@Override
				public void onSuccess() {
					LogUtil.getInstance().showLog("再次初始化成功，自动调用登陆接口");
		        	// Posts a new kActionLogin message, which comes back into this method with
		        	// mInitStep now 3. onFailed leaves the step at 1, so the next login retries
		        	// init again.
		        	UserSystemManager.login();
				}
				
				@Override
				public void onFailed() {
					
				}
			});
    	}else {
			// 初始化成功
			try {
			    LogoutListener listener = LogoutListener.getInstance();
			    listener.init(mActivity);
                LogUtil.getInstance().showLog("调用sdk登陆接口");

                // LoginListener receives the login result, and LogoutListener, which was just
                // given the activity, receives later account events.
                ChannelInterface.login(mActivity, LoginListener.getInstance(), listener);
            } catch (JunhaiRuntimeException e) {
			    LogUtil.getInstance().showLog("这不科学啊，初始化成功了怎么还跑到这边..,君海的同学该面壁啦!!");
                LogUtil.getInstance().showJunhaiException(e);
            }
		}
    }

    @Override
    public void logout() {
        try {
            final LogUtil util = LogUtil.getInstance();
            util.showLog("logout from lua!");
            // Channels that support switching get an account switch instead of a logout; either
            // way, native code hears about it as kActionExtraApi and not as kActionLogout.
            if (ChannelInterface.isSupportSwitchAccount()) {
                util.showLog("渠道支持切账号");
                ChannelInterface.switchAccount(mActivity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int retCode, JSONObject jsonObject) {
                        util.showLog("切换结果code=" + retCode + ", json=" + jsonObject);
                        // On the switch path, only retCode 0 sends the logoutCallback event; other
                        // codes are only logged.
                        if (retCode == 0) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("type", "logoutCallback");
                                UserSystemCallback.getInstance().nativeCallback(
                                        USAction.kActionExtraApi,
                                        USStatusCode.kStatusSuccess,
                                        json.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            util.showLog("switch account failed!");
                        }
                    }
                });
            } else {
                util.showLog("is not SupportSwitchAccount");
                ChannelInterface.logout(mActivity, new IDispatcherCb() {
                    @Override
                    public void onFinished(int retCode, JSONObject jsonObject) {
                        // The plain logout path sends the logoutCallback success whatever retCode
                        // the SDK returns.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("type", "logoutCallback");
                            UserSystemCallback.getInstance().nativeCallback(
                                    USAction.kActionExtraApi,
                                    USStatusCode.kStatusSuccess,
                                    json.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (JunhaiRuntimeException e) {
            LogUtil.getInstance().showJunhaiException(e);
        }
    }

    @Override
    public String getRealAgent(){
        return  ChannelInterface.getChannelID();
    }

    @Override
    public boolean hasUserCenter() {
        // Returning false makes UserSystemManager.hasUserCenter false, and openUserCenter does
        // nothing.
        return false;
    }

    @Override
    public void openUserCenter() {

    }

    @Override
    public USPayType[] getSupportPayType() {
    	// A null result makes UserSystemManager.getSupportPayType return every slot as -1.
    	return null;
    }

    @Override
    public void purchase(ProductInfo product, USPayType payType) {
        String orderID      = product.itemInfo.orderID;
        String roleID       = product.roleInfo.roleID;
        String roleName     = product.roleInfo.roleName;
        String serverID     = product.roleInfo.unitServerID;
        String productName  = product.itemInfo.productName;
        String productID    = product.itemInfo.productID;
        String description  = product.itemInfo.description;

        // The amount is multiplied by 100, so an amount of 6 gives 600; debug mode replaces it
        // with 10 whatever the product amount is.
        int realPayMoney    = product.itemInfo.amount * 100;
        if(isDebugMode) {
            realPayMoney = 10;
        }
        String callbackUrl  = product.itemInfo.notifyURL;

        LogD(String.format("支付参数: %s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n", orderID, roleID, roleName, serverID,
                productName, productID, description, realPayMoney, callbackUrl));

        try {
            // The quantity passed is always 1, and PayListener receives the result.
            ChannelInterface.buy(mActivity, orderID, roleID, roleName, serverID, productName, productID, description,
                    1, realPayMoney, callbackUrl, PayListener.getInstance());
        } catch (JunhaiRuntimeException e) {
            LogUtil.getInstance().showJunhaiException(e);

        }
    }

    @Override
    public void extraAPI(int flag, String msg) {
        LogUtil.getInstance().showLog(String.format("flag: %d", flag));
        // Flags 100 to 102 upload role data, 103 forwards msg unchanged as a login response, and
        // any other flag is only logged.
        if (flag == 100 || flag == 101 || flag == 102) {
            // Maps flag 100, 101 and 102 to actions 2, 1 and 3 via actions[flag - 100]. For
            // example, 101 gives 1.
            int[] actions = {2,1,3};
            try {
                // msg must be a JSON object with all seven string fields; if any is missing,
                // getString throws JSONException, which is caught below, so nothing is uploaded.
                JSONObject json = new JSONObject(msg);
                String serverId = json.getString("uServerId");
                String serverName = json.getString("serverName");
                String roleId = json.getString("roleId");
                String roleName = json.getString("roleName");
                String roleLevel = json.getString("roleLevel");
                String roleCreateTime = json.getString("roleCreateTime");
                String serverTime = json.getString("serverTime");
                /**** 游戏自己需要根据自己规则传入2个创建时间，一定要服务器时间 ****/
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("action", actions[flag - 100]);
                params.put("serverID", serverId); // 游戏服务器id联运统一id
                params.put("serverName", serverName);
                params.put("roleID", roleId);
                params.put("roleName", roleName);
                params.put("roleLevel", roleLevel);
                // VIP level, balance and party name are fixed values, not taken from msg.
                params.put("vipLevel", 1);
                params.put("balance", 100);
                params.put("partyName", "unknown");
                // Both times must be decimal strings; Long.parseLong throws NumberFormatException,
                // which the JSONException handler does not catch, so it reaches handleMessage and
                // is reported as an extra-API failure.
                params.put("role_create_time", Long.parseLong(roleCreateTime)); // 角色创建时间
                params.put("role_update_time", Long.parseLong(serverTime)); // 角色等级变化时间
                LogUtil.getInstance().showLog(String.format("name: %s flag: %d roleCreateTime: %s serverTime: %s", roleName, flag,
                        roleCreateTime, serverTime));
                try {
                    ChannelInterface.uploadUserData(mActivity, params);
                } catch (JunhaiRuntimeException e) {
                    LogUtil.getInstance().showJunhaiException(e);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (flag == 103) {
            try {
                ChannelInterface.onLoginRsp(msg);
            } catch (JunhaiRuntimeException e) {
                LogUtil.getInstance().showJunhaiException(e);
            }
        }
    }
}
