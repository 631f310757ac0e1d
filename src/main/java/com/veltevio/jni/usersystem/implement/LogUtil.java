/*
 * Singleton that logs at error level under a fixed tag; once init has stored an Activity, it also
 * shows a long toast for channel SDK runtime exceptions.
 */
package com.veltevio.jni.usersystem.implement;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import prj.chameleon.channelapi.exception.JunhaiRuntimeException;

public class LogUtil{
    private static LogUtil util = null;
    private String TAG = "cocos2d-x debug(java)";
    private Activity mActivity = null;

    public static LogUtil getInstance(){
        if(util == null){
            util = new LogUtil();
        }
        return util;
    }

    public void init(Activity act){
        mActivity = act;
    }
   

    /**
     * Without a prior init call the exception is only logged, and no toast is shown.
     */
    public void showJunhaiException(JunhaiRuntimeException e){
        showLog(e.getMessage());
        if(mActivity != null){
            Toast.makeText(mActivity, "尚未初始化成功!", Toast.LENGTH_LONG).show();
        }
    }

    public void showLog(String msg){
        Log.e(this.TAG, msg);
    }
}
