package com.alibaba.gov.android.api.picLoader;

import android.content.Context;

import java.io.File;

/**
 * Picture loading service: each load starts a new request to configure and then bind with into().
 */
public interface IPictureLoaderService {
    IPictureLoaderRequestCreator load(Context context, String path);

    IPictureLoaderRequestCreator load(Context context, File file);

    IPictureLoaderRequestCreator load(Context context, int resourceId);
}
