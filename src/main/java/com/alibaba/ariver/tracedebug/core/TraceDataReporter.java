/*
 * Turns performance and startup measurements into JSON trace messages and sends them over the
 * websocket channel given to setChannel. CPU, memory, FPS and startup values are wrapped in
 * TraceDataBean objects, serialized and handed to sendTraceMessage. That method wraps each payload
 * in a type/data envelope. Trace data produced while the channel is not connected is queued, then
 * flushed as one batch ahead of the next trace data sent while connected. Control messages sent
 * while disconnected are dropped. Every startup report also schedules an autoAudit message five
 * seconds later.
 */
package com.alibaba.ariver.tracedebug.core;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannel;
import com.alibaba.ariver.tracedebug.ws.TraceDebugWSChannelStatus;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class TraceDataReporter {

    private static final String TAG = "AriverTraceDebug:" + TraceDataReporter.class.getSimpleName();
    private String mDefaultClientType;
    private App mApp;
    private String mHomePageUrl;
    private TraceDebugWSChannel mChannel;
    /**
     * Holds serialized trace payloads produced while disconnected; only a connected traceData send
     * drains it.
     */
    private ConcurrentLinkedQueue<Object> mTraceDataCache = new ConcurrentLinkedQueue<Object>();
    /**
     * Static, so one lock serves every reporter instance; tryLock makes a competing flush skip the
     * cache instead of waiting for it.
     */
    private static final ReentrantLock mLock = new ReentrantLock();

    private long mTinyAppStartupBaseTime;

    private long mAppxStartupBaseTime;

    public TraceDataReporter(App app) {
        mApp = app;
        mHomePageUrl = app.getStartUrl();
        mDefaultClientType = RVProxy.get(TraceDebugEngine.class).getClientType();
    }

    protected void setChannel(TraceDebugWSChannel channel) {
        mChannel = channel;
    }

    public String getClientType() {
        return mDefaultClientType;
    }

    protected void sendCpu(String clientType, String cpu, String page) {
        sendInstantData(clientType, "P", "CPU", cpu, page);
    }

    protected void sendMem(String clientType, String mem, String page) {
        sendInstantData(clientType, "P", "MEMORY", mem, page);
    }

    protected void sendFPS(String clientType, String fps, String page) {
        sendInstantData(clientType, "P", "FPS", fps, page);
    }

    private void sendInstantData(String clientType, String type, String subType, String value, String page) {
        JSONObject data = new JSONObject();
        // The value must be a decimal integer string, or parseInt throws to the caller; "58" for
        // FPS yields {"FPS":58,"page":...}.
        data.put(subType, Integer.parseInt(value));
        data.put("page", page);
        TraceDataBean traceDataBean = TraceDataBean.obtain(clientType, type, subType, System.currentTimeMillis(), data.toJSONString());
        sendTraceData(traceDataBean);
    }

    public boolean sendStartupTime(long startupTime) {
        // The argument is a duration measured from the tiny-app base time; with base 1000 and
        // startupTime 350, start is 1000, end is 1350, and STARTUP is "350".
        return sendStartupTime(mDefaultClientType, mTinyAppStartupBaseTime, mTinyAppStartupBaseTime + startupTime);
    }

    public boolean sendStartupTime(String clientType, long startupTime) {
        return sendStartupTime(clientType, mTinyAppStartupBaseTime, mTinyAppStartupBaseTime + startupTime);
    }

    public boolean sendStartupTime(long startTime, long endTime) {
        return sendStartupTime(mDefaultClientType, startTime, endTime);
    }

    public boolean sendStartupTime(String clientType, long startTime, long endTime) {
        JSONObject data = new JSONObject();
        // Unlike the instant samples, the duration is stored as a string.
        data.put("STARTUP", String.valueOf((endTime - startTime)));
        data.put("page", mHomePageUrl);
        TraceDataBean traceDataBean = TraceDataBean.obtain(clientType, "P", "STARTUP", startTime, endTime, data.toJSONString());
        sendTraceData(traceDataBean);
        // trigger an auto audit 5 seconds later
        ExecutorUtils.execute(ExecutorType.NORMAL, new Runnable() {
            @Override
            public void run() {
                try {
                    // The wait happens on an executor thread, so the caller returns true at once
                    // whether or not anything was delivered.
                    Thread.sleep(5000);
                    sendTraceMessage(TraceProtocolType.autoAudit, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }

    public long getAppxStartupBaseTime() {
        return mAppxStartupBaseTime;
    }

    public void setAppxStartupBaseTime(long appxStartupBaseTime) {
        mAppxStartupBaseTime = appxStartupBaseTime;
    }

    public long getTinyAppStartupBaseTime() {
        return mTinyAppStartupBaseTime;
    }

    public void setTinyAppStartupBaseTime(long tinyAppStartupBaseTime) {
        mTinyAppStartupBaseTime = tinyAppStartupBaseTime;
    }

    public String getHomePageUrl() {
        return mHomePageUrl;
    }

    public void sendTraceData(TraceDataBean traceDataBean) {
        sendTraceData(traceDataBean.toString());
        // The bean is recycled right after serialization, so callers must not use it after this
        // call.
        traceDataBean.recycle();
    }

    public void sendTraceData(String traceData) {
        sendTraceMessage(TraceProtocolType.traceData, traceData);
    }

    protected void sendTraceMessage(TraceProtocolType traceType, Object data) {
        // Connection state is read once here; a status change later in the call does not alter the
        // chosen branch.
        boolean connected = mChannel != null && mChannel.getStatus() == TraceDebugWSChannelStatus.CONNECTED;
        switch (traceType) {
            case getDeviceInfo:
            case autoAudit:
            case refresh:
                if (connected) {
                    mChannel.sendMessage(packageTraceDebugProtocol(traceType, data));
                }
                break;
            case traceData:
                if (connected) {
                    // flush trace data cached while disconnected
                    if (!mTraceDataCache.isEmpty()) {
                        try {
                            // Emptiness is checked again after taking the lock because another
                            // thread may have flushed the cache between the two checks.
                            if (mLock.tryLock() && !mTraceDataCache.isEmpty()) {
                                // The snapshot size decides how many entries are polled
                                // afterwards, so entries added after the copy are kept.
                                List<Object> batch = new ArrayList<Object>(mTraceDataCache);
                                mChannel.sendMessage(packageTraceDebugProtocol(traceType, batch));
                                // Only the sent entries are removed; entries offered meanwhile
                                // stay cached for the next flush.
                                for (int i = 0; i < batch.size(); i++) {
                                    mTraceDataCache.poll();
                                }
                            }
                        } catch (Exception e) {
                            RVLogger.e(TAG, "innerSendTraceData error: " + e);
                        } finally {
                            if (mLock.isHeldByCurrentThread()) {
                                mLock.unlock();
                            }
                        }
                    }
                    // The current payload is sent on its own after any flushed batch, as a
                    // one-element list, or as an empty list when it is null.
                    mChannel.sendMessage(packageTraceDebugProtocol(traceType, data != null ? Arrays.asList(data) : Arrays.asList()));
                } else {
                    // ConcurrentLinkedQueue rejects null with a NullPointerException, so a null
                    // payload can only be sent while connected.
                    mTraceDataCache.offer(data);
                }
                break;
        }
    }


    private String packageTraceDebugProtocol(TraceProtocolType type, Object data) {
        JSONObject traceData = new JSONObject();
        traceData.put("type", type);
        traceData.put("data", data);
        return traceData.toJSONString();
    }


}
