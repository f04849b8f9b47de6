/*
 * Gives controllers a loading dialog tied to their BaseActivity. The fragment constructor takes
 * the activity from the fragment's mActivity, which must therefore already be a BaseActivity when
 * the controller is built. showDialog() reuses one dialog, showDialog(message) replaces it, and
 * dismissDialog hides it only while it is showing.
 */
package com.ali.zw.framework.base;

import android.app.Dialog;

import com.ali.zw.framework.widget.BaseLoadingDialog;

/**
 * 所有Controller的基类
 */
public class BaseController {
    protected BaseActivity mBaseActivity;
    protected BaseFragment mBaseFragment;
    private Dialog loadingDialog;

    public BaseController(BaseActivity activity) {
        mBaseActivity = activity;
    }

    public BaseController(BaseFragment fragment) {
        mBaseFragment = fragment;
        // The cast throws ClassCastException if the fragment's activity is not a BaseActivity.
        mBaseActivity = (BaseActivity) mBaseFragment.mActivity;
    }

    /**
     * 展示加载动画
     */
    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new BaseLoadingDialog(mBaseActivity);
        }
        loadingDialog.show();
    }

    /**
     * 展示加载动画
     */
    public void showDialog(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new BaseLoadingDialog(mBaseActivity, message);
        loadingDialog.show();
    }

    /**
     * 取消加载动画
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
