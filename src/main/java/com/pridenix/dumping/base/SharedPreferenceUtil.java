/*
 * Stores and reads single settings in the private dumpling_config preferences file. The typed
 * SharedPreferences call is picked from the runtime type of the default or the value.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按默认值的类型存取 Boolean、Integer、Long、Float、String
 */
public class SharedPreferenceUtil {

	private static final String NAME = "dumpling_config";

	/**
	 * Callers must cast the result back. Reading a key with a default of another type than it was
	 * written with throws ClassCastException.
	 */
	public static Object get(Context context, String key, Object defValue) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Float) {
			return sp.getFloat(key, (Float) defValue);
		}
		// Any other default, null included, falls to getString; a default that is neither null nor
		// a String throws ClassCastException.
		return sp.getString(key, (String) defValue);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types are stored as their string form: a Double 1.5 becomes "1.5" and null
			// becomes "null".
			editor.putString(key, String.valueOf(value));
		}
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
}
