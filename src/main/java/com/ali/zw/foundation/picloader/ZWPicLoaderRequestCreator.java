/*
 * Builds a single Glide request for the IZWPicLoaderRequestCreator interface. The constructor
 * picks the source, and chained calls change a shared RequestOptions object. into() then applies
 * those options and either loads straight into the view or goes through a target that reports to
 * an OnPicLoaderCallback.
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.picLoader.IZWPicLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.OnPicLoaderCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

@Deprecated
public class ZWPicLoaderRequestCreator extends IZWPicLoaderRequestCreator {
    private RequestBuilder requestBuilder;
    private RequestOptions requestOptions;

    private OnPicLoaderCallback onPicloaderCallback;

    public ZWPicLoaderRequestCreator(Context context, Uri uri) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(uri);
    }

    public ZWPicLoaderRequestCreator(Context context, File file) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(file);
    }

    public ZWPicLoaderRequestCreator(Context context, String string) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(string);
    }

    public ZWPicLoaderRequestCreator(Context context, int resourceId) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(resourceId);
    }

    /**
     * Runs in every constructor before the load starts, so each request begins with the memory
     * cache bypassed, full disk caching and low priority.
     */
    private void initRequestOptions() {
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.LOW);
    }

    @Override
    public IZWPicLoaderRequestCreator errorPlaceHolder(int resourceId) {
        // The return value of error() is discarded, so the setting works only because Glide
        // changes this options instance in place. The same holds for placeholder, centerCrop and
        // apply below.
        requestOptions.error(resourceId);
        return this;
    }

    @Override
    public IZWPicLoaderRequestCreator loadingPlaceHolder(int resourceId) {
        requestOptions.placeholder(resourceId);
        return this;
    }

    // Resizing is not applied; the request keeps its original size.
    @Override
    public IZWPicLoaderRequestCreator resize(int targetWidth, int targetHeight) {
        // Width and height are ignored, so the loaded image keeps whatever size Glide picks.
        return this;
    }

    @Override
    public IZWPicLoaderRequestCreator centerCrop() {
        requestOptions.centerCrop();
        return this;
    }

    @Override
    public IZWPicLoaderRequestCreator round(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Merges a rounded-corner bitmap transformation into the options. The arguments run
        // top-left, top-right, bottom-right, bottom-left.
        requestOptions.apply(RequestOptions.bitmapTransform(new RoundBitmapTransformation(topLeft, topRight, bottomRight, bottomLeft)));
        return this;
    }

    @Override
    public IZWPicLoaderRequestCreator onLoadCallback(OnPicLoaderCallback callback){
        // Storing a non-null callback switches into() to the target branch. Storing null switches
        // it back.
        this.onPicloaderCallback = callback;
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        // With no callback, Glide manages the ImageView itself, including the placeholder and
        // error images.
        if(onPicloaderCallback == null){
            requestBuilder.apply(requestOptions).into(imageView);
        }else{
            requestBuilder.apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Reports before showing the image. A non-bitmap drawable still reaches the
                    // view, but onSuccess receives null for it.
                    onPicloaderCallback.onSuccess(resource instanceof BitmapDrawable ? (BitmapDrawable) resource : null);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // The super call runs first, then the callback gets a fresh exception with a
                    // fixed message instead of Glide's cause.
                    super.onLoadFailed(errorDrawable);
                    onPicloaderCallback.onFail(new Exception("图片加载失败"));
                }
            });
        }
    }

}
