/*
 * Receives Vivo push callbacks. A clicked notification with skip type 3 whose skip content names
 * MPaaSNcActivity launches that activity carrying the message's "customize" parameter; any other
 * click, and each registration id, is only logged.
 */
package com.alipay.pushsdk.thirdparty.vivo;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.thirdparty.MPaaSNcActivity;
import com.alipay.pushsdk.util.log.LogUtil;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class PushMessageReceiver extends OpenClientPushMessageReceiver {
    private static final String logTag = LogUtil.makeLogTag("VivoPushMessageReceiver");
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        LogUtil.d(logTag, upsNotificationMessage.getTitle());
        LogUtil.d(logTag, upsNotificationMessage.getSkipContent());
        // Skip content is compared case-insensitively with the fully qualified class name of
        // MPaaSNcActivity.
        if (upsNotificationMessage.getSkipType() == 3 && MPaaSNcActivity.class.getName().equalsIgnoreCase(upsNotificationMessage.getSkipContent())) {
            Map<String, String> params = upsNotificationMessage.getParams();
            // Without the customize parameter there is nothing to hand to the activity, so the
            // click ends here after a warning.
            if (!params.containsKey("customize")) {
                LogUtil.w(logTag, "The message does not contain extra parameters. Just stop here.");
                return;
            }
            Intent intent = new Intent(context, MPaaSNcActivity.class);
            // NEW_TASK is required because the activity is started from a receiver's context
            // rather than from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vivo_push_msg_key", params.get("customize"));
            context.startActivity(intent);
        } else {
            LogUtil.d(logTag, "Not a valid message, skip here.");
        }
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        LogUtil.d(logTag, "received registration id = " + s);
    }
}
