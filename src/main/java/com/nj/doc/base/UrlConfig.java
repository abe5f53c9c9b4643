/*
 * Holds the response codes the app checks, two mutable static image sizes and the photo directory
 * path.
 */
package com.nj.doc.base;

import android.os.Environment;

/**
 * 接口返回码与图片路径。
 */
public class UrlConfig {
    public static final int SUCCESS = 0;
    //token 失效, 需要重新登录
    public static final int TOKEN_INVALID = 401;

    public static int addshowimgwidth;
    public static int addshowimgHeight;

    /**
     * True only for 0; 401 and every other code count as failure.
     */
    public static boolean judgesuccess(int code) {
        return code == SUCCESS;
    }

    public static boolean logpass(int code) {
        return code == TOKEN_INVALID;
    }

    //拍照图片的保存目录
    public static String getimgpath() {
        // Appends to the external storage root, so a root of /storage/emulated/0 gives
        // /storage/emulated/0/doc/images; the directory is not created here.
        return Environment.getExternalStorageDirectory().getPath() + "/doc/images";
    }
}
