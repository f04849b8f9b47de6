/*
 * A click listener for CheckGuideFragment with a native onClick. The static block calls
 * fixHelper.fixfunc first, and the constructor fixes which fragment it serves.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CheckGuideFragment$1 implements View.OnClickListener
{
    CheckGuideFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{9230, 9231});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckGuideFragment$1(CheckGuideFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public native void onClick(View view);
}
