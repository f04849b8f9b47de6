/*
 * Base for screen controllers bound to a BaseActivity, or to a BaseFragment and its host activity.
 * Each controller registers itself on the default EventBus when constructed and stays registered
 * until unregisterEventBus is called. It adds a loading dialog shared by both showDialog
 * overloads, a key-value cache stored as User rows through UserDao, fields holding the last
 * request's parameters, and navigation helpers that start activities from the bound activity.
 */
package com.midanor.zhengwuwang.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class BaseController {

    public BaseActivity mBaseActivity;
    public BaseFragment mBaseFragment;
    private Dialog loadingDialog;


    public BaseController(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        // The check avoids a second registration, which EventBus rejects for a subscriber already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public BaseController(BaseFragment baseFragment) {
        this.mBaseFragment = baseFragment;
        // The host must be a BaseActivity or this cast throws; if the fragment is not yet
        // attached, getActivity returns null, a case the null check in isCurrentResumed covers.
        this.mBaseActivity = (BaseActivity) baseFragment.getActivity();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A request's reply on the EventBus, as VolleyRequestUtil posts it; each controller that asks
     * the server subscribes its own.
     */
    public void callback(com.ali.zw.framework.base.message.CallbackMessage message) {
    }

    //判断当前activity是否是可见的
    protected boolean isCurrentResumed() {
        return mBaseActivity != null && mBaseActivity.isResumedState();
    }

    protected void setCacheData(String key, String data) {
        // insertOrReplace keeps one row per key, so saving under an existing key overwrites the
        // earlier data.
        BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User(key, data));
    }

    public User getCacheData(String key) {
        UserDao userDao = BaseApplication.sDaoSession.getUserDao();
        // Returns null when nothing has been stored under the key.
        User unique = userDao.queryBuilder().where(UserDao.Properties.Id.eq(key)).build().unique();
        return unique;
    }

    @Deprecated
    public void turnToActivity(Class<?> activityName) {
        Intent intent = new Intent(mBaseActivity, activityName);
        mBaseActivity.startActivity(intent);
    }

    /**
     * Starts the next activity and finishes the bound one, without the single-top flag used by the
     * classname overloads.
     */
    @Deprecated
    public void turnToActivityWithFinish(Class<?> activityName) {
        Intent intent = new Intent(mBaseActivity, activityName);
        mBaseActivity.startActivity(intent);
        mBaseActivity.finish();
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

    /**
     * Passes classname in the extras, starts with FLAG_ACTIVITY_SINGLE_TOP, then finishes the
     * bound activity.
     */
    @Deprecated
    public void turnToActivityWithFinish(Class<?> activityName, String classname) {
        Intent intent = new Intent(mBaseActivity, activityName);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mBaseActivity.startActivity(intent);
        mBaseActivity.finish();
    }

    @Deprecated
    public void turnToNextActivity(Class<?> activityName, Bundle bundle) {
        Intent intent = new Intent(mBaseActivity, activityName);
        intent.putExtras(bundle);
        mBaseActivity.startActivity(intent);
    }

    /**
     * The text argument is not used; the dialog is built on the bound activity itself.
     */
    public void showDialog(String s) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mBaseActivity);
        }
        loadingDialog.show();

    }

    public void showDialog() {
        Activity activity = mBaseActivity;
        // Climbs to the outermost activity so the dialog of an embedded child activity is built on
        // its top-level parent.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        // Built once and reused by both overloads, so whichever runs first decides which activity
        // the dialog belongs to.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();

    }

    public void dismissDialog() {
        // Does nothing if no dialog was ever created.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The last request this controller sent: URL (or body), tag, Volley method (0 GET, 1 POST)
     * and the codes its answer comes back under on the EventBus.
     */
    protected String mRequestUrl;
    protected String mRequestTag;
    protected int mRequestMethod;
    protected int mSuccessCode;
    protected int mErrorCode;

    /**
     * Stores the values only; the fields keep the last call's values until the next call.
     */
    public void saveRequestParams(String url, String tag, int method, int successCode, int errorCode) {
        mRequestUrl = url;
        mRequestTag = tag;
        mRequestMethod = method;
        mSuccessCode = successCode;
        mErrorCode = errorCode;
    }

    /**
     * Returns the message unchanged; the code is ignored here.
     */
    public String errInfo(int code, String message) {
        return message;
    }

    /**
     * Call this when the screen goes away, otherwise the bus keeps a reference to this controller
     * and goes on delivering events to it.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
