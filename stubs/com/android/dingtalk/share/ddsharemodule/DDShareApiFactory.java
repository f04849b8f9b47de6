// Stand-in for the closed DingTalk share SDK (com.android.dingtalk.share.ddsharemodule): the members the app calls.
// Here a message goes to the DingTalk app as a plain ACTION_SEND intent, and the callback intent's
// "_dd_errcode"/"_dd_errstr" extras become the response.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DDShareApiFactory {

    static final String DD_PACKAGE = "com.alibaba.android.rimet";

    public static IDDShareApi createDDShareApi(final Context context, final String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                return isDDAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendMessageToDD.Req) || !isDDAppInstalled()) {
                    return false;
                }
                DDMediaMessage message = ((SendMessageToDD.Req) req).mMediaMessage;
                String text = "";
                if (message != null && message.mMediaObject instanceof DDTextMessage) {
                    text = ((DDTextMessage) message.mMediaObject).mText;
                } else if (message != null && message.mMediaObject instanceof DDWebpageMessage) {
                    text = message.mTitle + " " + ((DDWebpageMessage) message.mMediaObject).mUrl;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(DD_PACKAGE);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra("_dd_appId", appId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                if (intent == null || handler == null) {
                    return false;
                }
                SendMessageToDD.Resp resp = new SendMessageToDD.Resp();
                resp.mErrCode = intent.getIntExtra("_dd_errcode", -2);
                resp.mErrStr = intent.getStringExtra("_dd_errstr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
