/*
 * Single shared loader that returns a new ZWPicLoaderRequestCreator for a file, string or resource
 * id. The loader holds no state, so every call to load gives its own request, which the caller
 * configures and ends with into().
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;

import com.alibaba.gov.android.api.picLoader.IZWPicLoader;
import com.alibaba.gov.android.api.picLoader.IZWPicLoaderRequestCreator;

import java.io.File;

/**
 * 单例的图片加载包装类
 * 使用前提为图片加载库选择Glide
 *
 */
@Deprecated
public class ZWPicLoader implements IZWPicLoader {
    /**
     * Created eagerly when the class loads. The private constructor leaves this field as the only
     * instance.
     */
    private static ZWPicLoader zwPicLoader = new ZWPicLoader();

    private ZWPicLoader() {
    }

    public static ZWPicLoader getInstance() {
        return zwPicLoader;
    }

    @Override
    public IZWPicLoaderRequestCreator load(Context context, File file) {
        return new ZWPicLoaderRequestCreator(context, file);
    }

    @Override
    public IZWPicLoaderRequestCreator load(Context context, String string) {
        return new ZWPicLoaderRequestCreator(context, string);
    }

    @Override
    public IZWPicLoaderRequestCreator load(Context context, int resourceId) {
        return new ZWPicLoaderRequestCreator(context, resourceId);
    }
}
