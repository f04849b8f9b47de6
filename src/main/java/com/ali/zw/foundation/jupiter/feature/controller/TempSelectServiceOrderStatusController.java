/*
 * Queries the order status of a service and republishes it only on success. One overload
 * identifies the service by numeric id and the other by page URL. Both send the access token and a
 * city code read from preferences key "city_location", defaulting to "", tagged 231 and -231.
 * callback runs on the main thread while registered with EventBus. It parses a 231 body into
 * SelectServiceOrderStatusInfo, and initData posts it only when isSuccess is true.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TempSelectServiceOrderStatusController {
    public void selectServiceOrderStatus(int id){
        // If no city has been stored, the query ends with an empty cityCode value.
        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL +
                "?token="+AccountHelper.accessToken+"&serviceId=" + id+"&cityCode="+SharedPreferencesUtil.getString("city_location", ""), "serviceOrderStatus",
                231, -231);
    }

    public void selectServiceOrderStatus(String url){
        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL +
                "?token="+AccountHelper.accessToken+"&url=" + Uri.encode(url)+"&cityCode="+SharedPreferencesUtil.getString("city_location", ""), "serviceOrderStatus",
                231, -231);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cmsg) {
        int mark = cmsg.getmStatusCode();
        switch (mark) {
            case 231:
                setData(cmsg);
                break;

            // Network failures post nothing, and a response that parses but reports failure is
            // also dropped in initData, so listeners see only successes.
            case -231:
                break;
        }
    }

    private void setData(CallbackMessage cmsg) {
        Gson gson = new Gson();
        SelectServiceOrderStatusInfo selectServiceOrderStatusInfo = gson.fromJson(cmsg.getmMessage(), SelectServiceOrderStatusInfo.class);
        initData(selectServiceOrderStatusInfo);
    }

    // 仅在查询成功时发出事件
    private void initData(SelectServiceOrderStatusInfo selectServiceOrderStatusInfo) {
        if(selectServiceOrderStatusInfo.isSuccess()){
            EventBus.getDefault().post(selectServiceOrderStatusInfo);
        }
    }
}
