// Stand-in for the closed Sina Weibo share SDK (com.sina.weibo.sdk): the members the app calls.
// Here the "SDK" hands the message to the Weibo app through a plain ACTION_SEND intent, and reads
// the result code the app sends back ("_weibo_resp_errcode": 0 done, 1 cancelled, else failed).
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final int REQUEST_SHARE = 10001;

    public static IWBAPI createWBAPI(final Context context) {
        return new IWBAPI() {
            private AuthInfo mAuthInfo;

            @Override
            public void registerApp(Context ctx, AuthInfo authInfo) {
                mAuthInfo = authInfo;
            }

            @Override
            public void setLoggerEnable(boolean enable) {
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
                StringBuilder text = new StringBuilder();
                if (message.textObject != null && message.textObject.text != null) {
                    text.append(message.textObject.text);
                }
                if (message.mediaObject != null) {
                    if (message.mediaObject.title != null) {
                        text.append(text.length() > 0 ? " " : "").append(message.mediaObject.title);
                    }
                    if (message.mediaObject.actionUrl != null) {
                        text.append(" ").append(message.mediaObject.actionUrl);
                    }
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage(WEIBO_PACKAGE);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text.toString());
                if (mAuthInfo != null) {
                    intent.putExtra("_weibo_appKey", mAuthInfo.getAppKey());
                }
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, REQUEST_SHARE);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                if (data == null) {
                    callback.onCancel();
                    return;
                }
                int code = data.getIntExtra("_weibo_resp_errcode", 1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else {
                    callback.onError(new UiError(code, data.getStringExtra("_weibo_resp_errstr"), null));
                }
            }
        };
    }
}
