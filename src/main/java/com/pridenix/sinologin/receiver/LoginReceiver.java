/*
 * Receives login results and, when the code extra is "1", copies the id, user name, nickname and
 * icon from the userInfo extra into the static Constants fields.
 */
package com.pridenix.sinologin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pridenix.sinologin.bean.UserInfoVo;
import com.pridenix.sinologin.system.Constants;

/**
 * 登录结果广播：登录成功时记下当前用户
 */
public class LoginReceiver extends BroadcastReceiver {

	public static final String ACTION = "com.pridenix.sinologin.receiver.LoginReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing code counts as failure. A missing userInfo keeps the previous values.
		if (!"1".equals(intent.getStringExtra("code"))) {
			return;
		}
		UserInfoVo info = (UserInfoVo) intent.getSerializableExtra("userInfo");
		if (info != null) {
			Constants.userId = info.getId();
			Constants.username = info.getUserName();
			Constants.nickname = info.getNickname();
			Constants.userIcon = info.getSrc();
		}
	}
}
