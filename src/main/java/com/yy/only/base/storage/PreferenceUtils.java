/*
 * Reads and writes single keys in the application's default shared preferences, which each call
 * fetches anew from BaseApplication. Each put or remove opens its own editor and commits it,
 * returning whether the write succeeded. Each get returns the caller's default when the key is
 * missing.
 */
package com.yy.only.base.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.yy.only.base.BaseApplication;

public final class PreferenceUtils {

    public static boolean remove(String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit();
        editor.remove(key);
        // commit writes synchronously and reports success, so the returned boolean tells the
        // caller whether the change reached storage.
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance()).edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return prefs.getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return prefs.getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Writes only when the key has never been stored. It returns false both when the key already
     * exists and when the commit fails, so a caller cannot tell these two cases apart.
     */
    public static boolean putBooleanIfAbsent(String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance());
        if (!prefs.contains(key))
            return putBoolean(key, value);
        return false;
    }
}
