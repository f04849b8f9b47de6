/*
 * A thread that carries a PhotoFragment and one picture URI, both set by the constructor and read
 * by run() once start() is called.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.os.Build;

import com.ali.fixHelper;

class PhotoDownloadThread extends Thread {

    PhotoFragment fragment;
    String picUri;

    static {
        fixHelper.fixfunc(new int[]{9752, 9753});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PhotoDownloadThread(PhotoFragment fragment,String picUri){
        this.fragment = fragment;
        this.picUri = picUri;

    }

    /**
     * These suppressions silence lint warnings about SimpleDateFormat use and hard-coded SD card
     * paths for run().
     */
    @SuppressLint({"SimpleDateFormat", "SdCardPath"})
    @Override
    public native void run();

}
