package com.midanor.dtview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.midanor.dtbase.utils.Tools;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transform that rounds a picture's corners, the radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int mRadius;

    public GlideRoundTransform(Context context, int dp) {
        mRadius = Tools.dp2px(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("GlideRoundTransform" + mRadius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return ("GlideRoundTransform" + mRadius).hashCode();
    }
}
