/*
 * Implements the monitor entry point by forwarding init, global properties, custom events and user
 * account updates to the ATMHelper singleton. It also hands out the mock user-operation and
 * app-monitor APIs. Each API is created on its first request, and the same instance is returned
 * afterwards. Both APIs call the same ATMHelper singleton, so they share whatever state it holds
 * with this class.
 */
package com.alibaba.gov.android.zwmonitor.mock;

import com.alibaba.gov.android.api.zwmonitor.IAppMonitorApi;
import com.alibaba.gov.android.api.zwmonitor.IHostApplication;
import com.alibaba.gov.android.api.zwmonitor.IMonitorConsumer;
import com.alibaba.gov.android.api.zwmonitor.IUserOperationApi;
import com.alibaba.gov.android.api.zwmonitor.IZWMonitor;
import com.alibaba.gov.android.zwmonitor.ATMHelper;

import java.util.Map;

public class MockMonitorImpl implements IZWMonitor {
    /**
     * Fetched once at construction; every delegating method below uses this instance.
     */
    private ATMHelper atmHelper = ATMHelper.getInstance();
    private IUserOperationApi userOperationApi;
    private IAppMonitorApi appMonitorApi;

    @Override
    public void init(IHostApplication hostApplication) {
        // Only starts ATM through the shared helper.
        atmHelper.initATM();
    }

    @Override
    public void setGlobalProperty(String key, String value) {
        atmHelper.setGlobalProperty(key, value);
    }

    @Override
    public void removeGlobalProperty(String key) {
        atmHelper.removeGlobalProperty(key);
    }

    @Override
    public IUserOperationApi getUserOperationApi() {
        // Created lazily on the first call without locking; later calls return the cached object.
        if (userOperationApi == null) {
            userOperationApi = new MockUserOperationApi();
        }
        return userOperationApi;
    }

    @Override
    public IAppMonitorApi getAppMonitorApi() {
        // Same lazy pattern: one MockAppMonitorApi per monitor instance after the first request.
        if (appMonitorApi == null) {
            appMonitorApi = new MockAppMonitorApi();
        }
        return appMonitorApi;
    }

    @Override
    public void registerMonitorConsumer(String consumerId, IMonitorConsumer consumer) {

    }

    @Override
    public void traceCustomEvent(String eventId, String eventData, Map<String, String> args) {
        atmHelper.traceCustomEvent(eventId, eventData, args);
    }

    @Override
    public void updateUserAccount(String userNick, String userId) {
        atmHelper.updateUserAccount(userNick, userId);
    }

    @Override
    public void destroy() {
    }
}
