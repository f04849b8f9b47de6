/*
 * Shows a native toast with the given message and picks its length from a numeric duration.
 * Success is reported as result "true", and any exception as code 1 with its message.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class ToastPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            String message = params.getString("message");
            double duration = params.getDouble("duration");
            // Only durations above 2 give a long toast, so 3 or 2.5 is long while 2 or 1 is short.
            Toast.makeText(mContext, message, duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", "true");
            callback.onSuccess(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
