/*
 * Loads a chat image URL into an ImageView with Glide, showing the nopic image both while loading
 * and when loading fails.
 */
package com.nj.doc.aanew.utils.Glide.ImageLoad;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nj.doc.R;

/**
 * 聊天图片用 Glide 加载, 失败时显示占位图。
 */
public class ImageLoaderManager {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.nopic).error(R.mipmap.nopic).into(imageView);
    }
}
