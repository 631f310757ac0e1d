/*
 * Main game activity that registers itself with the shared application as its current activity and
 * engine delegate, loads the user system, and then sends the engine the NATIVE_LOADER_FINISH
 * event. Each lifecycle callback logs and forwards to the channel layer, and resume and pause also
 * feed the speech SDK's statistics. The hasDestroy flag is set by the application's exit path and
 * stops onResume from forwarding once shutdown has begun.
 */
package com.quasaza.pelvero;

import android.content.Intent;
import android.os.Bundle;

import com.veltevio.GYBaseActivity;
import com.veltevio.jni.usersystem.UserSystemManager;
import com.veltevio.jni.usersystem.implement.LogUtil;
import com.veltevio.utils.Constants;
import com.jalvero.hxty.libvoice.SpeechReconize;
import com.iflytek.sunflower.FlowerCollector;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxNotificationCenter;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class Pelvero extends GYBaseActivity implements Constants {

	/**
	 * Starts false, and only setDestroy changes it.
	 */
	private Boolean hasDestroy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any back press, because the application's key handling and exit dialog
		// act on this activity.
		GYApplication.getInstance().setActivity(this);
		Cocos2dxHelper.setAppDelegate(GYApplication.getInstance());
		LogUtil.getInstance().init(this);
		try {
			// A load failure is only printed and startup continues, so the loader-finished event
			// is still dispatched.
			UserSystemManager.sharedInstance().load(this);
		} catch (Exception e) {

			e.printStackTrace();
		}

		Cocos2dxNotificationCenter.getInstance().dispatchEvent(
				"NATIVE_LOADER_FINISH");
	}

	public void setDestroy(Boolean destroy) {
		hasDestroy = destroy;
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.getInstance().showLog("onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtil.getInstance().showLog("onRestart");
		ChannelInterface.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.getInstance().showLog("onResume");

		// 科大讯飞语音统计
		FlowerCollector.onResume(this);
		// Page start here pairs with page end in onPause, and both are keyed by the simple class
		// name.
		FlowerCollector.onPageStart(Pelvero.class.getSimpleName());

		// Skipped after setDestroy(true), so the channel layer is not resumed once exit has
		// started.
		if (!hasDestroy) {
			ChannelInterface.onResume(this, new IDispatcherCb() {
				@Override
				public void onFinished(int retCode, JSONObject jsonObject) {
				}
			});
		}
	}

	@Override
	protected void onPause() {
		LogUtil.getInstance().showLog("onPause");

		// 科大语音平台统计
		FlowerCollector.onPageEnd(Pelvero.class.getSimpleName());
		FlowerCollector.onPause(this);
		// The statistics and channel calls run before super.onPause. In onStop, the channel call
		// likewise runs before super.onStop.
		ChannelInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {

		ChannelInterface.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LogUtil.getInstance().showLog("onDestroy");
		try {
			ChannelInterface.onDestroy(this);
		} catch (JunhaiRuntimeException e) {
			LogUtil.getInstance().showJunhaiException(e);
		}

		// Runs after the channel teardown, whose failure is only logged, so the recognizer is
		// released either way.
		SpeechReconize.getInstance().onDestroy();
		
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try {

			ChannelInterface.onNewIntent(this, intent);
		} catch (JunhaiRuntimeException e) {
			LogUtil.getInstance().showJunhaiException(e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		try {
			ChannelInterface.onActivityResult(this, requestCode, resultCode,
					intent);
		} catch (JunhaiRuntimeException e) {
			LogUtil.getInstance().showJunhaiException(e);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		LogUtil.getInstance().showLog("onWindowFocusChanged");
		super.onWindowFocusChanged(hasFocus);
		try {
			ChannelInterface.onWindowFocusChanged(this, hasFocus,
					new IDispatcherCb() {
						@Override
						public void onFinished(int code, JSONObject data) {
							// The result code and data are ignored, and only a log line is
							// written.
							LogUtil.getInstance().showLog("MainActivity returned");
						}
					});
		} catch (JunhaiRuntimeException e) {
			LogUtil.getInstance().showJunhaiException(e);
		}
	}
}
