/*
 * Reads a whole asset file as UTF-8 text in 4 KB chunks. The stream is closed by
 * try-with-resources, and any IOException, such as a missing file, yields an empty string instead
 * of an error.
 */
package com.nj.doc.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 里的文本文件。
 */
public class FileUtil {
    public static String getassentdata(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
