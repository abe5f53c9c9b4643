/*
 * Fixes the app's preference file name and key constants. Through PreferenceUtil, with the
 * application instance as context, it reads or stores an alias flag and the login account and
 * password in that file.
 */
package com.nj.doc.util;

import com.nj.doc.base.MyApp;

public class SharedPreferenceutil {

    /**
     * 保存数据的key值
     **/
    public static final String Set_Alias = "set_alias";
    public static final String SAVE_NAME = "com.nj.seedoc";
    public static final String logion_account = "logion_account";
    public static final String logion_password = "logion_password";

    public static boolean ifneedsetalias(String key) {
        // Returns false when the key was never stored.
        return PreferenceUtil.getBoolean(MyApp.getInstance(), SAVE_NAME, key);
    }

    public static void setaliastag(Boolean value, String key) {
        // value is unboxed, so it must not be null.
        PreferenceUtil.putBoolean(MyApp.getInstance(), SAVE_NAME, key, value);
    }

  /*获取和保存账号和密码*/

    public static String getAppAccount() {
        // Returns an empty string when no account has been saved.
        return PreferenceUtil.getString(MyApp.getInstance(), SAVE_NAME, logion_account);
    }

    public static void setAppAccount(String value) {
        PreferenceUtil.putString(MyApp.getInstance(), SAVE_NAME, logion_account, value);
    }

    public static String getAppPassword() {
        return PreferenceUtil.getString(MyApp.getInstance(), SAVE_NAME, logion_password);
    }

    public static void setAppPassword(String value) {
        PreferenceUtil.putString(MyApp.getInstance(), SAVE_NAME, logion_password, value);
    }


}
