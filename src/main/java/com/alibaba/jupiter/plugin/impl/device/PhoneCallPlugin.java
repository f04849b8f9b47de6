/*
 * Opens the phone dialer prefilled with the number given in the "corpId" parameter and reports
 * success once the dialer activity is started.
 */
package com.alibaba.jupiter.plugin.impl.device;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class PhoneCallPlugin extends EGApiPlugin {

    @Override
    public void execute(JSONObject params, IJSCallback callback) {
        try {
            String num = params.getString("corpId");
            Uri uri = Uri.parse("tel:" + num);
            // ACTION_DIAL only shows the number and the user must still place the call, so no call
            // permission is requested.
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            mContext.startActivity(intent);
            callback.onSuccess();
        }catch(Exception e){
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }
}
