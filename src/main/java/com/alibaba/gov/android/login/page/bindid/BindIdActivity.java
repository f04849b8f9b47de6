/*
 * Page for binding an identity during phone login. It reads a skipVisible flag from its launch
 * extras and builds the route that carries that flag.
 */
package com.alibaba.gov.android.login.page.bindid;

import android.net.Uri;

import com.alibaba.gov.android.login.cons.PageCons;
import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

public class BindIdActivity extends BaseLoginActivity {
    @Override
    protected BaseLoginPresenter<?> createPresenter() {
        Uri uri = getUriFromIntent(getIntent(), PageCons.LOGIN_BIND_ID);
        boolean skipVisible = true;
        if(uri != null) {
            // A missing parameter defaults to true, so the skip button shows unless the flag reads
            // false or 0.
            skipVisible = uri.getBooleanQueryParameter("skipVisible", true);
        }
        return new BindIdPresenter(this, skipVisible);
    }

    public static String getBindIdUrl(boolean skipVisible) {
        return  PageCons.LOGIN_BIND_ID + "?skipVisible=" + skipVisible;
    }
}
