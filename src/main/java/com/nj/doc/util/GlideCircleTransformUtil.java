/*
 * Circle-crop transformation for Glide. All cropping comes from CircleCrop, and the Context
 * argument is not used.
 */
package com.nj.doc.util;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide 圆形裁剪。
 */
public class GlideCircleTransformUtil extends CircleCrop {
    public GlideCircleTransformUtil(Context context) {
    }
}
