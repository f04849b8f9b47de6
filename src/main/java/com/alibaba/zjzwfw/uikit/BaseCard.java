/*
 * Base class for home-page cards. init stores the context, style and ready callback, then calls
 * the subclass's prepareData, then logs a "home_card_show" event named after the concrete class.
 * Subclasses set dataReady and call the callback once their data has arrived, and getView then
 * builds the view.
 */
package com.alibaba.zjzwfw.uikit;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.view.View;

import com.alibaba.zjzwfw.logger.ZWLogger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCard implements LifecycleObserver {
    protected Context mContext = null;
    protected boolean dataReady = false;
    protected OnDataReadyCallback mOnDataReadyCallback;
    /**
     * Stays -1 until setId is called.
     */
    protected int id = -1;
    protected int mStyle;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Called on ON_DESTROY only after the card is added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    abstract public void onDestroy();

    abstract public void prepareData();

    abstract public View getView();

    public boolean isDataReady() {
        return dataReady;
    }

    public void setDataReady(boolean value) {
        dataReady = value;
    }

    public void init(Context context, int cardStyle, OnDataReadyCallback callback) {
        mContext = context;
        mStyle = cardStyle;
        // The callback is stored before prepareData runs, so a subclass that finishes loading
        // right away, or asynchronously, can already call it.
        mOnDataReadyCallback = callback;
        prepareData();
        commitEvent();
    }

    private void commitEvent(){
        String eventId = "home_card_show";
        Map<String, String> params = new HashMap<>();
        // The simple class name, for example "BSDTCard", tells apart which card was shown.
        params.put("cardName", getClass().getSimpleName());
        ZWLogger.loggerEvent(eventId, params);
    }

    public interface OnDataReadyCallback {
        void onDataReady();
    }

}
