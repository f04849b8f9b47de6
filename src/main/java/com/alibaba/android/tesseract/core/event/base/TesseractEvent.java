/*
 * Carries one dispatched event: its type, trigger area, component, context, core instance,
 * parameters, a map of extra data and an optional rollback handler. Setters return the event
 * itself so calls can be chained. The constructor and the context and instance setters are
 * package-private, so only code in the base package can create an event and attach those two; the
 * rest can be set from anywhere.
 */
package com.alibaba.android.tesseract.core.event.base;

import android.content.Context;

import com.alibaba.android.tesseract.core.event.rollback.RollbackHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件基类
 */
public class TesseractEvent {
    protected String mTriggerArea;              // 触发区域
    protected String mEventType;                // 事件类型
    protected IDMComponent mComponent;          // 数据协议
    protected Context mContext;                 // 上下文
    protected ITesseractInstance mTesseractCore;        // tesseract核心实例
    protected Object mEventParams;              // 事件参数

    protected RollbackHandler mRollbackHandler;         // 事件回退执行接口

    /**
     * Keys map to values of any type; a later put with the same key replaces the earlier value.
     */
    protected Map<String, Object> mExtraDatas = new HashMap<>();      // 事件  扩展数据

    TesseractEvent() {

    }

    public Context getContext() {
        return mContext;
    }

    TesseractEvent setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public String getEventType() {
        return mEventType;
    }

    public TesseractEvent setEventType(String eventType) {
        this.mEventType = eventType;
        return this;
    }

    public IDMComponent getComponent() {
        return mComponent;
    }

    public TesseractEvent setComponent(IDMComponent component) {
        mComponent = component;
        return this;
    }

    public ITesseractInstance getTesseractCore() {
        return mTesseractCore;
    }

    TesseractEvent setTesseractInstance(ITesseractInstance TesseractCore) {
        mTesseractCore = TesseractCore;
        return this;
    }

    public TesseractEvent setExtraData(String key, Object extraData) {
        // A null key is ignored, but a null value is stored and later reads back as null.
        if (key != null) {
            mExtraDatas.put(key, extraData);
        }
        return this;
    }

    public TesseractEvent setExtraData(Map<? extends String, ? extends Object> map) {
        if (null != map) {
            mExtraDatas.putAll(map);
        }
        return this;
    }

    /**
     * 获取内置的 bizParams 参数
     *
     * @param key key 名
     * @return param 值
     */
    public Object getBizDXParams(String key) {

        // bizParams is looked up as a nested map inside the extra data; if it is absent or not a
        // Map, every key gives null.
        Object bizParams = mExtraDatas.get("bizParams");

        if (bizParams instanceof Map) {
            return ((Map) bizParams).get(key);
        }

        return null;
    }


    public <T> T getExtraData(String key) {
        // The cast to T is unchecked, so asking for the wrong type fails with ClassCastException
        // where the caller assigns the result, not here.
        return key == null ? null : (T) mExtraDatas.get(key);
    }


    public <T> T getEventParams() {
        T eventParams = null;
        try {
            eventParams = (T) mEventParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eventParams;
    }

    public TesseractEvent setEventParams(Object eventParams) {
        this.mEventParams = eventParams;
        return this;
    }

    public String getTriggerArea() {
        return mTriggerArea;
    }

    public TesseractEvent setTriggerArea(String triggerArea) {
        mTriggerArea = triggerArea;
        return this;
    }

    public void setRollbackListener(RollbackHandler handler) {
        this.mRollbackHandler = handler;
    }

    public void rollback() {
        // Without a registered handler, rollback does nothing.
        if (mRollbackHandler != null) {
            mRollbackHandler.rollback();
        }
    }
}
