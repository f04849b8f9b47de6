/*
 * A click listener holding one AuthWaysLegalPersonActivity. Its onClick is native, so the effect
 * of a click is not visible in Java.
 */
package com.midanor.zjzwfw.feature.account.legal.authlevel;

import android.view.View;

import com.j2c.enhance.SoLoad371662184;

class AuthWayClickListener implements View.OnClickListener {

    /**
     * This is set once in the constructor and gives the native onClick its screen.
     */
    final AuthWaysLegalPersonActivity activity;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                AuthWayClickListener.class);
    }

    AuthWayClickListener(AuthWaysLegalPersonActivity activity){
        this.activity = activity;
    }

    @Override
    public native void onClick(View view);
}
