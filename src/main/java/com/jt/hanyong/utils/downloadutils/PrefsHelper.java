package com.jt.hanyong.utils.downloadutils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取封装工具类
 */
public class PrefsHelper {
	private static SharedPreferences prefs;
	public static final String PREFS_NAME = "com.org.zl.DownLoadDemo";
	/**
	 * 获取SharedPreferences
	 * @param context
	 * @return
	 */
	public static SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	/**
	 * 获取Editor
	 * @param context
	 * @return
	 */
	public static SharedPreferences.Editor getEditor(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
		return prefs.edit();
	}
	
	/**
	 * 获取boolean类型值
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPrefs(context).getBoolean(key, defValue);
	}
	
	/**
	 * 获取boolean类型值
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}
	
	/**
	 * 存储boolean类型值
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putBoolean(Context context, String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putBoolean(key, value);
        editor.commit();
	}
	
	/**
	 * 获取字符串类型值
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static String getString(Context context, String key, String defValue) {
		return getPrefs(context).getString(key, defValue);
	}
	
	/**
	 * 获取字符串类型值
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, DownloadConstants.DEFAULT_KEY);
	}
	
	/**
	 * 存储字符串类型值
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putString(Context context, String key, String value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(key, value);
        editor.commit();
	}
	
	/**
	 * 获取long类型值
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static long getLong(Context context, String key, long defValue) {
		return getPrefs(context).getLong(key, defValue);
	}
	
	/**
	 * 获取Long类型值
	 * @param context
	 * @param key
	 * @return
	 */
	public static Long getLong(Context context, String key) {
		return getLong(context, key, -1L);
	}
	
	/**
	 * 存储long类型值
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void putLong(Context context, String key, long value) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong(key, value);
        editor.commit();
	}
}
