/*
 * Routes a View click to a UserLogin: the constructor keeps the activity in a package-private
 * field, and the native onClick receives the clicked view.
 */
package com.eldero.android.zhejiang.util.jssdk.login;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class UserLoginClickListener implements View.OnClickListener {
    UserLogin userLogin;

    // Registers the native method implementations.
    static {
        fixHelper.fixfunc(new int[]{9245, 9246});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    UserLoginClickListener(UserLogin userLogin){
        this.userLogin = userLogin;
    }

    public native void onClick(View view);
}
