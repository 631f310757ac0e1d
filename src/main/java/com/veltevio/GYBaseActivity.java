/*
 * Base game activity that starts the native helpers and forwards image-picking results to the
 * engine. Most setup waits until the native loader sends its NATIVE_LOADER_FINISH event, which
 * runs realInit and creates sHandler. A picker result travels through sHandler: a progress dialog
 * is shown, a CropThread waits one second, and then CameraManager.resizeOrCrop runs. afterResize
 * or a crop result closes the dialog and notifies CameraManager. Lifecycle callbacks track whether
 * the app has gone to the background and switch push notifications to match.
 */
package com.veltevio;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.veltevio.jni.camera.CameraManager;
import com.veltevio.jni.notification.PushNotificationCenter;
import com.veltevio.utils.Constants;
import com.veltevio.utils.LanguageHelper;
import com.veltevio.utils.MemoryInfoHelper;
import com.veltevio.utils.ResourceUtils;
import com.veltevio.utils.UtilsHelper;

import java.lang.reflect.Method;
import java.util.List;

import joy.audio.JoyAudioLibJNIWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxNotificationCenter;

@SuppressLint("HandlerLeak")
public class GYBaseActivity extends Cocos2dxActivity implements Constants {

	/**
	 * Becomes false only when onStop sees that the app process is no longer in the foreground, so
	 * onResume can tell a true return from background apart from an ordinary pause.
	 */
	private boolean isAppForeground = true;
	
	/**
	 * Set in onCreate and returned by both static getters; it holds the most recently created
	 * instance.
	 */
	protected static Context		sContext;
	protected static final int		MSG_PHOTO_ALBUM_CALLBACK	= 1;
	protected static final int		MSG_CAMERA_CALLBACK			= 2;
	protected static final int		MSG_CROP_CALLBACK			= 3;
	protected static final int		MSG_CROP_SHOULD_START		= 4;
	
    /**
     * Stays null until realInit runs, because initHandler is only called from there.
     */
    public static Handler sHandler;
    private UtilsHelper mUtilsHelper;
    
	/**
	 * Created in initHelpers and shared by all message cases, so each show is matched by a dismiss
	 * on the crop-start or crop-callback message.
	 */
	private static ProgressDialog sCropDialog = null;
	/**
	 * Holds the album picture's Uri from its result until the crop-start message hands it to
	 * CameraManager; a camera result sets it to null.
	 */
	private static Uri    sCropUri      = null;

	
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    sContext = this;
	    initHelpers();

	    // For example, a package named a.b gives the resource directory hxty_a.b_res.
	    Cocos2dxHelper.setResourceDirname(String.format("hxty_%s_res", getPackageName()));
	    
