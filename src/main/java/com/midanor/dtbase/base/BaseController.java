/*
 * Base class for controllers tied to an activity or fragment, owning one loading dialog that is
 * shown against the activity.
 */
package com.midanor.dtbase.base;

import android.app.Dialog;

import com.ali.zw.framework.base.BaseActivity;
import com.ali.zw.framework.base.BaseFragment;
import com.midanor.dtbase.dialog.LoadingDialog;

/**
 * Controller 基类
 */

public class BaseController {

    protected BaseActivity mBaseActivity;
    protected BaseFragment mBaseFragment;
    private Dialog loadingDialog;

    public BaseController(BaseActivity mainActivity) {
        this.mBaseActivity = mainActivity;
    }

    public BaseController(BaseFragment fragment) {
        this.mBaseFragment = fragment;
        // The fragment's activity is cast to BaseActivity because the dialog needs it as its
        // context.
        mBaseActivity = (BaseActivity) fragment.mActivity;
    }

    public void showDialog() {
        // The cached dialog is reused, so a dialog built earlier with custom text keeps that text
        // here.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mBaseActivity);
        }
        loadingDialog.show();
    }

    public void showDialog(String text) {
        // Any showing dialog is closed and then replaced, because the text can only be set when
        // the dialog is constructed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(mBaseActivity, text);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
