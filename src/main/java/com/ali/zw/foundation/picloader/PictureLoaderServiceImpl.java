/*
 * Single shared entry point that starts picture requests: each load overload returns a new
 * PictureLoaderRequestCreator for a file, string or resource id. The caller then chains options on
 * that creator and finishes with into().
 */
package com.ali.zw.foundation.picloader;

import android.content.Context;

import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;

import java.io.File;

public class PictureLoaderServiceImpl implements IPictureLoaderService {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static PictureLoaderServiceImpl zwPicLoader = new PictureLoaderServiceImpl();

    private PictureLoaderServiceImpl() {
    }

    public static PictureLoaderServiceImpl getInstance() {
        return zwPicLoader;
    }

    @Override
    public PictureLoaderRequestCreator load(Context context, File file) {
        return new PictureLoaderRequestCreator(context, file);
    }

    @Override
    public PictureLoaderRequestCreator load(Context context, String string) {
        return new PictureLoaderRequestCreator(context, string);
    }

    @Override
    public PictureLoaderRequestCreator load(Context context, int resourceId) {
        return new PictureLoaderRequestCreator(context, resourceId);
    }
}
