/*
 * Handler created by UserLoginFragment.initData and passed to UserBlf. It holds a strong reference
 * to the fragment and receives messages in handleMessage on the looper of the thread that created
 * it.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class UserLoginHandler extends Handler {

    UserLoginFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{12425, 12426});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UserLoginHandler(UserLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public native void handleMessage(Message msg);

}
