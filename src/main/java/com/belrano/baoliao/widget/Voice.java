/*
 * Lazily created shared helper that runs speech dictation into an EditText. The recognizer is
 * built once from the application context and then reused. Each call to transition sets the
 * parameters, starts listening, appends each result's text to the field and moves the cursor to
 * the end. Recognition errors show their description in a toast.
 */
package com.belrano.baoliao.widget;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 语音听写：把说的话转成文字写进输入框
 */
public class Voice {

	private static Voice voice;
	private SpeechRecognizer mIat;

	public static Voice getInstance() {
		if (voice == null) {
			voice = new Voice();
		}
		return voice;
	}

	public void transition(final Activity activity, final EditText editText) {
		if (mIat == null) {
			mIat = SpeechRecognizer.createRecognizer(activity.getApplicationContext(), null);
		}
		mIat.setParameter("params", null);
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("vad_bos", "4000");
		mIat.setParameter("vad_eos", "1000");
		mIat.setParameter("asr_ptt", "0");
		mIat.startListening(new RecognizerListener() {
			@Override
			public void onResult(RecognizerResult result, boolean isLast) {
				// isLast is ignored, so every result of a session is appended after the text
				// already in the field.
				editText.append(parseResult(result.getResultString()));
				editText.setSelection(editText.length());
			}

			@Override
			public void onError(SpeechError error) {
				Toast.makeText(activity, error.getErrorDescription(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 听写结果 {"ws":[{"cw":[{"w":"..."}]}]} 中每段取第一个候选词 */
	private static String parseResult(String json) {
		// For {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]} this returns "你好".
		StringBuilder text = new StringBuilder();
		JSONArray words = JSON.parseObject(json).getJSONArray("ws");
		for (int i = 0; i < words.size(); i++) {
			JSONObject word = words.getJSONObject(i).getJSONArray("cw").getJSONObject(0);
			text.append(word.getString("w"));
		}
		return text.toString();
	}
}
