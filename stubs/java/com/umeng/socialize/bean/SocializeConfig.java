// Stand-in for the umeng share SDK: the share service's settings. There is no share panel and no
// sign-on, so the platform list, order and toasts change nothing, and no handler waits for a
// sign-on result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void removePlatform(SHARE_MEDIA... platforms) {
	}

	public void setPlatformOrder(SHARE_MEDIA... platforms) {
	}

	public void closeToast() {
	}

	/** No sign-on is ever started, so no handler matches a request code. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
