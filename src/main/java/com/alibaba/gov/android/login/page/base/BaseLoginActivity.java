/*
 * Hosts a login page whose content is built by a presenter. initData creates the presenter through
 * the subclass hook, has it render its default state, and sets the title from it. initViews then
 * adds the presenter's fragment to the body container, so it relies on initData having run first.
 * Events from the event bus are forwarded to the presenter, and presenters show and hide one
 * lazily created loading dialog around network calls. getUriFromIntent turns the launching
 * Intent's extras into a query string on a base URI so subclasses can read launch options.
 */
package com.alibaba.gov.android.login.page.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.gov.android.login.R;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseLoginActivity extends BaseActivity {
    protected BaseLoginPresenter<?> presenter;
    private LoadingDialog dialog;

    @Override
    protected void findViews() {

    }

    @Override
    protected void initViews () {
        showTitleBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment fragment = presenter.createFragment();
        fragmentTransaction.add(R.id.common_tesseract_body, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData(Intent intent) {
        presenter = createPresenter();
        // Passing null makes the presenter render the state it was constructed with.
        presenter.setState(null);
        getTitleBar().setTitle(pageTitle());
    }

    @Override
    protected String pageTitle() {
        // An empty title is returned while no presenter exists yet.
        return presenter == null ? "" : presenter.pageTitle();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_activity_layout;
    }

    protected abstract BaseLoginPresenter<?> createPresenter();

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Delivered because needEventBus returns true. Every TransformEvent goes to the presenter,
     * whose subclass override reads the input.
     */
    @Subscribe
    public void onEvent(TransformEvent event) {
        presenter.onEvent(event);
    }

    public void showDialog() {
        // The dialog is created once per activity and reused, and the isShowing check stops
        // repeated calls from showing it twice.
        if(dialog == null) {
            dialog = new LoadingDialog(this);
        }
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped on destroy so it does not outlive the activity's
        // window.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * 将Intent页面Bundle参数组装成urlParams
     * @param intent 待解析的Intent
     * @param base 基础URI
     * @return 可用的参数扩展的URI
     */
    protected Uri getUriFromIntent(Intent intent, String base) {
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            Set<String> keySet = bundle.keySet();
            boolean isFirst = true;
            StringBuilder builder = new StringBuilder(base);
            for(String key : keySet) {
                if(isFirst) {
                    isFirst = false;
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                // getString yields null for an extra that is not a String, and the builder appends
                // that as the text null.
                String value = bundle.getString(key);
                builder.append(key).append("=").append(value);
            }
            return Uri.parse(builder.toString());
        }
        // With no extras, the base URI is parsed as it is.
        return Uri.parse(base);
    }
}
