// Stand-in for the iflytek dictation SDK: told when a recognizer is ready; code 0 is success.
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
