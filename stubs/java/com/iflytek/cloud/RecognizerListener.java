// Stand-in for the iflytek dictation SDK: what SpeechRecognizer.startListening reports to.
package com.iflytek.cloud;

public interface RecognizerListener {

	void onResult(RecognizerResult result, boolean isLast);

	void onError(SpeechError error);
}
