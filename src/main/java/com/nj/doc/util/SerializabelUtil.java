/*
 * Stores and reads one object as a JSON string under a fixed key in a fixed preferences file.
 * fastjson serializes it and the MyApp instance supplies the context; reading returns the raw JSON
 * for the caller to parse.
 */
package com.nj.doc.util;

import com.alibaba.fastjson.JSON;
import com.nj.doc.base.MyApp;

/**
 * 把登录信息以 JSON 存到 SharedPreferences。
 */
public class SerializabelUtil {
    private static final String SAVE_NAME = "com.nj.doc.user";
    private static final String KEY = "user_object";

    public static String ReadObjectSP() {
        return PreferenceUtil.getString(MyApp.getInstance(), SAVE_NAME, KEY);
    }

    public static void SaveObjectSP(Object object) {
        PreferenceUtil.putString(MyApp.getInstance(), SAVE_NAME, KEY, JSON.toJSONString(object));
    }
}
