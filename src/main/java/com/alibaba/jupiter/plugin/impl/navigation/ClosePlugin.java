/*
 * Posts a JupiterEvent with code 10010 and an empty string payload on the default EventBus for any
 * subscriber that handles it. It then reports success at once, without waiting for that
 * subscriber.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.greenrobot.eventbus.EventBus;

public class ClosePlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        EventBus.getDefault().post(new JupiterEvent(10010, ""));
        callback.onSuccess();
    }
}
