/*
 * Keeps the WebSocket link alive by sending an empty HEARTBEAT request whenever no message has
 * gone out for one interval. It runs itself on the RequestDispatcher and reschedules after each
 * run, using the dispatcher's last send time to wait only as long as needed. The chain ends when
 * the dispatcher reports it cannot send, or when terminateHeartbeat removes the pending run.
 */
package com.alibaba.ariver.tools.core;

import android.os.SystemClock;
import android.support.annotation.Keep;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * 心跳处理类，用于向 web socket 服务端发送心跳消息
 */
@Keep
public class Heartbeat implements Runnable {
    private static final String LOG_TAG = "RVTools_Heartbeat";

    private static final long DEFAULT_HEARTBEAT_INTERVAL = 1000L * 60;

    private static final JSONObject EMPTY_MESSAGE = new JSONObject();

    private RequestDispatcher mDispatcher;

    private long mHeartbeatInterval;

    public Heartbeat(RequestDispatcher dispatcher) {
        mDispatcher = dispatcher;
        mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
    }

    /**
     * Zero or negative values fall back to the 60 s default. run reads the field on each pass, so
     * a change applies from the next reschedule.
     */
    public void setHeartbeatInterval(long interval) {
        if (interval <= 0) {
            mHeartbeatInterval = DEFAULT_HEARTBEAT_INTERVAL;
        } else {
            mHeartbeatInterval = interval;
        }
    }

    public void startHeartbeat() {
        // The first run comes one full interval after start, not immediately.
        mDispatcher.dispatchRunnable(this, mHeartbeatInterval);
    }

    public void terminateHeartbeat() {
        mDispatcher.removeRunnable(this);
    }

    @Override
    public void run() {
        if (!canDispatchRequest()) {
            // 如果 web socket 通信异常，则中止心跳消息发送
            RVLogger.d(LOG_TAG, "canDispatchRequest=false");
            return;
        }

        long distance = calcDistance();

        RVLogger.d(LOG_TAG, "distance: " + distance);
        // A non-positive distance means a full interval has passed since the last send, or that
        // nothing was ever sent, so a beat is due.
        boolean needHeartbeat = distance <= 0;

        if (needHeartbeat) {
            sendHeartbeatMessage();
        }

        if (distance <= 0) {
            // Example with the 60000 ms default: last send 70000 ms ago gives distance −10000, a
            // beat is sent, and the next run is in 50000 ms. Last send 20000 ms ago gives 40000,
            // so no beat is sent and the next run is in 40000 ms.
            distance = mHeartbeatInterval + distance;
        }

        // Caps the wait at one interval, so a last send time later than elapsedRealtime cannot
        // push the next check further out.
        if (distance > mHeartbeatInterval) {
            distance = mHeartbeatInterval;
        }

        mDispatcher.dispatchRunnable(this, distance);
    }

    private long calcDistance() {
        long lastSendMsgTime = mDispatcher.getLastMsgSendTime();

        // No recorded send is treated as overdue: −1 sends a beat at once and reschedules after
        // the interval minus 1 ms.
        if (lastSendMsgTime <= 0) {
            return -1;
        }

        return mHeartbeatInterval - (SystemClock.elapsedRealtime() - lastSendMsgTime);
    }

    private void sendHeartbeatMessage() {
        OperationRequest heartbeatRequest = OperationRequest.obtain(MessageType.HEARTBEAT, EMPTY_MESSAGE);
        RVLogger.d(LOG_TAG, "client send heartbeat: " + heartbeatRequest.toJSONString());
        mDispatcher.dispatchRequest(heartbeatRequest);
    }

    private boolean canDispatchRequest() {
        return mDispatcher != null && mDispatcher.canDispatchRequest();
    }
}
