package com.midanor.dtbase.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an ImageLoader's picture with Glide into its view.
 */
public class ImageLoaderUtil {

    /** The picture, transformed (a circle crop for avatars, ...), with the placeholder while it loads or when it fails. */
    public static void loadImageWithTransform(RequestManager requestManager, ImageLoader loader,
                                              Transformation<Bitmap> transformation) {
        requestManager.load(loader.getUrl())
                .apply(RequestOptions.bitmapTransform(transformation)
                        .placeholder(loader.getPlaceHolder())
                        .error(loader.getPlaceHolder()))
                .into(loader.getView());
    }
}
