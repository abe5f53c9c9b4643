/*
 * Thin wrappers over Android SharedPreferences. Every method opens the named preference file
 * through getPreference and then reads, writes or removes one key, or clears the whole file. Reads
 * fall back to fixed defaults, and writes are saved with commit before returning.
 */
package com.nj.doc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences操作类
 */
public class PreferenceUtil {

    /**
     * 获取String类型Preference
     */
    public static String getString(Context context, String prefName, String key) {
        // A missing key returns an empty string, so an absent value and a stored empty string look
        // the same to callers.
        return getPreference(context, prefName).getString(key, "");
    }

    /**
     * 保存String类型Preference
     */
    public static void putString(Context context, String prefName, String key, String value) {
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        getPreference(context, prefName).edit().putString(key, value).commit();
    }

    /**
     * 删除String类型Preference
     */
    public static void removeString(Context context, String prefName, String key) {

        // Removing does not depend on type, so this, removeSInt and removeBoolean all delete
        // whatever value the key holds.
        getPreference(context, prefName).edit().remove(key).commit();
    }

    /**
     * 获取int类型Preference
     */
    public static int getInt(Context context, String prefName, String key) {
        // Unset keys read as 0 here and as false in getBoolean.
        return getPreference(context, prefName).getInt(key, 0);
    }

    /**
     * 保存int类型Preference
     */
    public static void putInt(Context context, String prefName, String key, int value) {
        getPreference(context, prefName).edit().putInt(key, value).commit();
    }

    /**
     * 删除Int类型Preference
     */
    public static void removeSInt(Context context, String prefName, String key) {

        getPreference(context, prefName).edit().remove(key).commit();
    }

    /**
     * 获取boolean类型Preference
     */
    public static boolean getBoolean(Context context, String prefName, String key) {
        return getPreference(context, prefName).getBoolean(key, false);
    }

    /**
     * 保存boolean类型Preference
     */
    public static void putBoolean(Context context, String prefName, String key, boolean value) {
        getPreference(context, prefName).edit().putBoolean(key, value).commit();
    }

    /**
     * 删除boolean类型Preference
     */
    public static void removeBoolean(Context context, String prefName, String key) {
        getPreference(context, prefName).edit().remove(key).commit();
    }

    /**
     * 清除所有SharedPreferences
     */
    public static void clearAll(Context context, String prefName) {
        // Deletes every key in this one file only; other preference names are untouched.
        getPreference(context, prefName).edit().clear().commit();
    }

    private static SharedPreferences getPreference(Context context, String prefName) {

        // MODE_PRIVATE keeps the file to this app, and the same prefName always maps to the same
        // file.
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

}
