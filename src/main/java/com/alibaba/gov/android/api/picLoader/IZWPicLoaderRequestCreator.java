package com.alibaba.gov.android.api.picLoader;

import android.widget.ImageView;

/**
 * Fluent request; configuration methods return a creator to chain, and into() ends the chain.
 */
public abstract class IZWPicLoaderRequestCreator {
    public abstract void into(ImageView imageView);

    public abstract IZWPicLoaderRequestCreator resize(int targetWidth, int targetHeight);

    public abstract IZWPicLoaderRequestCreator errorPlaceHolder(int errorResourceId);

    public abstract IZWPicLoaderRequestCreator loadingPlaceHolder(int loadingPlaceHolder);

    public abstract IZWPicLoaderRequestCreator round(float topLeftRadius, float topRightRadius,
                                                       float bottomRightRadius, float bottomLeftRadius);

    public abstract IZWPicLoaderRequestCreator centerCrop();

    public abstract IZWPicLoaderRequestCreator onLoadCallback(OnPicLoaderCallback callback);
}