	    // realInit is found by reflection and registered for the NATIVE_LOADER_FINISH event, so it
	    // runs after the native side finishes loading rather than here.
	    try {
			Method method = GYBaseActivity.class.getMethod("realInit");
			Cocos2dxNotificationCenter.getInstance().addEventListener(this, "NATIVE_LOADER_FINISH", method);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void realInit() {
		// The native side of the utilities helper is started before the parent's realInit, and the
		// handler and push delegate are set up after it.
		mUtilsHelper.initNative();
		super.realInit();
		initHandler();
		initPush();
	}
	

    private void initHelpers() {
    	JoyAudioLibJNIWrapper.sharedInstance().initFromJava(this);
		MemoryInfoHelper.initFromJava(this);
		CameraManager.initFromJava(this);
		LanguageHelper.initFromJava(this);
		mUtilsHelper = new UtilsHelper(this);
		
		// The dialog is tied to this activity, so it is only created once the activity exists.
		sCropDialog = new ProgressDialog(this);
	}
    
    @Override
	protected void onResume() {
		super.onResume();
		if (!isAppForeground) {
			isAppForeground = true;
			PushNotificationCenter.toStopNotification(sContext);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
    
	@Override
	protected void onStop() {
		super.onStop();
		// Only a real move to the background is recorded; if another activity of the same app
		// process stays in the foreground, the push state is left alone.
		if (!isAppOnForeground()) {
			isAppForeground = false;
			PushNotificationCenter.getInstance().switchToBackstage();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);

		Log.i("pelvero", "requestCode = " + requestCode + " | data == null? " + (data == null));
		// Each known request code turns into a handler message, so the result is handled on the
		// handler's thread and not inside this callback.
		switch (requestCode) {
			// photo album request
			case 997: 
				{
					Message msg = new Message();
					msg.what	= MSG_PHOTO_ALBUM_CALLBACK;
					msg.arg1	= resultCode;
					// Carries the picked picture's Uri, or null when no data came back.
					msg.obj 	= data == null ? null : data.getData(); 
					sHandler.sendMessage(msg);
				}
				break;
			
			// camera request
			case 998:
				{
					Message msg = new Message();
					msg.what	= MSG_CAMERA_CALLBACK;
					msg.arg1	= resultCode;
					sHandler.sendMessage(msg);
				}
				break;
			// crop request
			case 999:
				// A crop result needs no payload; the handler closes the dialog and notifies
				// CameraManager.
				sHandler.sendEmptyMessage(MSG_CROP_CALLBACK);
				break;
			default:
				break;
		}
    }

	private String channelId = "";
	public void setChannelId(String channelId)
	{
		this.channelId = channelId;
	}
	
	public String getChannelId()
	{
		return channelId;
	}
    
	/**
	 * Posts the same message as a crop result, so the end of a resize is handled the same way.
	 */
	public void afterResize()
    {
    	sHandler.sendEmptyMessage(MSG_CROP_CALLBACK);
	}
	
    /**
     * Returns true only when the running-process list has an entry whose name matches this package
     * and whose importance is foreground; a null list gives false.
     */
    public boolean isAppOnForeground() {

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    
    
    public static Context getStaticContext() {
		return sContext;
	}

	public static Context getContext() {
		return sContext;
	}

	private void initHandler() {
        sHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            	switch (msg.what) {
            		case MSG_PHOTO_ALBUM_CALLBACK:
            		{
            			// Any result other than RESULT_OK shows a localized failure toast with the
            			// result code appended, for example "(0)".
            			if(msg.arg1 == RESULT_OK) {
            				sCropUri = (Uri)msg.obj;
            				if (sCropUri != null) {
            					Log.e("cocos2d-x debug", "Uri info:  = " + sCropUri);
            				}
            				// The dialog stays on screen through the CropThread delay and is
            				// closed when the crop-start message arrives.
            				sCropDialog.show();
            				new CropThread().start();
            			} else {
            				UtilsHelper.makeToast(LanguageHelper.getString(ResourceUtils.getStringId(GYBaseActivity.this, "gy_camera_select_failed")) + "(" + msg.arg1 + ")", Toast.LENGTH_LONG);
            			}
            		}
            		break;
            		case MSG_CAMERA_CALLBACK:
            		{
            			if(msg.arg1 == RESULT_OK) {
            				sCropUri = null;
            				sCropDialog.show();
            				new CropThread().start();
            			} else {
            				UtilsHelper.makeToast(LanguageHelper.getString(ResourceUtils.getStringId(GYBaseActivity.this, "gy_camera_snap_failed")) + "(" + msg.arg1 + ")", Toast.LENGTH_LONG);
            			}
            		}
            		break;
            		case MSG_CROP_CALLBACK:
            		{
            			sCropDialog.dismiss();
                		Log.e("cocos2d-x debug", "handling MSG_CROP_CALLBACK");
                		CameraManager.capturedNotify();
            		}
            		break;
            		case MSG_CROP_SHOULD_START:
            		{
            			sCropDialog.dismiss();
            			// Receives the album Uri, or null after a camera capture.
            			CameraManager.resizeOrCrop(sCropUri);
            			break;
            		}
            		default:
            			break;
            	}
            }
        };
    }
    
    /**
     * Waits 1000 ms on its own thread before asking the handler to start the crop; if it is
     * interrupted, the start message is not sent.
     */
    public class CropThread extends Thread {

    	@Override
    	public void run() {
    		try {
				sleep(1000);
				sHandler.sendEmptyMessage(MSG_CROP_SHOULD_START);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
    	
    }


	public void initPush() {
		Cocos2dxHelper.setPushDelegate(PushNotificationCenter.getInstance());
	}
}
