/*
 * Shows a loading overlay for web code. It reads text and showIcon, passes them to the shared
 * PreloaderHolder and answers with result set to the string "true". Any exception becomes failure
 * code 1 with its message.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class ShowPreloaderPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        try {
            String text = param.getString("text");
            boolean showIcon = param.getBoolean("showIcon");
            PreloaderHolder.getInstance().showPreloader(mContext, text, showIcon);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", "true");
            callback.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
