/*
 * Reacts to a successful login broadcast by saving the user's id and name to shared preferences
 * and SinoConstans, marking the login in SinoValueManager, and then asking HttpMethodSet to claim
 * money for dumplings collected before login.
 */
package com.pridenix.dumping.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridenix.dumping.base.SinoConstans;
import com.pridenix.dumping.base.SinoValueManager;
import com.pridenix.dumping.util.HttpMethodSet;
import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.util.SharedPreferenceUtil;

public class GetMoneyReciver extends BroadcastReceiver {

	public static final String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";
	
	private Context context;

	@Override
	public void onReceive(final Context context, Intent intent) {
		// 如果是登陆广播，则登陆成功后，领取相应的炮饺子拥有者金额
		if (intent.getAction().equals(ACTION) && "1".equals(intent.getStringExtra("code"))) {
			// The user is saved first so that later requests reading SinoConstans.USER_ID use the
			// new id.
			saveUserInfo(intent, context);
			SinoValueManager.putValue(context,
					"mark_login", 1, true);
			HttpMethodSet.logoutUserGetMoney(context);
		}
	}

	

	private void saveUserInfo(Intent intent, Context context) {
		// 接收封装的用户对象
		UserInfoVo userInfoVo = (UserInfoVo) intent
				.getSerializableExtra("userInfo");
		// 保存用户信息
		SharedPreferenceUtil.saveUserName(context, userInfoVo.getUserName());
		SharedPreferenceUtil.saveUserId(context, userInfoVo.getId());

		SinoConstans.USER_ID = userInfoVo.getId();
		SinoConstans.USER_NAME = userInfoVo.getUserName();

	}

}
