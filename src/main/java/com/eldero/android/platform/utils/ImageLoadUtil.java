package com.eldero.android.platform.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Network pictures of the platform through Universal Image Loader: loadNetImage shows the picture
 * of a URL in a view (the loader is set up with its defaults on first use), clearImageCache drops
 * the memory and disk caches.
 */
public class ImageLoadUtil {

    public static void loadNetImage(String url, ImageView imageView, ImageLoadingListener listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        loader.displayImage(url, imageView, listener);
    }

    public static void clearImageCache() {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            loader.clearMemoryCache();
            loader.clearDiskCache();
        }
    }
}
