/*
 * Routes UI trigger events from a dynamic view framework to subscribers registered per event type.
 * Subscribers sit in a map from type to list; onReceiveEvent reads a trigger name from the event
 * data and looks up the events the component configures under that name. It builds one
 * TesseractEvent per configured event, or a single one named after the trigger when none are
 * configured, and dispatchEvent hands each to every subscriber of its type. After destroy,
 * dispatch stops delivering and the subscriber map is emptied, while a separate current-event slot
 * is left for callers to set and clear.
 */
package com.alibaba.android.tesseract.core.event.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.container.vfw.util.UMLLUtil;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TesseractEventHandler implements OnDynamicEventListener {

    /**
     * These keys serve twice: onReceiveEvent reads values from the dinamicContext map under them
     * and stores them into the built event's extra data under the same names.
     */
    public static final String KEY_DXEVENT = "DXEvent";

    public static final String KEY_BIZ_PARAMS = "bizParams";
    public static final String KEY_VIEW_PARAMS = "viewParams";
    public static final String KEY_EXTRA_PARAMS = "extraParams";

    public static final String KEY_TRIGGER_VIEW_HOLDER = "triggerViewHolder";

    private static final String TAG = "TesseractEventHandler";

    protected ITesseractInstance mInstance;

    protected Context mContext;

    /**
     * Once true, dispatchEvent returns before looking up any subscriber.
     */
    protected boolean mDestroyed = false;

    /**
     * 事件订阅者，一次可以注册多组订阅者
     */
    protected Map<String, List<ISubscriber>> mEventSubscribers;

    /**
     * Only the setter, getter and destroyCurrentEvent touch this; dispatching neither sets nor
     * clears it.
     */
    protected TesseractEvent mCurrentEvent;

    public TesseractEventHandler(ITesseractInstance instance) {
        // The map is created before the null check, and a null instance throws
        // IllegalArgumentException.
        this.mEventSubscribers = new HashMap<>();
        if (instance == null) {
            throw new IllegalArgumentException("instance can not be null");
        }

        this.mInstance = instance;
        this.mContext = mInstance.getContext();
    }

    /**
     * Creates and stores an empty list on first use, so callers can add to the returned list and
     * the change stays in the map.
     */
    private List<ISubscriber> getSubscriberList(String type) {
        List<ISubscriber> list = mEventSubscribers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            mEventSubscribers.put(type, list);
        }
        return list;
    }

    /**
     * Null type or subscriber is ignored; a subscriber already present (by equals) is not added
     * twice, and insertion order is delivery order.
     */
    public void addSubscriber(String type, ISubscriber purchaseSubscriber) {
        if (type == null || purchaseSubscriber == null) {
            return;
        }

        List<ISubscriber> subscribers = getSubscriberList(type);
        if (!subscribers.contains(purchaseSubscriber)) {
            subscribers.add(purchaseSubscriber);
        }
    }

    /**
     * Clearing before adding leaves exactly one subscriber for the type, dropping any earlier
     * ones.
     */
    public void replaceSubscriber(String type, ISubscriber purchaseSubscriber) {
        if (type == null || purchaseSubscriber == null) {
            return;
        }

        List<ISubscriber> list = getSubscriberList(type);
        list.clear();
        list.add(purchaseSubscriber);
    }

    /**
     * Each entry goes through addSubscriber, so null keys or values are skipped and duplicates are
     * not added.
     */
    public void addSubscribers(Map<String, ? extends ISubscriber> eventSubscriber){
        if(eventSubscriber == null || eventSubscriber.isEmpty()) return;

        for(Map.Entry<String, ? extends ISubscriber> entry:eventSubscriber.entrySet()){
            if(entry==null) continue;
            String type = entry.getKey();
            ISubscriber subscriber = entry.getValue();
            addSubscriber(type,subscriber);
        }

    }

    /**
     * Each call gives a fresh event carrying the current context and instance; after destroy the
     * context is null.
     */
    public TesseractEvent buildTesseractEvent(){
        return new TesseractEvent().setContext(this.mContext).setTesseractInstance(this.mInstance);
    }


    @Override
    public void onReceiveEvent(View view, String module, Object data, Object cellModule, Object dinamicContext, ArrayList viewParams) {
        // Logged for every received event, before any of the checks below.
        UMLLUtil.logUIEventAliUmbrellaUIEventTouch(mInstance.getBizName(), null, data);

        // The trigger name is the first element of a non-empty List, the String itself, or the
        // first element of a non-empty array; e.g. data ["tap","x"] gives "tap". Other shapes
        // leave it null and nothing is dispatched.
        Object dxFieldValue = null;
        if (data instanceof List && !((List) data).isEmpty()) {
            dxFieldValue = ((List) data).get(0);
        } else if (data instanceof String) {
            dxFieldValue = data;
        } else if (data instanceof Object[] && ((Object[]) data).length > 0) {
            dxFieldValue = ((Object[]) data)[0];
        }

        // Dispatch needs a String trigger, a Map context and a non-null view; otherwise the event
        // is silently dropped.
        if (dxFieldValue instanceof String && dinamicContext instanceof Map && view != null) {
            Object oComponent = ((Map) dinamicContext).get("DinamicXComponent");
            Object oViewHolder = ((Map) dinamicContext).get(KEY_TRIGGER_VIEW_HOLDER);
            // Without an IDMComponent under "DinamicXComponent" there is nothing to attach events
            // to, so processing stops.
            if (!(oComponent instanceof IDMComponent)) {
                LogUtils.e(TAG, "oComponent is null");
                return;
            }
            IDMComponent component = (IDMComponent) oComponent;

            int componentStatus = component.getStatus();
            LogUtils.e(TAG, "onReceiveEvent", "component", component.getType(), component.getTag(), "status:", String.valueOf(componentStatus));
            // A missing event map or no entry for the trigger gives null, which selects the
            // direct-dispatch branch below.
            List<IDMEvent> list = component.getEventMap() != null ? component.getEventMap().get((String) dxFieldValue) : null;

            // components in status 1 do not dispatch events
            if (componentStatus == 1)
                return;
            // Each configured event becomes its own TesseractEvent typed by the event's type, with
            // the event as its params; entries that are null or have empty types are skipped, so
            // types "a" and "" dispatch only "a".
            if (list != null) {// events configured on the component
                for (int i = 0; i < list.size(); i++) {
                    IDMEvent idmEvent = list.get(i);
                    if (idmEvent == null) continue;
                    String eventType1 = idmEvent.getType();
                    LogUtils.e(TAG, "onReceiveEvent", "eventType", eventType1);
                    if (TextUtils.isEmpty(eventType1)) continue;
                    TesseractEvent tesseractEvent = buildTesseractEvent().setEventType(eventType1);
                    tesseractEvent.setExtraData(KEY_VIEW_PARAMS, viewParams);
                    tesseractEvent.setExtraData(KEY_EXTRA_PARAMS, data);
                    tesseractEvent.setExtraData(KEY_BIZ_PARAMS, ((Map) dinamicContext).get(KEY_BIZ_PARAMS));
                    tesseractEvent.setExtraData(KEY_DXEVENT, ((Map) dinamicContext).get(KEY_DXEVENT));
                    tesseractEvent.setExtraData(KEY_TRIGGER_VIEW_HOLDER, oViewHolder);
                    tesseractEvent.setComponent(component);
                    tesseractEvent.setTriggerArea((String) dxFieldValue);
                    tesseractEvent.setEventParams(idmEvent);
                    dispatchEvent(tesseractEvent);
                }
            } else if (componentStatus != 1) {// no configured events: dispatch the trigger name itself
                LogUtils.e(TAG, "send event directly: ", String.valueOf(dxFieldValue));
                TesseractEvent tesseractEvent = buildTesseractEvent().setEventType(String.valueOf(dxFieldValue));
                tesseractEvent.setExtraData(KEY_VIEW_PARAMS, viewParams);
                tesseractEvent.setExtraData(KEY_EXTRA_PARAMS, data);
                tesseractEvent.setExtraData(KEY_BIZ_PARAMS, ((Map) dinamicContext).get(KEY_BIZ_PARAMS));
                tesseractEvent.setExtraData(KEY_DXEVENT, ((Map) dinamicContext).get(KEY_DXEVENT));
                tesseractEvent.setExtraData(KEY_TRIGGER_VIEW_HOLDER, oViewHolder);
                tesseractEvent.setComponent(component);
                tesseractEvent.setTriggerArea((String) dxFieldValue);
                tesseractEvent.setEventParams(null);
                dispatchEvent(tesseractEvent);
            }
        }
    }

    /**
     * Logging happens even for events that are then dropped because their type is null or the
     * handler is destroyed.
     */
    public void dispatchEvent(TesseractEvent event) {
        UMLLUtil.logInfoUltronPostEvent(event);
        String type = event.getEventType();
        if (type == null || mDestroyed) {
            return;
        }

        List<ISubscriber> subscribers = mEventSubscribers.get(type);
        // A type with no registered list is reported to monitoring with the business name.
        if (subscribers == null) {
            LogUtils.e(TAG, "事件未找到", type);
            MonitorUtils.traceEventNotFound(mInstance.getBizName(), event);
            return;
        }

        for (ISubscriber purchaseSubscriber : subscribers) {
            if (purchaseSubscriber != null) {
                purchaseSubscriber.handleEvent(event);
            }
        }

    }

    public void setCurrentEvent(TesseractEvent event) {
        this.mCurrentEvent = event;
    }

    public TesseractEvent getCurrentEvent() {
        return mCurrentEvent;
    }

    public void destroyCurrentEvent() {
        this.mCurrentEvent = null;
    }

    /**
     * After this, dispatch delivers nothing, later built events carry a null context, and the
     * current event is left as it was.
     */
    public void destroy() {
        mDestroyed = true;
        mContext = null;
        if (mEventSubscribers != null) {
            mEventSubscribers.clear();
        }
    }
}
