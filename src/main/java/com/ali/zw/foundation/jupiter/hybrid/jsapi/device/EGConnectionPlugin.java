package com.ali.zw.foundation.jupiter.hybrid.jsapi.device;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.plugin.impl.device.GetNetworkTypePlugin;

/**
 * device.connection: getNetworkType answers the network type ("none", "wifi", "2G", "3G", "4G" or
 * the carrier's subtype name), as the Jupiter getNetworkType plugin finds it.
 */
public class EGConnectionPlugin extends ApiPlugin {
    @Override
    public boolean execute(String action, JSONObject params, IJSCallback callback) {
        if ("getNetworkType".equals(action)) {
            GetNetworkTypePlugin plugin = new GetNetworkTypePlugin();
            plugin.updateContext(mContext, mH5Context);
            plugin.execute(params, callback);
            return true;
        }
        return false;
    }
}
