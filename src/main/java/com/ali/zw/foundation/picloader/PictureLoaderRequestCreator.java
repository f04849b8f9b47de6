/*
 * Builds one Glide image request per instance. A constructor starts a Glide load for a Uri, File,
 * string or resource id, and chained option calls change one RequestOptions object. into() applies
 * those options and starts the load, so it must be the last call. With no callback set, Glide
 * loads straight into the ImageView; with a callback, a custom target reports the outcome and
 * fills the view itself.
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderRequestCreator;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class PictureLoaderRequestCreator extends IPictureLoaderRequestCreator {
    private RequestBuilder requestBuilder;
    private RequestOptions requestOptions;

    private OnPictureLoaderCallback onPicloaderCallback;

    public PictureLoaderRequestCreator(Context context, Uri uri) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(uri);
    }

    public PictureLoaderRequestCreator(Context context, File file) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(file);
    }

    public PictureLoaderRequestCreator(Context context, String string) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(string);
    }

    public PictureLoaderRequestCreator(Context context, int resourceId) {
        initRequestOptions();
        requestBuilder = Glide.with(context).load(resourceId);
    }

    /**
     * Each constructor calls this first, so every chained option below changes this base set. For
     * example, a request with no further calls still skips the memory cache but can be served from
     * the disk cache at low priority.
     */
    private void initRequestOptions() {
        requestOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.LOW);
    }

    @Override
    public PictureLoaderRequestCreator errorPlaceHolder(int resourceId) {
        // The returned options object is ignored here. The call relies on Glide changing this same
        // instance, as the other option setters in this class also do.
        requestOptions.error(resourceId);
        return this;
    }

    @Override
    public PictureLoaderRequestCreator loadingPlaceHolder(int resourceId) {
        requestOptions.placeholder(resourceId);
        return this;
    }

    // Resizing is not applied; the request keeps its original size.
    @Override
    public IPictureLoaderRequestCreator resize(int targetWidth, int targetHeight) {
        // The sizes are dropped and this instance is returned unchanged, so chaining continues as
        // normal.
        return this;
    }

    @Override
    public PictureLoaderRequestCreator centerCrop() {
        requestOptions.centerCrop();
        return this;
    }

    @Override
    public PictureLoaderRequestCreator round(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Wraps the four corner radii in a bitmap transformation and merges it into the options.
        // The radii go in clockwise order from the top-left corner.
        requestOptions.apply(RequestOptions.bitmapTransform(new RoundBitmapTransformation(topLeft, topRight, bottomRight, bottomLeft)));
        return this;
    }

    @Override
    public IPictureLoaderRequestCreator onLoadCallback(OnPictureLoaderCallback callback){
        // The callback is only stored here; it decides which branch into() takes. Passing null
        // brings back the direct ImageView load.
        this.onPicloaderCallback = callback;
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        if(onPicloaderCallback == null){
            requestBuilder.apply(requestOptions).into(imageView);
        }else{
            // The view is set only in onResourceReady, so placeholder and error drawables set on
            // this request are not shown on the ImageView in this branch.
            requestBuilder.apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // A drawable that is not a BitmapDrawable, such as an animated one, reaches
                    // onSuccess as null but is still shown in the view.
                    onPicloaderCallback.onSuccess(resource instanceof BitmapDrawable ? (BitmapDrawable) resource : null);
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Glide's own failure cause is not passed on; the callback gets a new
                    // exception with a fixed message.
                    onPicloaderCallback.onFail(new Exception("图片加载失败"));
                }
            });
        }
    }

}
