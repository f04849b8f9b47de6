/*
 * Starts the native code scanner from IScanCodeService and returns the scanned text to the page as
 * {"text": result}; an absent service fails with code 5 and an empty result with code 1001.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.scan.IScanCodeListener;
import com.alibaba.gov.android.api.scan.IScanCodeService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class ScanPlugin extends EGApiPlugin{
    @Override
    public void execute(JSONObject params, final IJSCallback callback) {
        IScanCodeService codeService = ServiceManager.getInstance().getService(IScanCodeService.class.getName());

        if(codeService == null)
            callback.onFailure(5,"not init");
        else
            codeService.start((Activity) mContext, new IScanCodeListener() {
                @Override
                public void onResult(String result) {
                    if(TextUtils.isEmpty(result)){
                        callback.onFailure(1001,"scan error");
                    }else{
                        JSONObject value = new JSONObject();
                        value.put("text",result);
                        callback.onSuccess(value);
                    }

                }
            });
    }
}
