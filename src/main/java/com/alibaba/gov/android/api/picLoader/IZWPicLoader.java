package com.alibaba.gov.android.api.picLoader;

import android.content.Context;

import java.io.File;

/**
 * Older picture loading service (same as IPictureLoaderService): each load starts a new request to configure and then bind with into().
 */
public interface IZWPicLoader {
    IZWPicLoaderRequestCreator load(Context context, String path);

    IZWPicLoaderRequestCreator load(Context context, File file);

    IZWPicLoaderRequestCreator load(Context context, int resourceId);
}
