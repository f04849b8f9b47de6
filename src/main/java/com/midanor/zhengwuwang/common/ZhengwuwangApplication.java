package com.midanor.zhengwuwang.common;

import android.content.Context;
import android.text.TextUtils;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.volley.RequestQueue;

/**
 * The older app's name for the live application agent (com.ali.zw.biz.common.ZhengwuwangApplication):
 * its statics (getInstance, deviceId, getDaoSession, getRequestQueue, sContext, ...) are the live ones;
 * this adds what the older screens call besides: the login test, push channel setup and request
 * cancelling by tag.
 */
public class ZhengwuwangApplication extends com.ali.zw.biz.common.ZhengwuwangApplication {

    /** Logged in while the live account state holds an access token. */
    public static boolean isLogin() {
        return AccountHelper.isLoggedIn();
    }

    /**
     * Registers the device with the push service and keeps its device id ("ali_device_id" and
     * deviceId) once registration succeeds.
     */
    public static void initCloudChannel(BaseApplication application) {
        Context context = BaseApplication.getContext();
        PushServiceFactory.init(context);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                String id = pushService.getDeviceId();
                LogUtil.i("阿里云推送初始化成功: " + id);
                SharedPreferencesUtil.putString("ali_device_id", id);
                if (!TextUtils.isEmpty(id)) {
                    deviceId = id;
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtil.w("阿里云推送初始化失败: -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /** Cancels the pending requests made with this tag, in both request queues the app uses. */
    public static void CancelAllRequestWithTag(Object tag) {
        VolleyRequestUtil.queue().cancelAll(tag);
        RequestQueue queue = getRequestQueue();
        if (queue != null) {
            queue.cancelAll(tag);
        }
    }
}
