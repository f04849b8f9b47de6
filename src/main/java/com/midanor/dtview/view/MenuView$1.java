/*
 * ValueAnimator listener tied to one MenuView, kept in this$0. Its native onAnimationUpdate runs
 * each animation frame, and MenuView exposes static accessors for its private fields.
 */
package com.midanor.dtview.view;

import android.animation.ValueAnimator;

import com.j2c.enhance.SoLoad371662184;

class MenuView$1 implements ValueAnimator.AnimatorUpdateListener {
    final MenuView this$0;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", MenuView$1.class);
    }

    MenuView$1(MenuView menuView) {
        this.this$0 = menuView;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator animation);
}
