/*
 * Application object that loads two native libraries, starts crash reporting and a speech SDK, and
 * acts as the engine's app delegate for back-key handling. An activity must call setActivity
 * before a back press or showDialog runs, because both use mActivity. A back press asks the
 * channel layer to exit, and its callback either quits the process, keeps playing, or falls back
 * to showDialog.
 */
package com.quasaza.pelvero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.veltevio.jni.usersystem.implement.LogUtil;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.lib.Cocos2dxBaseAppInterface;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

import prj.chameleon.channelapi.ChameleonApplication;
import prj.chameleon.channelapi.ChannelInterface;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class GYApplication extends ChameleonApplication implements Cocos2dxBaseAppInterface {
	
	static { System.loadLibrary("jalvero"); }
	static { System.loadLibrary("joyaudiosdk"); }
	/**
	 * Set in both the constructor and onCreate, so getInstance returns the platform-built instance
	 * and only constructs one when none exists yet.
	 */
	static GYApplication sharedApplication;
	/**
	 * Uptime of the last accepted back press, which onKeyDown uses to drop repeats.
	 */
	private long lastBackTime = 0;

	private Activity mActivity = null;

	public GYApplication() {
		Log.e("jalvero", "GYApplication");
		sharedApplication = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		Log.e("jalvero", "onCreate");
		sharedApplication = this;
		CrashReport.initCrashReport(this.getApplicationContext(),
				"YOUR_BUGLY_APP_ID", false);

		// 初始化讯飞语音
		SpeechUtility.createUtility(GYApplication.this, "appid=YOUR_IFLYTEK_APP_ID");
		// 关闭语音云SDK日志打印
		Setting.setShowLog(false);
	}

	public static GYApplication getInstance() {
		Log.e("jalvero", "getInstance");
		if (sharedApplication == null) {
			sharedApplication = new GYApplication();
		}
		return sharedApplication;
	}

	public void setActivity(Activity act) {
		 mActivity = act;
	}

	/**
	 * Needs a live activity from setActivity, since the dialog is built on mActivity.
	 */
	protected void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						try {
							ChannelInterface.onDestroy(mActivity);
						} catch (JunhaiRuntimeException e) {
							LogUtil.getInstance().showJunhaiException(e);
						}

						// Runs whether or not the channel teardown threw, so the engine is ended
						// either way.
						Cocos2dxHelper.nativeEnd();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	
	@Override
	public void beforeDestroy() {
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pKeyEvent) {
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK: {
			final long curTime = SystemClock.uptimeMillis();
			// A press within 500 ms of the last accepted one is only logged and does not move
			// lastBackTime. For example, with presses at 1000, 1300 and 1600, the press at 1300 is
			// dropped and the one at 1600 is accepted.
			if (curTime - lastBackTime < 500) {
				Log.e("cocos2d-x debug(java)", "点太快了!");
			} else {
				lastBackTime = curTime;
				try {
					ChannelInterface.exit(mActivity, new IDispatcherCb() {

						@Override
						public void onFinished(int retCode, JSONObject data) {
							// Any code other than 25 ends in showDialog, so the 26 branch and the
							// final else behave the same.
							if (retCode == 25) {
								// 游戏退出
								int result = data.optInt("content", 33);
								if (result == 33) {
									// 取消退出
									LogUtil.getInstance().showLog("继续游戏");

								} else {
									// 退出游戏
									LogUtil.getInstance().showLog("退出游戏");
									((Pelvero) mActivity).setDestroy(true);

									try {
										ChannelInterface.onDestroy(mActivity);
									} catch (JunhaiRuntimeException e) {
										LogUtil.getInstance()
												.showJunhaiException(e);
									}

									if (!mActivity.isFinishing()) {
										mActivity.finish();
									}
									
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);
								}
							} else if (retCode == 26) {
								showDialog();

							} else {
								showDialog();
							}
						}
					});
				} catch (JunhaiRuntimeException e) {
					LogUtil.getInstance().showJunhaiException(e);
					// Returns false, leaving the key unhandled, only when the exit call throws.
					// Other back presses, throttled ones included, count as handled.
					return false;
				}
			}

			return true;
		}
		}

		return false;
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pKeyEvent) {
		return true;
	}
}
