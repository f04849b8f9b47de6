/*
 * Starts a config fetch by handing off to a new RPCLoadConfig; getInstance returns a fresh,
 * stateless helper on each call.
 */
package com.alibaba.gov.android.config.manager;

import com.alibaba.gov.android.config.request.rpc.loadconfig.RPCLoadConfig;

public class LoadConfigHelper {

    public static LoadConfigHelper getInstance() {
        return new LoadConfigHelper();
    }

    public void loadConfig() {
        RPCLoadConfig rpcLoadConfig = new RPCLoadConfig();
        rpcLoadConfig.loadConfig();
    }
}
