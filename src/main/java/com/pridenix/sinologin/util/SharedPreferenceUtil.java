/*
 * Typed get, save and remove helpers over the one private SharedPreferences file named by
 * SHARED_PREFERENCE_NAME, plus setters for single user fields. Every save goes through an Editor
 * and commit(), which writes to disk on the calling thread; the boolean it returns is ignored.
 * Getters return 0, false or "" when a key is missing. isNoLogin reloads four session fields of
 * Constants from the file, and removeUserData deletes those keys and blanks the same fields, which
 * keeps memory and storage in step.
 */
package com.pridenix.sinologin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pridenix.sinologin.activity.login.LoginActivity;
import com.pridenix.sinologin.system.Constants;

public class SharedPreferenceUtil {
	
	/**
	 * Every method opens this same file, so renaming it would leave previously stored values
	 * unreachable.
	 */
	public static final String SHARED_PREFERENCE_NAME = "itktnew";
	/**
	 * isNoLogin reads this key to decide the login state.
	 */
	public static final String USERNAME = "userName";
	public static final String NICKNAME = "nickName";
	public static final String USERID = "userId";
	/**用户头像*/
	public static final String USERICON = "userIcon";
	/**用户邀请码*/
	public static final String USERINVITECODE = "userInviteCode";
	/**用户性别*/
	public static final String USERSEX = "userSex";
	
	public static void saveInt(Context context, String key, int value){
		SharedPreferences settings=context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putInt(key, value);
		// commit blocks until the write finishes; its result is dropped, so a failed write is not
		// reported to the caller.
		editor.commit();
	}
	
	public static int getInt(Context context, String key){
	    SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	    // A missing key returns 0, the same as a stored 0, so callers cannot tell the two apart.
	    return setting.getInt(key, 0);
    }
	
	public static void saveLong(Context context, String key, long value){
		SharedPreferences settings=context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static long getLong(Context context, String key){
	    SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	    // A missing key gives 0.
	    return setting.getLong(key, 0);
    }
	
	public static void saveBoolean(Context context, String key, boolean value){
		SharedPreferences settings=context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(Context context, String key){
	    SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
	    // A missing key returns false.
	    return setting.getBoolean(key, false);
    }
	
	public static void saveString(Context context,String key,String data){
		SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.putString(key, data);
		editor.commit();
	}
	
	public static String getString(Context context,String key){
		SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		// A missing key returns ""; if the key holds a non-String value, SharedPreferences throws
		// ClassCastException.
		return sharedPreferences.getString(key, "");
	}
	
	/**
	 * Editor.remove deletes the key whatever type its value has, so this works for int, long and
	 * boolean keys too.
	 */
	public static void removeString(Context context,String key){
		SharedPreferences sharedPreferences=context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sharedPreferences.edit();
		editor.remove(key);
		editor.commit();
	}

    /**
     * Writes only the file: Constants.username keeps its old value until the next isNoLogin call.
     */
    public static void saveUserName(Context context, String userName) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(USERNAME, userName);
        editor.commit();
    }

    /**
     * NICKNAME is not among the keys removeUserData deletes, so a stored nickname stays after that
     * call.
     */
    public static void saveNickName(Context context, String nickName) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(NICKNAME, nickName);
        editor.commit();
    }



    public static void saveUserId(Context context, String userId) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(USERID, userId);
        editor.commit();
    }

    /**
     * Returns "" when no id was saved.
     */
    public static String getUserId(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(USERID, "");
    }
    
    /**
     * removeUserData deletes this key, but isNoLogin does not copy it into Constants; read it back
     * with getSex.
     */
    public static void saveSex(Context context, String userSex) {
    	SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = setting.edit();
    	editor.putString(USERSEX, userSex);
    	editor.commit();
    }
    
    public static String getSex(Context context) {
    	return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(USERSEX, "");
    }
    
    public static void saveUserIcon(Context context, String userIcon) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(USERICON, userIcon);
        editor.commit();
    }

    public static void saveUserInviteCode(Context context, String inviteCode) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(USERINVITECODE, inviteCode);
        editor.commit();
    }

    public static String getUserIcon(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(USERICON, "");
    }

    /**
     * All removals share one editor, so the single commit applies them together.
     */
    public static void removeUserData(Context context) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.remove(USERNAME);
        editor.remove(USERID);
        editor.remove(USERICON);
        editor.remove(USERINVITECODE);
        editor.remove(USERSEX);
        // The key removed is whatever string LoginActivity.pId holds when this runs.
        editor.remove(LoginActivity.pId);
        editor.commit();

        // Clearing the statics as well as the file means code that reads Constants directly also
        // sees the logged-out state without calling isNoLogin.
        Constants.username = "";
        Constants.userId = "";
        Constants.userIcon = "";
        Constants.userInviteCode = "";
    }

    /**
     * Refreshes Constants from the file as a side effect, so call it before reading the session
     * fields.
     */
    public static boolean isNoLogin(Context context) {
        SharedPreferences setting = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Constants.username = setting.getString(USERNAME, "");
        Constants.userId = setting.getString(USERID, "");
        Constants.userIcon = setting.getString(USERICON, "");
        Constants.userInviteCode = setting.getString(USERINVITECODE, "");
        // Only the username decides the result; a stored user id without a username still counts
        // the same as no username.
        return TextUtil.stringIsNull(Constants.username);
    }

}
