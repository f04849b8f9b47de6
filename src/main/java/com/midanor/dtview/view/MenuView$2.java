/*
 * Second ValueAnimator listener for a MenuView held in this$0. Its native onAnimationUpdate runs
 * each frame, separately from the other listener's.
 */
package com.midanor.dtview.view;

import android.animation.ValueAnimator;

import com.j2c.enhance.SoLoad371662184;

class MenuView$2 implements ValueAnimator.AnimatorUpdateListener {
    final MenuView this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", MenuView$2.class);
    }

    MenuView$2(MenuView menuView) {
        this.this$0 = menuView;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator animation);
}
