/*
 * Wraps the EventTracker registered in RVProxy so that stub and cost calls also report timing data
 * to RVToolsManager, then delegate to the wrapped tracker. replaceEventTracker installs the
 * wrapper and resetEventTracker puts the wrapped instance back. Every other method forwards to the
 * real tracker. Both kinds of report use the STARTUP_TIME message type, and each is sent only
 * while an RVToolsManager is registered in RVProxy.
 */
package com.alibaba.ariver.tools.core.hook;

import android.os.SystemClock;

import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.track.Event;
import com.alibaba.ariver.kernel.api.track.EventTracker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class EventTrackerProxy implements EventTracker {
    /**
     * The tracker that was registered before wrapping; every tracking call ends up here.
     */
    private EventTracker mRealEventTracker;
    private EventTrackerProxy(EventTracker realEventTracker){
        mRealEventTracker = realEventTracker;
    }

    /**
     * Wraps only a registered tracker that is not already a proxy, so repeated calls never nest
     * proxies and never wrap null.
     */
    public static void replaceEventTracker() {
        EventTracker eventTracker = RVProxy.get(EventTracker.class);
        boolean needReplace = (!(eventTracker instanceof EventTrackerProxy)) && (eventTracker != null);
        if (needReplace) {
            RVProxy.set(EventTracker.class, new EventTrackerProxy(eventTracker));
        }
    }

    /**
     * Restores the wrapped tracker only if the registered tracker is still this proxy type; any
     * other tracker registered since is left in place.
     */
    public static void resetEventTracker() {
        EventTracker eventTracker = RVProxy.get(EventTracker.class);
        boolean needUnProxy = eventTracker instanceof EventTrackerProxy;
        if (needUnProxy) {
            RVProxy.set(EventTracker.class, ((EventTrackerProxy)eventTracker).getRealEventTracker());
        }
    }

    EventTracker getRealEventTracker() {
        return mRealEventTracker;
    }

    @Override
    public Event stub(Node node, String trackingId) {
        // This overload has no timestamp, so it reports the elapsedRealtime of the call; the
        // report is dispatched before the real tracker is called.
        dispatchEventTrackStubIfNeeded(trackingId, SystemClock.elapsedRealtime());
        return mRealEventTracker.stub(node, trackingId);
    }

    @Override
    public Event stub(Node node, String trackingId, long timestamp) {
        dispatchEventTrackStubIfNeeded(trackingId, timestamp);
        return mRealEventTracker.stub(node, trackingId, timestamp);
    }

    @Override
    public Event cost(Node node, String trackingId, long costTime) {
        // Reports the cost to the tools channel first, then delegates with the same arguments.
        dispatchEventTrackCostIfNeeded(trackingId, costTime);
        return mRealEventTracker.cost(node, trackingId, costTime);
    }

    @Override
    public Event error(Node node, String trackingId, String errorCode) {
        System.out.println(trackingId);
        return mRealEventTracker.error(node, trackingId, errorCode);
    }

    @Override
    public Event whiteScreen(Node node, String trackingId, String h5_firstScreenCost, Map<String, Object> params) {
        return mRealEventTracker.whiteScreen(node, trackingId, h5_firstScreenCost, params);
    }

    @Override
    public Event whiteScreen(Node node, String trackingId, String h5_firstScreenCost, String snapshotUrl, Map<String, Object> params) {
        return mRealEventTracker.whiteScreen(node, trackingId, h5_firstScreenCost, snapshotUrl, params);
    }

    @Override
    public Event whiteScreen(String appId, String h5_firstScreenCost, Map<String, Object> params) {
        return mRealEventTracker.whiteScreen(appId, h5_firstScreenCost, params);
    }

    @Override
    public Event interceptLoad(Node node, String trackingId, Map<String, Object> params) {
        return mRealEventTracker.interceptLoad(node, trackingId, params);
    }

    @Override
    public void event(Node node, Event event) {
        System.out.println(event.getKey());
        mRealEventTracker.event(node, event);
    }

    @Override
    public void addAttr(Node node, String key, String value) {
        mRealEventTracker.addAttr(node, key, value);
    }

    @Override
    public void logPageAbnormal(Node node) {
        mRealEventTracker.logPageAbnormal(node);
    }

    /**
     * The payload holds trackId and timestamp; RVToolsManager is looked up again from RVProxy for
     * the send.
     */
    private void dispatchEventTrackStubIfNeeded(String trackId, long timestamp) {
        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject value = new JSONObject();
            value.put("trackId", trackId);
            value.put("timestamp", timestamp);

            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.STARTUP_TIME, value));
        }
    }

    /**
     * costTime is left out when the cost is zero or negative; for example a cost of 0 sends only
     * trackId. Stub reports carry timestamp and cost reports carry costTime under the same message
     * type, so a receiver tells them apart by key.
     */
    private void dispatchEventTrackCostIfNeeded(String trackId, long cost) {
        if (RVProxy.get(RVToolsManager.class) != null) {
            JSONObject value = new JSONObject();
            value.put("trackId", trackId);
            if (cost > 0) {
                value.put("costTime", cost);
            }

            RVProxy.get(RVToolsManager.class).dispatchOperationMessage(OperationRequest.obtain(MessageType.STARTUP_TIME, value));
        }
    }
}
