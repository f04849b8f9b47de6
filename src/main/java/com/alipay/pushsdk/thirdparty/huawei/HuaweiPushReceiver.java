/*
 * Receives HMS push callbacks for the app. A non-empty token starts AliPushRcvService with that
 * token and the HUAWEI OS type value, while event and message callbacks defer to the PushReceiver
 * base, with events only logged.
 */
package com.alipay.pushsdk.thirdparty.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.pushsdk.content.AliPushRcvService;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.util.log.LogUtil;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为推送消息
 */
public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, final String token) {
        super.onToken(context, token);
        // A null or empty token is only logged and never reaches the push service.
        if(TextUtils.isEmpty(token)){
            logMessage("token is null");
        }else{
            AliPushRcvService.startAliPushService(context, token, PushOsType.HUAWEI.value());
            logMessage(token);
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        logMessage("normal click" + extras.toString());

    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle extras) {
        return super.onPushMsg(context, msgBytes, extras);
    }

    /**
     * Every message goes out at error level after the "huawei token is" prefix, including the
     * event extras.
     */
    private static void logMessage(String message){
        LogUtil.e("huawei token is " + message);
    }
}
