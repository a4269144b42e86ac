// Stand-in for the umeng share SDK: hands out share services (see UMSocialService).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

public class UMServiceFactory {

	private UMServiceFactory() {
	}

	/** A new service each call; what it shares goes to the common UMSocialService.SHARED list. */
	public static UMSocialService getUMSocialService(String descriptor, RequestType type) {
		return new UMSocialService();
	}
}
