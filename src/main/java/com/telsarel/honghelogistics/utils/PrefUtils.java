/*
 * Reads and writes string and int values, and removes keys, in one private preferences file named
 * "config". Each change is applied with commit, which writes synchronously on the calling thread
 * before the method returns.
 */
package com.telsarel.honghelogistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具类, 所有数据存在同一个SharedPreferences文件里
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getSp() {
        return UIUtils.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    /**
     * Reading a key that was stored as a string throws ClassCastException, as SharedPreferences
     * does for a type mismatch.
     */
    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).commit();
    }

    public static void removeKey(String key) {
        getSp().edit().remove(key).commit();
    }
}
