/*
 * Hosts the phone-binding page; its only job is handing the base login activity a
 * BindPhonePresenter built with itself.
 */
package com.alibaba.gov.android.login.page.bindphone;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

/**
 * 功能描述：首次扫脸登录去绑定手机的页面</br>
 */
public class BindPhoneActivity extends BaseLoginActivity {

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        return new BindPhonePresenter(this);
    }
}
