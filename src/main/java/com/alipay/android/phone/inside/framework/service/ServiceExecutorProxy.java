/*
 * Looks up a service by name through PluginManager and runs it in one of three ways. An unknown
 * name is a silent no-op, and startServiceForResult then returns null; exceptions from the service
 * propagate to the caller.
 */
package com.alipay.android.phone.inside.framework.service;

import com.alipay.android.phone.inside.framework.plugin.PluginManager;

class ServiceExecutorProxy {
    public <Params> void startService(String serviceName, Params params) throws Exception {
        IInsideService service = PluginManager.getInsideService(serviceName);
        if(service != null) {
            service.start(params);
        }

    }

    public <Params, Result> void startService(String serviceName, Params params, IInsideServiceCallback<Result> callback) throws Exception {
        IInsideService service = PluginManager.getInsideService(serviceName);
        if(service != null) {
            service.start(callback, params);
        }

    }

    public <Params, Result> Result startServiceForResult(String serviceName, Params params) throws Exception {
        // The type parameters are not checked against the registered service, so a wrong Result
        // type only surfaces where the caller uses the value.
        IInsideService<Params, Result> service = PluginManager.getInsideService(serviceName);
        Result result = null;
        if(service != null) {
            result = service.startForResult(params);
        }

        return result;
    }
}
