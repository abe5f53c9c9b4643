package com.nj.doc.aanew.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码 (用于 Basic Auth 头)。
 */
public class Base64Utils {
    public static String encode(String text) {
        // NO_WRAP omits line breaks, which a single header value must not contain.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
