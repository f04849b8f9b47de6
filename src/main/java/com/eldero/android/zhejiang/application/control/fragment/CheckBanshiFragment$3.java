/*
 * A Handler for CheckBanshiFragment whose handleMessage is native. It receives Messages on the
 * thread whose Looper it was created on.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class CheckBanshiFragment$3 extends Handler
{
    CheckBanshiFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{8778, 8779});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The implicit super() call is the no-argument Handler constructor, so this must run on a
     * thread that has a Looper, such as the main thread, or it throws.
     */
    CheckBanshiFragment$3(CheckBanshiFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public native void handleMessage(Message msg);

}
