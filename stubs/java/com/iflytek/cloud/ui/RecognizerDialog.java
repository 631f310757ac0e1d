/*
 * Stand-in for the cloud speech service's listening dialog and the microphone behind it. What
 * the player says is handed to it by speak(), which a test or a try calls: the audio (16-bit PCM)
 * and its words. On show, the dialog writes that audio (none when nothing was said) to the
 * recognizer's asr_audio_path, then delivers the words as the service's result fragments, or an
 * error when nothing was said.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
	private static byte[] sSpokenAudio;
	private static String[] sSpokenWords;

	private RecognizerDialogListener mListener;

	public RecognizerDialog(Context context, InitListener listener) {
		super(context);
	}

	/** What the player says next: the audio and the words in it. */
	public static void speak(byte[] pcm, String... words) {
		sSpokenAudio = pcm;
		sSpokenWords = words;
	}

	public void setListener(RecognizerDialogListener listener) {
		mListener = listener;
	}

	@Override
	public void show() {
		super.show();
		byte[] audio = sSpokenAudio;
		String[] words = sSpokenWords;
		sSpokenAudio = null;
		sSpokenWords = null;
		try {
			FileOutputStream out = new FileOutputStream(
					SpeechRecognizer.getRecognizer().getParameter("asr_audio_path"));
			out.write(audio == null ? new byte[0] : audio);
			out.close();
			if (words == null || words.length == 0) {
				mListener.onError(new SpeechError("您好像没有说话哦"));
				return;
			}
			for (int i = 0; i < words.length; i++) {
				JSONObject candidate = new JSONObject().put("w", words[i]);
				JSONObject word = new JSONObject().put("cw", new JSONArray().put(candidate));
				JSONObject fragment = new JSONObject().put("sn", i + 1)
						.put("ls", i == words.length - 1).put("ws", new JSONArray().put(word));
				mListener.onResult(new RecognizerResult(fragment.toString()), i == words.length - 1);
			}
		} catch (IOException | JSONException e) {
			mListener.onError(new SpeechError(e.toString()));
		} finally {
			dismiss();
		}
	}
}
