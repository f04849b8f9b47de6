/*
 * ValueAnimator update listener that keeps the PanningViewAttacher given to its constructor. Its
 * onAnimationUpdate, which the animator calls on each frame, is native.
 */
package com.eldero.android.zhejiang.application.view;

import a.does.not.Exists0;

import android.animation.ValueAnimator;
import android.os.Build;

import com.ali.fixHelper;

class PanningViewAttacherAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    PanningViewAttacher attacher;
    static {
        fixHelper.fixfunc(new int[]{10748, 10749});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    PanningViewAttacherAnimatorUpdateListener(PanningViewAttacher attacher){
        this.attacher = attacher;
    }
    @Override
    public native void onAnimationUpdate(ValueAnimator animation);
}
