/*
 * Sends a GET request that subscribes the user to a service, then turns the reply into app events.
 * On the fixed success code 227 it parses the body as NoDataReturnInfo and posts it on the default
 * EventBus. On -227 it shows a failure toast. The codes do not include hashCode(), so if several
 * instances are subscribed, each one handles every such reply.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TempSubscribeApplicationController {
    /**
     * Static, so the last serviceId sent from any instance overwrites it.
     */
    private static int mServiceId;



    public void subscribeApplication(int serviceId, String img){
        VolleyRequestUtil.RequestGet(ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + serviceId + "&img=" + Uri.encode(img) + "&token=" + AccountHelper.accessToken,
                "subscribe_application",227, -227);
        mServiceId = serviceId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -227:
                Tools.showToast(R.string.ask_fail);
                break;
            case 227:
                setData(message);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo subscribeResultInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        EventBus.getDefault().post(subscribeResultInfo);
    }
}
