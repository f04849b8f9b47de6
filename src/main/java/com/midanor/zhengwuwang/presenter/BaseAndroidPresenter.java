/*
 * Presenter base that keeps the Application passed at construction and hands it back to subclasses
 * through getApplication.
 */
package com.midanor.zhengwuwang.presenter;

import android.app.Application;

public abstract class BaseAndroidPresenter extends BasePresenter {
    private Application mApplication;

    protected BaseAndroidPresenter(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }
}
