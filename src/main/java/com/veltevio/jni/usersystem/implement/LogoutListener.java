/*
 * Singleton listener for account events that the channel SDK's login call registers. Only the
 * logout notification is passed on to native code, as a successful kActionLogout with the plain
 * string "logout" as data; the switch hooks only log, and the guest-bind hook does nothing.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;

import com.veltevio.jni.usersystem.UserSystemCallback;
import com.veltevio.jni.usersystem.UserSystemConfig;

import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;

public class LogoutListener implements IAccountActionListener {
	private static LogoutListener listener = null;
	private Activity mActivity = null;

	public static LogoutListener getInstance(){
		if(listener == null){
			listener = new LogoutListener();
		}
		return listener;
	}

	/**
	 * Stores the activity before login passes this listener to the SDK; the methods here do not
	 * read it.
	 */
	public void init(Activity act){
		this.mActivity = act;
	}

	/**
	 * 切换账号之前调用
	 */
	@Override
	public void preAccountSwitch() {
		LogUtil.getInstance().showLog("preAccountSwitch");
	}

	/**
	 * 切换账号之后调用
	 * 
	 * @param retCode
	 *            切换结果
	 * @param jsonObject
	 *            切换结果相关数据，游戏不需要处理
	 */
	@Override
	public void afterAccountSwitch(int retCode, JSONObject jsonObject) {
		LogUtil.getInstance().showLog("afterAccountSwitch");
	}

	/**
	 * 接收聚合平台登出回调
	 */
	@Override
	public void onAccountLogout() {
		LogUtil.getInstance().showLog("onAccountLogout");
		// 通知游戏登出
		UserSystemCallback.getInstance().nativeCallback(
				UserSystemConfig.USAction.kActionLogout,
				UserSystemConfig.USStatusCode.kStatusSuccess, "logout");
	}

	/**
	 * 游客绑定回调
	 * 
	 * @param info
	 *            游客绑定信息
	 */
	@Override
	public void onGuestBind(JSONObject info) {
	}
}
