/*
 * Clears the current login: the static user ID and name are blanked and the stored user data
 * removed. A login mark of 2 is then written, and the stored dumpling time and count entries are
 * deleted.
 */
package com.pridenix.dumping;

import android.content.Context;

import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.sinologin.util.SharedPreferenceUtil;

/**
 * 用来简化登陆相关联的接口和功能
 * 
 */
public class DumplingInterface {
	/**
	 * 通过该接口来切换用户
	 * 
	 * @param context
	 */
	public static final void logout(Context context) {
		// A null context fails here, before any shared state is changed.
		if (null == context) {
			throw new NullPointerException("logout action You should context is not be null");
		}
		SinoConstans.USER_ID = "";
		SinoConstans.USER_NAME = "";
		SharedPreferenceUtil.removeUserData(context);
		// 记录已经登陆过
		SinoValueManager.putValue(context, "mark_login", 2, true);
		SinoValueManager.removeValue(context, "dumpling_time", true);
		SinoValueManager.removeValue(context, "dumpling_count", true);
	}
}
