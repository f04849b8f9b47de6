package com.alibaba.gov.android.api.picLoader;

import android.widget.ImageView;

/**
 * Fluent request; configuration methods return a creator to chain, and into() ends the chain.
 */
public abstract class IPictureLoaderRequestCreator {
    public abstract void into(ImageView imageView);

    public abstract IPictureLoaderRequestCreator resize(int targetWidth, int targetHeight);

    public abstract IPictureLoaderRequestCreator errorPlaceHolder(int errorResourceId);

    public abstract IPictureLoaderRequestCreator loadingPlaceHolder(int loadingPlaceHolder);

    public abstract IPictureLoaderRequestCreator round(float topLeftRadius, float topRightRadius,
                                                       float bottomRightRadius, float bottomLeftRadius);

    public abstract IPictureLoaderRequestCreator centerCrop();

    public abstract IPictureLoaderRequestCreator onLoadCallback(OnPictureLoaderCallback callback);
}
