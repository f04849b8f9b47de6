/*
 * Starts an image load from a path, a File or a resource id, returning a creator that configures
 * the load.
 */
package com.ali.zwinterface.api.picLoader;

import android.content.Context;

import java.io.File;

public interface IZWPicLoader {
    IZWPicLoaderRequestCreator load(Context context, String path);
    IZWPicLoaderRequestCreator load(Context context, File file);
    IZWPicLoaderRequestCreator load(Context context, int resourceId);
}
