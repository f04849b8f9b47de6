/*
 * Overrides the BaseActivity hooks for layout, view lookup, view setup and listeners, and adds no
 * views or listeners of its own.
 */
package com.midanor.dtrxuser.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ali.zw.framework.base.BaseActivity;

/**
 * 个人注册
 */

public class RegisterActivity extends BaseActivity {
    @Override
    protected int initLayout() {
        return 0;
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
