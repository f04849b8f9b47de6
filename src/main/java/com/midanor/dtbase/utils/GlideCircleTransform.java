package com.midanor.dtbase.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transformation that shows an image as a circle (card icons): the centre square of the
 * image, cropped to the inscribed circle.
 */
public class GlideCircleTransform extends CircleCrop {
    public GlideCircleTransform(Context context) {
        super();
    }
}
