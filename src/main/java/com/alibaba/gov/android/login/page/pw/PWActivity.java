/*
 * Password login screen that only supplies a PWPresenter, leaving layout and lifecycle to
 * BaseLoginActivity.
 */
package com.alibaba.gov.android.login.page.pw;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

public class PWActivity extends BaseLoginActivity {

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        return new PWPresenter(this);
    }

}
