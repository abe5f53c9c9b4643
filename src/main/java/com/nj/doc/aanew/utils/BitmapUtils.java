/*
 * Writes a bitmap as a JPEG into the public Pictures directory and reports the outcome through a
 * callback instead of a return value.
 */
package com.nj.doc.aanew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存到相册目录。
 */
public class BitmapUtils {
    public static void saveBitmap(String fileName, Bitmap bitmap, Context context, SaveImageCallBack callBack) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, fileName);
        // Fails early on a null bitmap or when the directory neither exists nor can be created.
        if (bitmap == null || !(dir.isDirectory() || dir.mkdirs())) {
            callBack.saveImageError();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 100, whatever extension fileName carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            callBack.saveImageSuccess();
        } catch (IOException e) {
            callBack.saveImageError();
        }
    }

    public interface SaveImageCallBack {
        void saveImageSuccess();

        void saveImageError();
    }
}
