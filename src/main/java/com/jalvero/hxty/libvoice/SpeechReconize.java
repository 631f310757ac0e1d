/*
 * Runs dictation through an iFlytek SpeechRecognizer and its RecognizerDialog, kept in one lazily
 * created shared instance, and reports the outcome to a caller-supplied Handler. initFromJava
 * stores the activity and handler and builds the recognizer, dialog and toast. startListening
 * reapplies parameters, clears earlier fragments, sets where audio is saved and shows the dialog.
 * Dialog callbacks join fragments and post one VOICE_RECONIZE_COMPLETE message whose Bundle
 * carries strRecReason and, on success, content.
 */
package com.jalvero.hxty.libvoice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import joy.audio.JoyAudioConfig.JoyAudioNativeInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechReconize {
	
	/**
	 * Created on the first getInstance call and returned to every later caller.
	 */
	static SpeechReconize sr=null;
	Activity mActivity=null;
    private SpeechRecognizer mIat;            // 语音识别对象
    private RecognizerDialog mIatDialog;      // 语音识别Dialog
    /**
     * Keyed by each fragment's "sn". Insertion order keeps the joined text in arrival order, and a
     * repeated sn replaces its text without moving its position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private Toast mToast;
    /**
     * Sent as "engine_type" each time setParam runs.
     */
    private String mEngineType="cloud";
    String fullPath;
    
    Handler handler=null;
	public SpeechReconize(){
		 mIatDialog = null;
	}
	public static SpeechReconize getInstance(){
		if(sr==null)
			sr=new SpeechReconize();
		return sr;
	}
	/**
	 * Must be called before startListening, stopListening or onDestroy, since those use mIat
	 * without a null check.
	 */
	public void initFromJava(Activity act,Handler hd)
	{
		mActivity=act;
        // 创建语音识别对象
        mIat = SpeechRecognizer.createRecognizer(mActivity, mInitListener);
        
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(mActivity, mInitListener);
        
        mToast = Toast.makeText(mActivity,"", Toast.LENGTH_SHORT);
        
        handler=hd;
	}
	/**
	 * 参数设置
	 */
	void setParam() {
		// 清空参数
		mIat.setParameter("params", null);

		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", "mandarin");
		
		// Sample rate and the front and back endpoint timeouts below are passed to the SDK as
		// strings.
		mIat.setParameter("sample_rate", "8000");
		mIat.setParameter("vad_bos", "6000");//前端点超时，语音前端点等待时间
		mIat.setParameter("vad_eos", "5000");//后端点超时
		
		mIat.setParameter("asr_ptt", "1");//是否回传标点符号
			mIat.setParameter("audio_format","pcm");
	}
	public SpeechRecognizer getSpeechRecognizer(){
		return mIat;
	}
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
    		// A nonzero code means initialisation failed; success shows nothing.
    		if (code != 0) {
        		showTip("初始化失败，错误码："+code);
        	}
        }
    };
    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
    	@Override
    	public void onResult(RecognizerResult results, boolean isLast) {
    		String rlt=printResult(results);
    		// Only the final fragment is posted, with the whole joined text. Success and failure
    		// both use VOICE_RECONIZE_COMPLETE; an empty strRecReason marks success.
    		if(isLast&&handler!=null)
    		{
    			Bundle bd = new Bundle();
				bd.putString("strRecReason", "");
				bd.putString("content", rlt);
				Message msg = handler.obtainMessage();
				msg.what = JoyAudioNativeInterface.VOICE_RECONIZE_COMPLETE.ordinal();
				msg.obj = bd;
				handler.sendMessage(msg);
    		}
		}

		/**
		 * 识别回调错误.
		 */
		@Override
		public void onError(SpeechError error) {
			String errMsg=error.getErrorDescription();
			showTip(errMsg+"(点击继续)");
			// The error description becomes strRecReason; no "content" key is put, so receivers
			// see null for it.
			if (handler!=null) {
    			Bundle bd = new Bundle();
				bd.putString("strRecReason", errMsg);
				Message msg = handler.obtainMessage();
				msg.what = JoyAudioNativeInterface.VOICE_RECONIZE_COMPLETE.ordinal();
				msg.obj = bd;
				handler.sendMessage(msg);
			}
    	}

    };
    private void showTip(String str){
    	mToast.setText(str);
        mToast.show();
    }
    /**
     * Each call records one fragment and returns the text of all fragments so far. For example, sn
     * "1" gives "你好" and sn "2" gives "。", so the second call returns "你好。". If the JSON fails to
     * parse, sn stays null and the text is stored under the null key.
     */
    private String printResult(RecognizerResult results) {
    	String text = JsonParser.parseIatResult(results.getResultString());
    	String sn=null;
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn=resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		mIatResults.put(sn, text);
		StringBuffer resultBuffer = new StringBuffer();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}
		return resultBuffer.toString();
	}
	public void startListening(String filePath){
		// setParam first clears all parameters, so asr_audio_path is set after it or it would be
		// wiped.
		setParam();
		// Clearing stops fragments from an earlier session being joined into this result.
		mIatResults.clear();
		fullPath=filePath;
		mIat.setParameter("asr_audio_path", filePath);
        // Before initFromJava the dialog is null and nothing is shown.
        if(mIatDialog!=null)
        {
        	mIatDialog.setListener(mRecognizerDialogListener);
        	mIatDialog.show();
            mIatDialog.setCanceledOnTouchOutside(false);
            showTip("开始录音");
        }
		 
	}
	public void stopListening()
	{
		Log.e("VoiceInput","讯飞,stopListening");
		mIat.stopListening();
	}
	/**
	 * Null until startListening has been called.
	 */
	public String getFullPath(){
		return fullPath;
	}
	public void onDestroy(){
		mIat.cancel();
        mIat.destroy();
	}
}
