/*
 * Fluent configuration of one image load. resize, both placeholders, round and centerCrop each
 * return a creator so calls can be chained, and into(ImageView) ends the chain by targeting a
 * view.
 */
package com.ali.zwinterface.api.picLoader;

import android.widget.ImageView;

public abstract class IZWPicLoaderRequestCreator {
    /**
     * Returns void, so it must come last in a chain, after every option has been applied.
     */
    public abstract void into(ImageView imageView);
    public abstract IZWPicLoaderRequestCreator resize(int targetWidth, int targetHeight);
    public abstract IZWPicLoaderRequestCreator errorPlaceHolder(int errorResourceId);
    public abstract IZWPicLoaderRequestCreator loadingPlaceHolder(int loadingPlaceHolder);
    public abstract IZWPicLoaderRequestCreator round(float topLeftRadius, float topRightRadius,
                                            float bottomLeftRadius, float bottomRightRadius);
    public abstract IZWPicLoaderRequestCreator centerCrop();
}
