/*
 * Requests deletion of an application by service id and republishes the result. deleteApplication
 * sends a GET with the id and current access token, tagged 228 and -228. callback, on the main
 * thread and only while registered with EventBus, parses a 228 body into DeleteData and posts it.
 * On -228 it shows a failure toast, and both outcomes clear isRunning.
 */
package com.ali.zw.foundation.jupiter.feature.controller;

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

public class TempDeleteApplicationController {

    private boolean isRunning;
    private static int mServiceId;
    public void deleteApplication(int serviceId){
         // serviceId and token go in the query string, and 228 and -228 are the codes callback
         // matches.
         VolleyRequestUtil.RequestGet(ApiConstant.DELETE_APPLICATION_URL + "?serviceId="+serviceId+"&token="+AccountHelper.accessToken, "delete_application",
                228, -228);
         mServiceId=serviceId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage cmsg) {
        int mark = cmsg.getmStatusCode();
        switch (mark) {
            case 228:
                setData(cmsg);
                isRunning = false;
                break;
            case -228:
                Tools.showToast(R.string.ask_fail);
                isRunning = false;
                break;
        }
    }

    private void setData(CallbackMessage cmsg) {
        DeleteData deleteData = new Gson().fromJson(cmsg.getmMessage(), DeleteData.class);
        EventBus.getDefault().post(deleteData);

    }

    /**
     * Adds no fields; the separate type lets subscribers listen for delete-application results
     * specifically.
     */
    public static class DeleteData extends NoDataReturnInfo{

    }
}
