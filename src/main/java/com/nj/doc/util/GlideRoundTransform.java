/*
 * Glide transformation that rounds bitmap corners with a radius given in dp, converted to pixels
 * once in the constructor.
 */
package com.nj.doc.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角, 圆角大小以 dp 计。
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // Glide's roundedCorners rejects a radius below 1, so 0 dp or a tiny value is raised to 1
        // px.
        radius = Math.max(1, DensityUtil.dip2px(context, dp));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the cache key, so bitmaps rounded with different radii are cached
        // apart.
        messageDigest.update(("GlideRoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
