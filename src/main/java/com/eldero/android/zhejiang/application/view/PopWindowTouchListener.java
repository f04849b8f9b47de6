/*
 * Touch listener that dismisses its PopWindowBackground on every touch event it receives, whether
 * down, move or up. It returns true so the event is consumed and goes no further.
 */
package com.eldero.android.zhejiang.application.view;

import android.view.MotionEvent;
import android.view.View;

class PopWindowTouchListener implements View.OnTouchListener{

    final PopWindowBackground popWindowBackground;
    PopWindowTouchListener (PopWindowBackground popWindowBackground){
        this.popWindowBackground = popWindowBackground;
    }
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        popWindowBackground.dismiss();
        return true;
    }

}
