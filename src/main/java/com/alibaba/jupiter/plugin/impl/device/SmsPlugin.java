/*
 * Opens a messaging app addressed to "phoneNumber" with "text" prefilled as the body and reports
 * success once the activity is started; any exception, such as no app handling the intent, is
 * reported by its message.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class SmsPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            String phoneNum = params.getString("phoneNumber");
            String text = params.getString("text");
            Uri uri = Uri.parse("sms:" + phoneNum);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.putExtra("sms_body", text);
            mContext.startActivity(it);
            callback.onSuccess();
        }catch(Exception e){
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
