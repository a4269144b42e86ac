/*
 * Stores event values in the private dumpling_values preferences file, choosing the typed call
 * from the runtime type. Doubles are kept as their raw long bits because SharedPreferences has no
 * double type. Each write is either a synchronous commit or a background apply.
 */
package com.pridenix.dumping.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 活动的本地数据：按默认值的类型存取 Integer、String、Long、Double
 */
public class SinoValueManager {

	private static final String NAME = "dumpling_values";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static Object getValue(Context context, String key, Object defValue) {
		SharedPreferences sp = getPreferences(context);
		if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Long) {
			return sp.getLong(key, (Long) defValue);
		} else if (defValue instanceof Double) {
			// Reverses putValue's encoding: the bits stored for 2.5 read back as exactly 2.5. A
			// key saved as a plain Long is read with its bits reinterpreted, not its value.
			return Double.longBitsToDouble(sp.getLong(key, Double.doubleToLongBits((Double) defValue)));
		}
		return sp.getString(key, (String) defValue);
	}

	/**
	 * @param isCommit true 立即写入，false 后台写入
	 */
	public static void putValue(Context context, String key, Object value, boolean isCommit) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Double) {
			editor.putLong(key, Double.doubleToLongBits((Double) value));
		} else {
			// Booleans, floats and null are stored as strings, e.g. true becomes "true", so read
			// them back with a String default.
			editor.putString(key, String.valueOf(value));
		}
		save(editor, isCommit);
	}

	public static void removeValue(Context context, String key, boolean isCommit) {
		// remove returns the same editor, so it can be saved directly.
		save(getPreferences(context).edit().remove(key), isCommit);
	}

	/**
	 * Shared by put and remove, so both honour isCommit the same way.
	 */
	private static void save(SharedPreferences.Editor editor, boolean isCommit) {
		if (isCommit) {
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
