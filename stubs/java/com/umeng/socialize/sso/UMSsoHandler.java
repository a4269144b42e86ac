// Stand-in for the umeng share SDK: a platform's sign-on handler. No sign-on runs in the stand-in,
// so adding one and handing it a result do nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public void addToSocialSDK() {
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
