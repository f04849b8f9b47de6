/*
 * Runnable holding the PanningViewAttacher passed to its constructor, with a native run. When it
 * executes is decided by whatever posts or runs it.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

class PanningViewAttacherFlingRunnable implements Runnable {
    PanningViewAttacher attacher;
    static {
        fixHelper.fixfunc(new int[]{10684, 10685});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    PanningViewAttacherFlingRunnable(PanningViewAttacher attacher){
        this.attacher = attacher;
    }
    @Override
    public native void run();
}
