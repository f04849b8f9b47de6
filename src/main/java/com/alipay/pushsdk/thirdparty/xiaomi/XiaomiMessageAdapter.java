/*
 * Turns a MiPush message into a local notification: its content is parsed as JSON, converted to
 * NotifierInfo and shown through NotifierDataHelper with a package-scoped SHOW_NOTIFICATION
 * action. It also rebuilds NotifierInfo from an intent extra. The device check runs only on the
 * first processMessage call and is cached in the static checked flag.
 */
package com.alipay.pushsdk.thirdparty.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.util.NotifierDataHelper;
import com.alipay.pushsdk.util.log.LogUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONObject;

public final class XiaomiMessageAdapter
{
    /**
     * Public and static, so it is shared process-wide; once true, the MIUI check is never
     * repeated.
     */
    public static boolean checked = false;

    private static void logDebug(String info) {
        LogUtil.d("XiaoMiMsgAdapter>" + info);
    }

    public static void processMessage(Context ctx, MiPushMessage message){

        if(message == null) {
            logDebug("processMessage message is null");
            return;
        }

        logDebug("processMessage " + message.toString());

        if(!checked) {
            boolean isMiPhoneAndMIUI = MiuiDetector.isMiPhoneAndMiui();
            checked = true;

            if (!isMiPhoneAndMIUI) {
                logDebug("processMessage shouldRegXiaoMi is false");
                return;
            }
        }

        // Empty or null content produces no notification; malformed JSON or a failure while
        // showing is caught and only printed.
        if(!TextUtils.isEmpty(message.getContent())) {
            try {
                JSONObject obj = new JSONObject(message.getContent());
                NotifierDataHelper dataHelper = new NotifierDataHelper(ctx);
                NotifierInfo noteInfo = NotifierDataHelper.createNotifierInfo(obj);
                dataHelper.showNotification(noteInfo,
                        ctx.getPackageName() + ".push.action.SHOW_NOTIFICATION");
            }catch(Exception e){
                LogUtil.printErr(e);
            }
        }
    }

    public static NotifierInfo parseNotifierInfo(Intent data) {
        NotifierInfo info = null;
        try {
            // A null intent or an extra of the wrong type throws inside the try, so the method
            // returns null.
            MiPushMessage message = (MiPushMessage) data.getSerializableExtra("key_message");
            info = NotifierInfo.create(message, false);
        } catch (Exception e){
            e.printStackTrace();
        }
        return info;
    }
}
