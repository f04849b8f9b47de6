/*
 * Gesture listener tied to one PhotoFragment that overrides only single-tap confirmation. Double
 * taps, flings and other gestures keep SimpleOnGestureListener's default handling.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ali.fixHelper;

class PhotoTapListener extends GestureDetector.SimpleOnGestureListener {

    PhotoFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{9796, 9797});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PhotoTapListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * GestureDetector calls this only after ruling out a double tap. The boolean result reports
     * whether the event was consumed.
     */
    @Override
    public native boolean onSingleTapConfirmed(MotionEvent e);

}
