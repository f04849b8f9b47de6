/*
 * Holds what a background image save needs: the owning PhotoFragment, an image URL, a file name
 * and a target directory. The constructor stores all four so that run() can read them on the new
 * thread.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class ImageSaveThread extends Thread {

    PhotoFragment fragment;
    String imageUrl;
    String saveName;
    String savePath;

    static {
        // Runs once when the class is first loaded, before any constructor or run() call.
        fixHelper.fixfunc(new int[]{9678, 9679});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    ImageSaveThread(PhotoFragment fragment,String imageUrl,String saveName,String savePath){
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.saveName = saveName;
        this.savePath = savePath;
    }

    @Override
    public native void run();

}
