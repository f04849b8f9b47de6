/*
 * Base for activities: onCreate sets the layout from initLayout, then calls findView, initView and
 * initListener in that order, so subclasses look up views before initialising them and attach
 * listeners last. Each instance adds itself to BaseApplication's activity list when created and
 * removes itself when destroyed. The navigation helpers build an explicit Intent to a class; the
 * turnToActivity variants also finish this activity, while turnToActivityNoFinish and
 * turnToNextActivity keep it on the back stack. The loading-dialog helpers share the single
 * mLoadingDialog field.
 */
package com.ali.zw.framework.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ali.zw.framework.widget.BaseLoadingDialog;

/**
 * 基类Activity，所有Activity都必须继承它
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    private Dialog mLoadingDialog;
    private Boolean mIsChangeStatusBar = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findView, since view lookups on an activity without
        // content return null.
        setContentView(initLayout());
        findView();
        initView(savedInstanceState);
        initListener();
        // Registration runs after the subclass hooks, so an activity whose setup throws is never
        // added to the list.
        BaseApplication.addCurrentActivity(this);
    }

    public void setChangeStatusBar(Boolean isChangeStatusBar) {
        mIsChangeStatusBar = isChangeStatusBar;
    }


    protected abstract void findView();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initListener();

    @LayoutRes
    protected abstract int initLayout();


    /**
     * 默认不移除原来的activity
     */
    public void turnToActivityNoFinish(Class<?> da) {
        Intent intent = new Intent(this, da);
        startActivity(intent);
    }

    /**
     * 默认移除原来的activity
     */
    public void turnToActivity(Class<?> da) {
        Intent intent = new Intent(this, da);
        startActivity(intent);
        finish();
    }

    public void turnToActivity(Class<?> da, Bundle extras) {
        Intent intent = new Intent(this, da);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    public void turnToActivity(Class<?> da, String action, Bundle extras) {
        Intent intent = new Intent(this, da);
        intent.putExtras(extras);
        intent.setAction(action);
        startActivity(intent);
        finish();
    }

    public void turnToActivity(Class<?> da, String action) {
        Intent intent = new Intent(this, da);
        intent.setAction(action);
        startActivity(intent);
        finish();
    }

    public void turnToNextActivity(Class<?> da) {
        Intent intent = new Intent(this, da);
        startActivity(intent);
    }

    public void turnToNextActivity(Class<?> da, Bundle extras) {
        Intent intent = new Intent(this, da);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Without an explicit request code, results come back to onActivityResult with code 0.
     */
    public void turnToActivityForResult(Class<?> da) {
        Intent intent = new Intent(this, da);
        startActivityForResult(intent, 0);
    }

    public void turnToActivityForResult(Class<?> da, int requestCode) {
        Intent intent = new Intent(this, da);
        startActivityForResult(intent, requestCode);
    }

    public void turnToActivityForResult(Class<?> da, Bundle extras) {
        Intent intent = new Intent(this, da);
        intent.putExtras(extras);
        startActivityForResult(intent, 0);
    }

    public void turnToActivityForResult(Class<?> da, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, da);
        intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 展示加载动画
     */
    public void showDialog() {
        // The message-less variant creates its dialog lazily and reuses it on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new BaseLoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /**
     * 展示加载动画
     */
    public void showDialog(String message) {
        // The message variant always replaces the field with a new dialog, dismissing a visible
        // one first so it is not left on screen.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new BaseLoadingDialog(this, message);
        mLoadingDialog.show();
    }

    /**
     * 取消加载动画
     */
    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addCurrentActivity in onCreate, so the list holds only activities that have
        // not been destroyed.
        BaseApplication.removeCurrentActivity(this);
    }


}
