/*
 * Base for homepage cards that load data asynchronously and then supply a view. init stores the
 * context, style and callback, then calls prepareData. A subclass sets dataReady and invokes the
 * callback once its loads finish, and getView then builds the view from what was loaded.
 */
package com.ali.zw.biz.homepage.cards;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.view.View;

public abstract class BaseCard implements LifecycleObserver {
    public interface OnDataReadyCallback {
        void onDataReady();
    }

    protected int mStyle;
    protected OnDataReadyCallback mOnDataReadyCallback;
    protected boolean dataReady = false;
    protected Context mContext = null;
    protected int id = -1;

    public abstract void prepareData();

    public abstract View getView();

    /**
     * The callback is stored before prepareData runs because a subclass may report readiness
     * synchronously inside prepareData, as HeadTitleCard does.
     */
    public void init(Context context, int style, OnDataReadyCallback callback) {
        mContext = context;
        mStyle = style;
        mOnDataReadyCallback = callback;
        prepareData();
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isDataReady() {
        return dataReady;
    }

    public void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }


    /**
     * Runs on ON_DESTROY only if the card has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();
}
