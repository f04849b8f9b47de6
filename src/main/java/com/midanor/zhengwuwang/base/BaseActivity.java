/*
 * Base for activities that fixes the setup order in onCreate: layout from initLayout, ButterKnife
 * binding, then the findViews, getIntentData, initViews, addListeners and requestOnCreate hooks,
 * and last registration with BaseApplication. It tracks resumed state for controllers through
 * isResumedState, reports page entry and exit to the monitor on resume and pause, and disposes a
 * pending permission subscription on destroy. It also hides the soft keyboard on taps that reach
 * the activity and offers helpers that start other activities, some finishing this one.
 */
package com.midanor.zhengwuwang.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.alibaba.zjzwfw.monitor.NewZWMonitorUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends ActivityBase implements IPageMonitor {
    protected RxPermissions mRxPermissions;
    /**
     * Subscription from a permission request; subclasses store it here so onDestroy can dispose
     * it.
     */
    protected Disposable mPermissionsDisposable;

    public BaseActivity mBaseActivity;
    /**
     * Read by BaseController.isCurrentResumed to tell whether this screen is in the foreground.
     */
    private boolean mIsResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseActivity = this;
        mRxPermissions = new RxPermissions(this);
        setContentView(initLayout());
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        findViews();
        // Runs after findViews and before initViews, so initViews can rely on intent data already
        // read.
        getIntentData();
        initViews();
        addListeners();
        requestOnCreate();
        BaseApplication.addCurrentActivity(mBaseActivity);
    }


    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a permission result from being delivered after the activity is
        // destroyed.
        if (mPermissionsDisposable != null && !mPermissionsDisposable.isDisposed()) {
            mPermissionsDisposable.dispose();
        }

    }

    public abstract void getIntentData();

    public abstract void initViews();

    public void findViews() {
    }

    public abstract void addListeners();

    protected void requestOnCreate() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
        NewZWMonitorUtils.pageIn(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResumed = false;
        NewZWMonitorUtils.pageOut(this, null);

    }


    boolean isResumedState() {
        return mIsResumed;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白处，隐藏键盘
        InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent receives only touches that no view consumed, so this reacts to
        // taps on empty space, and only when some view holds focus with a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null &&
                getCurrentFocus().getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
        return super.onTouchEvent(event);
    }

    @Deprecated
    public void turnToActivity(Class<?> activityName) {
        Intent intent = new Intent(mBaseActivity, activityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mBaseActivity.startActivity(intent);
    }

    @Deprecated
    public void turnToActivityWithFinish(Class<?> activityName) {
        Intent intent = new Intent(mBaseActivity, activityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mBaseActivity.startActivity(intent);
        mBaseActivity.finish();
    }

    /**
     * Unlike the overloads of the same name, this one finishes the current activity after starting
     * the next.
     */
    @Deprecated
    public void turnToActivity(Class<?> activityName, Bundle bundle) {
        Intent intent = new Intent(this, activityName);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /** Opens the screen with "classname" telling it where it was opened from, and finishes this one. */
    public void turnToActivityWithFinish(Class<?> activityName, String classname) {
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        turnToActivity(activityName, bundle);
    }

    /** Opens the screen with the int "classname" (an account type), keeping this one. */
    public void turnToActivityWithInt(Class<?> activityName, int classname) {
        Bundle bundle = new Bundle();
        bundle.putInt("classname", classname);
        turnToActivityWithoutFinish(activityName, bundle);
    }

    /**
     * Same as the Bundle overload of turnToActivity, but this activity stays on the back stack.
     */
    @Deprecated
    public void turnToActivityWithoutFinish(Class<?> activityName, Bundle bundle) {
        Intent intent = new Intent(this, activityName);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Deprecated
    public void turnToActivity(Class<?> activityName, String classname) {
        Intent intent = new Intent(mBaseActivity, activityName);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mBaseActivity.startActivity(intent);
    }


    public abstract int initLayout();

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * result is assigned.
     */
    public <T extends View> T findViewByIdWithAutoCast(@IdRes int id) {
        return (T) super.findViewById(id);
    }
}
