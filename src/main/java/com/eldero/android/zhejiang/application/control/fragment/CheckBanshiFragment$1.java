/*
 * Handles view clicks for a CheckBanshiFragment through a native onClick that has no Java body;
 * the static block calls fixHelper.fixfunc before any instance can exist.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class CheckBanshiFragment$1 implements View.OnClickListener
{
    /**
     * This is the fragment passed to the constructor, and it is never reassigned. The fragment's
     * static access$ methods take this reference to reach its private members.
     */
    CheckBanshiFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{8610, 8611});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckBanshiFragment$1(CheckBanshiFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public native void onClick(View view);
   
}
