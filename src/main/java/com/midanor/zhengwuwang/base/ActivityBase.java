package com.midanor.zhengwuwang.base;

import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;

import com.ali.zw.framework.widget.LoadingDialog;

/**
 * Root of the older app's screens: BaseActivity and the Kotlin account screens that set up their
 * own views build on it. It holds the screen's loading dialog (showDialog/dismissDialog), the same
 * one BaseController shows for its requests.
 */
public class ActivityBase extends BaseFragmentActivity {
    private LoadingDialog mLoadingDialog;

    public void showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
