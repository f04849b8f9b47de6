/*
 * Client-to-tools operation message carrying a device id, the current app id and a JSON payload,
 * with a small free-list pool for reusing instances. obtain either pops a pooled instance and
 * refills it or constructs a new one, reading the device and app ids from RVToolsManager in both
 * cases. recycle clears the fields and pushes the instance back while the pool holds fewer than
 * 25.
 */
package com.alibaba.ariver.tools.message;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.fastjson.JSONObject;

/**
 * 操作消息模型（客户端到工具）
 */
public class OperationRequest extends BaseRequest {

    private String deviceId;
    private String appId;
    private JSONObject data;

    /**
     * Head of a singly linked free list threaded through next. sPool and sPoolSize are read and
     * changed only while holding sPoolSync.
     */
    private static OperationRequest sPool;
    private static final Object sPoolSync = new Object();
    private static int sPoolSize = 0;
    private static final int MAX_POOL_SIZE = 25;

    OperationRequest next;

    public OperationRequest(MessageType messageType, JSONObject data) {
        super(messageType);
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        this.deviceId = rvToolsManager.getContext().getDeviceId();
        this.appId = rvToolsManager.getCurrentAppId();
        this.data = data;
    }

    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("messageType", this.getMessageType());
        jsonObject.put("deviceId", deviceId);
        jsonObject.put("appId", appId);
        jsonObject.put("data", data);
        return jsonObject;
    }

    public String toJSONString() {
        return toJSON().toJSONString();
    }

    /**
     * Once the pool holds 25 instances, further recycled objects are left for the garbage
     * collector. A caller must stop using the instance after this call, because a later obtain may
     * hand it out with new contents.
     */
    public void recycle() {
        this.messageType = null;
        this.deviceId = null;
        this.appId = null;
        this.data = null;
        synchronized (sPoolSync) {
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    /**
     * Unlinks the head and clears its next before reuse, so the returned object never points into
     * the pool.
     */
    public static OperationRequest obtain(MessageType messageType, JSONObject data) {
        synchronized (sPoolSync) {
            if (sPool != null) {
                RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
                OperationRequest operationRequest = sPool;
                sPool = operationRequest.next;
                operationRequest.next = null;

                operationRequest.messageType = messageType;
                operationRequest.deviceId = rvToolsManager.getContext().getDeviceId();
                operationRequest.appId = rvToolsManager.getCurrentAppId();
                operationRequest.data = data;
                sPoolSize--;
                return operationRequest;
            }
        }
        return new OperationRequest(messageType, data);
    }
}
