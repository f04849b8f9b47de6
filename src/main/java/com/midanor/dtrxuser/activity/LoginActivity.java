/*
 * Supplies the dtuser_activity_login1 layout through initLayout. Its view lookup, setup and
 * listener hooks do nothing, so the screen shows that layout without wiring any behavior of its
 * own.
 */
package com.midanor.dtrxuser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ali.zw.framework.base.BaseActivity;
import com.midanor.dtrxuser.R;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.dtuser_activity_login1;
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
