/*
 * Base class for event subscribers. handleEvent applies optional per-type rate limiting, stores
 * the event, context, core instance, data context and component in fields, and then calls the
 * subclass's onHandleEvent. The helpers read those stored fields, so they return null or false
 * until handleEvent has run, and each call overwrites the previous event's state. Subclasses can
 * also write results back into the component's or the event's fields and dispatch follow-up
 * events, described in a JSON array, through the instance's event handler.
 */
package com.alibaba.android.tesseract.core.event;

import android.content.Context;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class TesseractBaseSubscriber implements ISubscriber {

    private static final String TAG = "TesseractBaseSubscriber";
    /**
     * 是否需要控制频次
     */
    protected boolean needControlFrequency = false;
    protected int intervalTime = 200;       // 事件间隔时间
    protected long lastTimeMillis = 0;      // 上一次点击时间
    protected String lastEventType = "";    // 上一次点击的事件类型
    protected Context mContext;             // 上下文
    protected IDMComponent mComponent;      // 数据协议
    protected IDMContext mIDMContext;     // 数据上下文
    protected TesseractEvent mEvent;        // 事件
    protected ITesseractInstance mInstance; // tesseract核心实例

    @Override
    public final void handleEvent(TesseractEvent event) {
        if (null == event) {
            return;
        }

        long curMillis = System.currentTimeMillis();
        // Throttling applies only after enableControlFrequency and only to repeats of the same
        // event type. Example with the default 200 ms: an accepted "toast" at 1000 and another at
        // 1150 differ by 150, so the second is dropped. A dropped event does not update
        // lastTimeMillis, so one at 1210 is measured from 1000 and passes. A null event type never
        // equals the stored one, so it is never throttled.
        if (curMillis - lastTimeMillis < intervalTime && needControlFrequency && lastEventType.equals(event.getEventType())) {
            return;
        }

        // The time and type are recorded before the context and instance checks, so an event that
        // is then rejected for missing context still starts a new throttling window.
        lastTimeMillis = curMillis;
        lastEventType = event.getEventType();

        mEvent = event;
        mContext = event.getContext();
        mInstance = event.getTesseractCore();
        if (mContext == null || mInstance == null) {
            return;
        }

        mIDMContext = mInstance.getDataContext();

        mComponent = event.getComponent();
        if (mComponent != null) {
            mComponent.updateModifiedCount(); // update modified count
        }
        // onHandleEvent runs only when both context and instance are non-null; the component may
        // still be null.
        onHandleEvent(event);

    }

    protected void enableControlFrequency() {
        this.needControlFrequency = true;
    }


    protected <T> T getViewParams(int index) {
        return getExtraListData("viewParams", index);
    }

    protected <T> T getExtraParams(int index) {
        return getExtraListData("extraParams", index);
    }

    protected <T> T getExtraData(String key) {
        return mEvent == null ? null : (T) mEvent.getExtraData(key);
    }

    /**
     * The extra data under paramName may be an Object array or a List; anything else, or an index
     * not below the size, yields null. The cast to T is unchecked, so a wrong element type fails
     * where the caller assigns it.
     */
    private <T> T getExtraListData(String paramName, int index) {
        if (mEvent == null) {
            return null;
        }

        Object viewParamsObj = mEvent.getExtraData(paramName);
        List<?> viewParams = null;
        if (viewParamsObj instanceof Object[]) {
            viewParams = Arrays.asList((Object[]) viewParamsObj);
        } else if (viewParamsObj instanceof List) {
            viewParams = (List<?>) viewParamsObj;
        }

        T data = null;
        if (viewParams != null && index < viewParams.size()) {
            data = (T) viewParams.get(index);
        }
        return data;
    }


    protected IDMEvent getIDMEvent() {
        if (mEvent == null) {
            return null;
        }
        Object params = mEvent.getEventParams();
        // The params are accepted only when they are an IDMEvent; any other type, or none, gives
        // null.
        return params instanceof IDMEvent ? (IDMEvent) params : null;
    }

    protected JSONObject getEventFields() {
        IDMEvent eventData = getIDMEvent();
        if (eventData == null) {
            return null;
        }
        JSONObject jFields = eventData.getFields();
        return jFields == null ? null : jFields;
    }

    protected boolean isRequestEvent() {
        JSONObject jFields = getEventFields();
        // fastjson's getBooleanValue yields false when the "request" key is missing, so false
        // covers both "no fields" and "no flag".
        return jFields != null ? jFields.getBooleanValue("request") : false;
    }

    /**
     * handle event when trigger event
     */
    protected abstract void onHandleEvent(TesseractEvent event);

    /*****************************************回写数据工具和方法*************************************************/


    protected boolean writeDataBackToComponent(IDMComponent component, Map<String, ? extends Object> data) {
        try {
            // Returns true only when a non-null component received a non-empty map. Any Throwable
            // is swallowed and gives false, while entries already put stay in place. Each written
            // pair is logged at error level.
            if (data != null && !data.isEmpty() && component != null) {

                for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
                    component.getFields().put(entry.getKey(), entry.getValue());
                    LogUtils.e(TAG, "writeDataBackToComponent:", entry.getKey(), String.valueOf(entry.getValue()));
                }

                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    protected boolean writeDataBackToComponent(Map<String, ? extends Object> data) {
        return writeDataBackToComponent(mComponent, data);
    }

    /**
     * write data back to event.fields, event.fields may be accessed by other events that triggered by previous one.
     */
    protected boolean writeDataBackToEvent(IDMEvent event, Map<String, ? extends Object> data) {
        // Writes only into an existing fields object; a null or empty map, a null event or null
        // fields give false and change nothing.
        if (data != null && !data.isEmpty() && event != null) {
            JSONObject fields = event.getFields();
            if (null != fields) {
                for (Map.Entry<String, ? extends Object> entry : data.entrySet()) {
                    fields.put(entry.getKey(), entry.getValue());
                }
                return true;
            }
        }
        return false;
    }

    protected boolean writeDataBackToEvent(Map<String, ? extends Object> data) {
        IDMEvent event = getIDMEvent();
        return writeDataBackToEvent(event, data);
    }

    /****************************************触发当前事件之后的后置事件***************************************************/
    protected void handleNextEvent(JSONArray nextEvents) {
        handleNextEvent(nextEvents, null);
    }

    protected void handleNextEvent(JSONArray nextEvents, Object object) {

        // 执行DMEvent后置的一系列事件
        if (null != nextEvents && !nextEvents.isEmpty()) {
            // Entries that are not JSON objects are skipped; each remaining object is dispatched
            // in array order, and all of them share the same extra data.
            for (Object origin : nextEvents) {
                if (origin instanceof JSONObject) {
                    dispatchNextEvent((JSONObject) origin, object);
                }
            }
        }
    }

    /**
     * 执行DMEvent后置的一系列事件
     */
    private void dispatchNextEvent(JSONObject json, Object extraData) {
        // Without a core instance or an event handler, the follow-up is silently dropped;
        // mInstance is set by handleEvent, so this needs an event handled first.
        if (mInstance == null) {
            return;
        }
        TesseractEventHandler cp = mInstance.getEventHandler();
        if (cp == null) {
            return;
        }

        TesseractEvent event = cp.buildTesseractEvent();
        String type = json.getString("type");
        event.setEventType(type);

        // The "type" string becomes both the event type and the DMEvent type, and the nested
        // "fields" object becomes its fields. Only the type, the params and the optional
        // "extraData" entry are set here before dispatching.
        DMEvent dmEvent = new DMEvent(type, json.getJSONObject("fields"), null);
        event.setEventParams(dmEvent);
        if (extraData != null) {
            event.setExtraData("extraData", extraData);
        }
        cp.dispatchEvent(event);
    }
}
