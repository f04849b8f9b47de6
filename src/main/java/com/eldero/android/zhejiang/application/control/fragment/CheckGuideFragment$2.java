/*
 * A Handler for CheckGuideFragment with a native handleMessage. Because the implicit super() call
 * is Handler(), it must be built on a thread that has a Looper.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class CheckGuideFragment$2 extends Handler
{
    CheckGuideFragment this$0;

    static {
        fixHelper.fixfunc(new int[]{9184, 9185});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    CheckGuideFragment$2(CheckGuideFragment fragment)
    {
        this.this$0 = fragment;
    }

    @Override
    public native void handleMessage(Message msg);
}
