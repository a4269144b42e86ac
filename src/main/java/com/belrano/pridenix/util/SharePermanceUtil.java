/*
 * Reads and writes values in two preference files. The generic getters, savers and remover use the
 * file named by NEWS_SHARE, while isNoLogin and removeUserData use SHARED_PREFERENCE_NAME, so
 * values written through saveString are not seen by isNoLogin. isNoLogin loads the stored user
 * fields into static Constants fields and returns TextUtil.stringIsNull of the loaded name.
 * removeUserData deletes those keys from its file and blanks the same static fields.
 */
package com.belrano.pridenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrano.pridenix.config.Constants;
import com.pridenix.sinologin.activity.login.LoginActivity;

public class SharePermanceUtil {
	public static final String SHARED_PREFERENCE_NAME = "itktnew";
	public static final String USERNAME ="userName";
	public static final String USERID = "userId";
	public static final String USERICON = "userIcon";
	public static final String NICKNAME = "nickName";
	public static final String USERSEX = "userSex";
	public static final String USERINVITECODE = "userInviteCode";//当前用户的邀请码
	
	/**
	 * Names the preference file used by every generic accessor below; changing it leaves
	 * previously stored values behind in the old file.
	 */
	private static final String NEWS_SHARE = "0";
	
	/**
	 * Dispatches on the runtime type. A null value or any other type writes nothing, though commit
	 * still runs. Passing 5 stores an int, so getInt finds it, while getLong on the same key would
	 * throw ClassCastException.
	 */
	public static final <T> void SaveSharedPreference(Context context, String key,T value) {
		SharedPreferences sp = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		if(value instanceof Float){
			edit.putFloat(key, (Float) value);
		}else if(value instanceof Long){
			edit.putLong(key, (Long) value);
		}else if(value instanceof String ){
			edit.putString(key, (String) value);
		}else if(value instanceof Integer){
			edit.putInt(key, (Integer) value);
		}else if(value instanceof Boolean){
			edit.putBoolean(key, (Boolean)value);
		}
		// commit writes synchronously and blocks the caller until the file is saved.
		edit.commit();
	}
	
	public static long getLong(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		// A missing key reads as 0; the other getters likewise default to false, "", 0 and 0f.
		return sp.getLong(key, 0);
	}
	public static boolean getBoolean(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}
	public static String getString(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
	public static int getInt(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		return sp.getInt(key, 0);
	}
	public static Float getFloat(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		return sp.getFloat(key, (float) 0);
	}
	/**
	 * The body is empty, so no preference is removed.
	 */
	public static void clear(){}
	
	public static void saveString(Context context, String key, String value){
		SharedPreferences shared = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static void removeString(Context context, String key){
		SharedPreferences shared = context.getSharedPreferences(NEWS_SHARE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.remove(key);
		editor.commit();
	}
	
	/**
	 * 判断是否登陆
	 */
	public static boolean isNoLogin(Context context){
		// Also refreshes the static user fields as a side effect, so calling it before reading
		// Constants.userName keeps that field in step with the file.
		SharedPreferences shared = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		Constants.userName = shared.getString(USERNAME, "");
		Constants.userId = shared.getString(USERID, "");
		Constants.userIcon = shared.getString(USERICON, "");
		Constants.userInviteCode = shared.getString(USERINVITECODE, "");
		// A missing name key reads as "", and that value is what gets passed to stringIsNull.
		return com.pridenix.sinologin.util.TextUtil.stringIsNull(Constants.userName);
	}
	/**
	 * 用户离线数据清除
	 */
	public static void removeUserData(Context context){
		// Removes the keys that isNoLogin reads, plus USERSEX and LoginActivity.pId, in one
		// commit; the static fields are then reset to "" so they match the cleared file.
		SharedPreferences shared = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		editor.remove(USERNAME);
		editor.remove(USERID);
		editor.remove(USERICON);
		editor.remove(USERINVITECODE);
		editor.remove(USERSEX);
		editor.remove(LoginActivity.pId);
		editor.commit();
		Constants.userName = "";
		Constants.userId = "";
		Constants.userIcon = "";
		Constants.userInviteCode = "";
	}
}
