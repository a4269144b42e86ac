/*
 * Holds the store module's current user in static fields. init stores the Context and then
 * delegates to initData. initData overwrites pId, userName, nickname and jifen, and copies userId
 * into both Constants.userId and Constants.userCenterId rather than keeping it here. initData can
 * also be called alone to switch users while keeping the stored context.
 */
package com.pridenix.sinostore;

import android.content.Context;

import com.pridenix.sinostore.system.Constants;

/**
 * 商城模块入口：保存当前用户
 */
public class SinoStore {

	public static Context context;
	public static String pId = "";
	public static String userName = "";
	public static String nickname = "";
	public static String jifen = "0";

	public static void init(Context context, String pId, String userId, String userName,
			String nickname, String jifen) {
		SinoStore.context = context;
		initData(pId, userId, userName, nickname, jifen);
	}

	public static void initData(String pId, String userId, String userName, String nickname,
			String jifen) {
		SinoStore.pId = pId;
		SinoStore.userName = userName;
		SinoStore.nickname = nickname;
		SinoStore.jifen = jifen;
		Constants.userId = userId;
		Constants.userCenterId = userId;
	}
}
