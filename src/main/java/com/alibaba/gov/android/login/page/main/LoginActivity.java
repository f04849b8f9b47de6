/*
 * Hosts the main login screen, driven by LoginPresenter, with its own title bar in place of the
 * base one. A stored token counts as a finished login: on resume the screen closes once a token
 * exists, and on destroy a failed login is reported through WrapperLoginCallback if none exists.
 */
package com.alibaba.gov.android.login.page.main;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.gov.android.login.R;
import com.alibaba.gov.android.login.WrapperLoginCallback;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.util.LoginUtil;

public class LoginActivity extends BaseLoginActivity {

    @Override
    protected void initViews() {
        super.initViews();
        hideTitleBar();
        findViewById(R.id.login_title_bar).setVisibility(View.VISIBLE);
        // Tapping anywhere on this title bar closes the page.
        findViewById(R.id.login_title_bar).setOnClickListener(view -> finish());
    }

    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = LoginUtil.getToken();
        if (!TextUtils.isEmpty(token)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        String token = LoginUtil.getToken();
        if (TextUtils.isEmpty(token)) {
            new WrapperLoginCallback().onError("login failed", "登录失败");
        }
    }
}
