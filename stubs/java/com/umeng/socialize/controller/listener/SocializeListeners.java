// Stand-in for the umeng share SDK: the listener a share reports to.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	private SocializeListeners() {
	}

	public interface SnsPostListener extends CallbackConfig.ICallbackListener {

		void onStart();

		/** stCode 200 is success. */
		void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
	}
}
