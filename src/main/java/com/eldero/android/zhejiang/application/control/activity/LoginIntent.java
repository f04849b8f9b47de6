/*
 * Screen with a login button and a back bar whose views ButterKnife binds through
 * LoginIntent_ViewBinding. Both clicks go to the one native onClick, and every lifecycle method
 * here is native, bound at class load by the static fixfunc call.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.platform.R;

public class LoginIntent extends BaseActivity {

    @BindView(com.eldero.android.zhejiang.activity.R.id.user_to_login) Button userToLogin;
    @BindView(R.id.top_back_rl) RelativeLayout topBackRl;

    // The native method bodies are supplied by the hot-patch library
    static {
        fixHelper.fixfunc(new int[]{974, 975, 976, 977, 978});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists2.class.toString();
        }
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    protected native void onStop();

    @Override
    protected native void onDestroy();

    /**
     * Both ids route here; the view argument tells which one was tapped.
     */
    @OnClick({com.eldero.android.zhejiang.activity.R.id.user_to_login, R.id.top_back_rl})
    public native void onClick(View view);
}
