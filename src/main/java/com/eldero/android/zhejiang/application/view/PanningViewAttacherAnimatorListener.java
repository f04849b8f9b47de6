/*
 * Animator listener adapter tied to one PanningViewAttacher, set once by the constructor. Of the
 * adapter's callbacks it overrides only cancel and end, both native, so start and repeat events
 * keep the adapter's empty behaviour.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;

import com.ali.fixHelper;

class PanningViewAttacherAnimatorListener extends AnimatorListenerAdapter{

    PanningViewAttacher attacher;
    static {
        fixHelper.fixfunc(new int[]{10622, 10623, 10624});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    PanningViewAttacherAnimatorListener(PanningViewAttacher attacher){
        this.attacher = attacher;
    }
    @Override
    public native void onAnimationCancel(Animator animation);
    @Override
    public native void onAnimationEnd(Animator animation);
}
