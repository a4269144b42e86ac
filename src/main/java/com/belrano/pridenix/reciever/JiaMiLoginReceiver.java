/*
 * Copies the "auth" and "userCenterId" extras of a broadcast into static fields of the store
 * library's Constants, and persists auth in preferences under the key "storeauto".
 */
package com.belrano.pridenix.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrano.pridenix.util.SharePermanceUtil;
import com.pridenix.sinostore.system.Constants;

/**
 * 加密系统注册广播
 * 
 */
public class JiaMiLoginReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 注册 加密
		Constants.auth = intent.getStringExtra("auth");
		Constants.userCenterId = intent.getStringExtra("userCenterId");
		SharePermanceUtil.saveString(context, "storeauto", intent.getStringExtra("auth"));
	}
}
