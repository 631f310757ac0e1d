/*
 * Records 8 kHz mono 16-bit microphone audio on a worker thread and passes each chunk to
 * JoyVoiceProcessor for encoding. It also plays decoded audio through a streaming AudioTrack on a
 * second thread, and hands upload and download requests to HttpProcessor. All state is static and
 * shared between callers and the worker threads. The volatile flags isRecording and isPlaying end
 * the loops, and a null thread field marks that side as idle. init should run first so that the
 * notifier and URLs are set, and the codec is prepared with initRecord or initPlay before
 * starting. Each outcome reaches callbackNotifier as a success flag plus a reason string.
 */
package joy.audio;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder.AudioSource;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class JoyAudioLib {
	
	private static String TAG = "cocos2d-x debug(java)";
	
	/**
	 * Recording and playback both use this rate. At 16-bit mono that is 16000 bytes per second,
	 * which is the basis for the byte-to-time figures below.
	 */
	private static final int mSampleRateInHz = 8000;
	private static final int mStreamType = AudioManager.STREAM_MUSIC;
	private static final int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private static final int mMode = AudioTrack.MODE_STREAM;
	
	/**
	 * These flags are volatile because the caller, the timer thread and the loop threads all write
	 * or read them.
	 */
	private static volatile boolean isRecording = false;
	private static volatile boolean isPlaying   = false;
	private static Thread recordThread = null;
	private static Thread playThread   = null;
	
	private static AudioRecord mAudioRecord = null;
	private static AudioTrack  audioTrack = null;
	
	private static Timer     			mRecordTimer = null;
	private static TimerTask 			mRecordTimerTask = null;
	
	/**
	 * These are the reasons reported on completion. Recording uses "max", "stop" or "error", and
	 * playback uses "end" or "stop".
	 */
	private static String strRecReason = "";
	private static String strPlayReason = "";
	private static ProcessResultNotify callbackNotifier = null;
	
	public static String strUploadUrl = "http://voice.example/branches/sample/voiceFile/u_voice.php?";
	public static String strDownloadUrl = "http://voice.example/branches/sample/voiceFile/d_voice.php?";
	public static String strGameVersion = "";
	public static String strChannel = "";
	
	public static String strAccount = "";
	public static String strPlayerServer = "";
	public static String strCharacterName = "";
	public static int nPlayerLevel = -1;	
	
	public static void init(ProcessResultNotify notify, Activity act, String strUpUrl,
			String strDownUrl, String strGameVer, String strChan) {
		callbackNotifier = notify;
		HttpProcessor.getInstance().init(notify, act);
		
		strUploadUrl = strUpUrl;
		strDownloadUrl = strDownUrl;
		strGameVersion = strGameVer;
		strChannel = strChan;		
	}
	
	public static boolean initRecord(String strSavePath) {
		// initPlay passes the same ratio to the decoder.
		int compressRatio = 20;
		return JoyVoiceProcessor.InitEncode(compressRatio, strSavePath);
	}
	
	public static void startRecord() {
		// A non-null recordThread means a recording is running. Every exit path of the thread
		// resets it to null.
		if(recordThread != null) {
			Log.e(TAG, "Alread in recording, record request canceled!");
			return; 
		}		
		strRecReason = "";
		// The flag is set before the thread starts, so a stopRecord that arrives before run()
		// begins still ends the loop.
		isRecording = true;
		recordThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					int bufSize = AudioRecord.getMinBufferSize(
							mSampleRateInHz, AudioFormat.CHANNEL_IN_MONO, mAudioFormat);
					// The buffer is at least 3200 bytes, which is 200 ms of audio (3200 / 16000).
					if(bufSize < 3200) bufSize = 3200;
					mAudioRecord = new AudioRecord(AudioSource.MIC, mSampleRateInHz,
							AudioFormat.CHANNEL_IN_MONO, mAudioFormat, bufSize);
					// On a failed init the recorder is released and state is reset before any
					// timer exists. The failure is then reported as false.
					if(mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
						mAudioRecord.release();
						isRecording = false;
						mAudioRecord = null;
						recordThread = null;
						if(JoyAudioLib.callbackNotifier != null)
							JoyAudioLib.callbackNotifier.RecordStatusNotify(false, "Init recorder failed!");
						return;
					}
					
					byte[] record_buf = new byte[bufSize];
					mRecordTimer = new Timer();
					// Caps a recording at 60 seconds. The reason is written before the loop flag is
					// cleared, so the record thread reports "max"; it cancels the timer itself.
					mRecordTimerTask = new TimerTask() {
						public void run() {
							strRecReason = "max";
							isRecording = false;
						}
					};
					mRecordTimer.schedule(mRecordTimerTask, 60000);
					
					mAudioRecord.startRecording();
					// These first 1200 bytes (75 ms) are read but never passed to Encode, so they
					// are discarded.
					mAudioRecord.read(record_buf, 0, 1200);
					while(isRecording) {
						// read may return fewer bytes than bufSize, so Encode below is given only
						// the bytes read.
						int nReadRet = mAudioRecord.read(record_buf, 0, bufSize);
						// A negative return is an AudioRecord error code. The loop ends with
						// reason "error", and the same cleanup as a normal end then runs.
						if(nReadRet < 0) {
							strRecReason = "error";
							break;
						}
						
						JoyVoiceProcessor.Encode(nReadRet, record_buf);
					}
					// The timer may still be pending when the loop ended on an error, so it is
					// cancelled here.
					if(mRecordTimer != null) {
						mRecordTimer.cancel();
						mRecordTimer = null;
					}
					mAudioRecord.stop();
					mAudioRecord.release();
					
					mAudioRecord = null;
					recordThread = null;
					isRecording = false;
					// State is reset before the callback, so the listener can start a new
					// recording from inside it.
					if(callbackNotifier != null){
						callbackNotifier.RecordStatusNotify(true, strRecReason);
					}
				} catch(Throwable t) {
					Log.e(TAG, "Record Error");
					strRecReason = "Record error";
					
					if(mRecordTimerTask != null) {
						mRecordTimerTask.cancel();
						mRecordTimerTask = null;
					}
					//创建一个TimerTask类，来处理定时任务的活动
					//如果TimerTask任务不为空，通过调用cancel()方法停止定时器里的任务。
					
					if(mRecordTimer != null) {
						mRecordTimer.cancel();
						mRecordTimer = null;
					}
					//创建一个Timer实例，即定时器，可以按指定的时间循环执行某一任务
					//如果Timer定时器不为空，通过调用.cancel()方法终止定时器
					
					if(mAudioRecord != null) {
						mAudioRecord.stop();
						mAudioRecord.release();
					}
					mAudioRecord = null;
					recordThread = null;
					isRecording = false;
					
					if(callbackNotifier != null) {
						callbackNotifier.RecordStatusNotify(false, strRecReason);
					}
				}
			}
		});
		
		recordThread.start();	
		//创建一个音频录音,若成功开始录音.
		//创建一个线程recordThread,并调用run()方法
		//run()方法录音并设置录音截至时间、读取录音数据、循环对录音数据编码、关闭录音线程、关闭录音
	}
	
	/**
	 * Runs on a caller thread. It only clears the loop flag; the record thread finishes the release
	 * and the notification itself.
	 */
	public static void stopRecord() {
		// The reason is written before the flag is cleared, so the record thread reads "stop" once
		// its loop exits.
		strRecReason = "stop";
		isRecording = false;
		//录音中标记关闭
		//终止Timer
		//终止TimerTask
		if(mRecordTimer != null) {
			mRecordTimer.cancel();
			mRecordTimer = null;
		}
		
		if(mRecordTimerTask != null) {
			mRecordTimerTask.cancel();
			mRecordTimerTask = null;
		}
	}
	
	/**
	 * Reads the whole file at fullPath into one buffer and encodes it in a single call. It then
	 * reports an empty strRecReason as success with content, and any other reason as failure. An
	 * IOException reports failure with "Record error".
	 */
	public static void stopRecordNew(String fullPath, String strRecReason, String content) {
		File file = new File(fullPath);
		try {
			FileInputStream fistream = new FileInputStream(file);
			int r_bufSize = (int)file.length()+1;
			byte[] record_buf = new byte[r_bufSize];
			Log.i(TAG, "文件名："+file.getName()+ "  "+"文件大小: "+file.length());
			fistream.read(record_buf);
			fistream.close();
			JoyVoiceProcessor.Encode(record_buf.length, record_buf);
			
			if(callbackNotifier != null){
				if(strRecReason.equals("")){
					callbackNotifier.RecordStatusNotify(true, content);
				}else{
					callbackNotifier.RecordStatusNotify(false, strRecReason);
				}
				
			}
					
		} catch (IOException e) {
			e.printStackTrace();
			if(callbackNotifier != null) callbackNotifier.RecordStatusNotify(false, "Record error");
		}
		
	}
    
	public static boolean initPlay(String strSavePath) {
		int compressRatio = 20;
		return JoyVoiceProcessor.InitDecode(compressRatio, strSavePath);
	}
	
	public static void startPlay() {
		// Only one playback thread exists at a time. A call made while one is running does
		// nothing.
		if(playThread == null){
			playThread = new Thread(new Runnable() {			
				@Override
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND); 
					try{
						isPlaying = true;
						int bufSize = AudioTrack.getMinBufferSize(
								mSampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, mAudioFormat);
						// This rounds twice the minimum buffer size up past the next multiple of
						// 800 bytes (50 ms). For example, a minimum of 1024 gives (2048/800 + 1) *
						// 800 = 2400, and a minimum of 800 gives (1600/800 + 1) * 800 = 2400.
						int bestPlaySize = (bufSize*2/800+1)*800;
						audioTrack = new AudioTrack(mStreamType, 
								mSampleRateInHz, AudioFormat.CHANNEL_OUT_MONO, mAudioFormat, bufSize, mMode);
						audioTrack.setStereoVolume(1.0f, 1.0f);
						boolean isStart = false;
						// The reason defaults to "end" and is overwritten with "stop" if stopPlay
						// runs.
						strPlayReason = "end";
						while(isPlaying){
							byte[] play_buf = JoyVoiceProcessor.Decode(bestPlaySize);
							// A null or empty result from Decode ends playback.
							if(play_buf == null || play_buf.length <= 0){
								break;
							}
							
							int write_result = audioTrack.write(play_buf, 0, play_buf.length);
							// play() is called only after the first write, so the track starts
							// with data already queued.
							if(!isStart){
								audioTrack.play();
								isStart = true;
							}
							// A one-byte buffer also ends the loop, but only after it has been
							// written.
							if(AudioTrack.ERROR_INVALID_OPERATION == write_result || play_buf.length <= 1){
								break;
							}
						}
						
						//延迟500ms停止播放
						try {
							// The pause gives queued samples time to be heard before stop and
							// release.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						audioTrack.stop();
						audioTrack.release();
						audioTrack = null;
						playThread = null;
						
						if(callbackNotifier != null){
							callbackNotifier.PlayStatusNotify(true, strPlayReason);
						}
					} catch(Throwable t){
						if(audioTrack != null) {
							// stop() is called only on an initialized track, since AudioTrack
							// throws IllegalStateException otherwise.
							if(audioTrack.getState() == AudioTrack.STATE_INITIALIZED) audioTrack.stop();
							audioTrack.release();
						}
						audioTrack = null;
						playThread = null;
						if(callbackNotifier != null){
							callbackNotifier.PlayStatusNotify(false, "error");
						}
					}
				}
			});
			playThread.start();
		}
	}
	
	/**
	 * Only the flag is cleared. The play thread finishes the loop, releases the track and reports
	 * "stop".
	 */
	public static void stopPlay() {
		strPlayReason = "stop";
		isPlaying = false;
	}
	
	/**
	 * Returns false without any request if an argument is null or empty. Otherwise it stores the
	 * player fields and serializes them through HttpProcessor.makeHttpParams onto strUploadUrl. A
	 * true result means only that httpPostFile was called.
	 */
	public static boolean uploadVoiceFile(String strFullPath, String strRequestID, String strAccount, 
			String strPlayerServer, String strCharacterName, int nPlayerLevel) 
	{
		boolean bSuccess = false;
		
		if (strFullPath == null || strRequestID==null|| strAccount==null ||
				strPlayerServer==null || strCharacterName==null ||
				strFullPath.length() == 0 || strRequestID.length() == 0 ||
				strAccount.length()==0 || strPlayerServer.length()==0 ||
				strCharacterName.length()==0) {
			return bSuccess;
		}
		
		JoyAudioLib.strAccount = strAccount;
		JoyAudioLib.strPlayerServer	= strPlayerServer;
		JoyAudioLib.strCharacterName = strCharacterName;
		JoyAudioLib.nPlayerLevel = nPlayerLevel;
		
		JSONObject objJUP = new JSONObject();
		try{
			objJUP.put("28", strAccount);
			objJUP.put("29", strPlayerServer);
			objJUP.put("30", strCharacterName);
			// The level is sent as a string; for example, -1 becomes "-1".
			objJUP.put("31", ""+nPlayerLevel);
		}catch (JSONException e) {
	        e.printStackTrace();
	        return bSuccess;
		}
		
		String strParams = HttpProcessor.getInstance().makeHttpParams(objJUP);
		HttpProcessor.getInstance().httpPostFile(strUploadUrl+strParams, strRequestID, strFullPath);

		bSuccess = true;
		return bSuccess;
	}

	/**
	 * Follows the same validation and parameter scheme as uploadVoiceFile, adds the voice id, and
	 * passes the request to httpDownload.
	 */
	public static boolean downloadVoiceFile(String strFullPath, String strRequestID, String strVoiceID,
			String strAccount, String strPlayerServer, String strCharacterName, int nPlayerLevel) {
		boolean bSuccess = false;
		
		if (strFullPath == null || strRequestID==null || strVoiceID==null || strAccount==null ||
				strPlayerServer==null || strCharacterName==null || strFullPath.length() == 0 ||
				strRequestID.length() == 0 || strVoiceID.length()==0 || strAccount.length()==0 ||
				strPlayerServer.length()==0 || strCharacterName.length()==0) {
			return bSuccess;
		}
		
		JoyAudioLib.strAccount = strAccount;
		JoyAudioLib.strPlayerServer	= strPlayerServer;
		JoyAudioLib.strCharacterName = strCharacterName;
		JoyAudioLib.nPlayerLevel = nPlayerLevel;
		
		JSONObject objJUP = new JSONObject();
		try{
			objJUP.put("28", strAccount);
			objJUP.put("29", strPlayerServer);
			objJUP.put("30", strCharacterName);
			objJUP.put("31", ""+nPlayerLevel);
			objJUP.put("96", strVoiceID);
			
		}catch (JSONException e) {
	        e.printStackTrace();
	        return bSuccess;
		}
		
		String strParams = HttpProcessor.getInstance().makeHttpParams(objJUP);
		HttpProcessor.getInstance().httpDownload(strDownloadUrl+strParams, strRequestID, strFullPath);

		bSuccess = true;
		return bSuccess;
	}
}
