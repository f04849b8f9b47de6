/*
 * Asks the server to remove a subscribed service with a GET request and passes the parsed reply to
 * the MenuRequestCallback as DeleteData. Replies are matched by hashCode()+228 for success and
 * hashCode()-228 for failure, so only the instance that sent the request reacts.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JupiterDeleteApplicationController {

    /**
     * Adds no fields; it gives deleteResult a type of its own, separate from other
     * NoDataReturnInfo results.
     */
    public static class DeleteData extends NoDataReturnInfo {

    }

    private MenuRequestCallback mMenuRequestCallback;
    /**
     * Reset to false when a reply for this instance arrives, whether it reports success or
     * failure.
     */
    private boolean isRunning;
    /**
     * Static, so it holds the serviceId of the last delete sent by any instance.
     */
    private static int mServiceId;

    public JupiterDeleteApplicationController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }
    public void deleteApplication(int serviceId){
        VolleyRequestUtil.RequestGet(ApiConstant.DELETE_APPLICATION_URL + "?serviceId=" + serviceId + "&token=" + AccountHelper.accessToken,
                "delete_application",hashCode() + 228, hashCode() - 228);
        mServiceId = serviceId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        if (message.getmStatusCode() == hashCode() + 228) {
            setData(message);
            isRunning = false;
        } else if (message.getmStatusCode() == hashCode() - 228){
            GLog.e("menu_adapter, JupiterDeleteApplicationController, network error:" + message.getmMessage());
            isRunning = false;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        DeleteData deleteResult = gson.fromJson(message.getmMessage(), DeleteData.class);
        mMenuRequestCallback.deleteResult(deleteResult);
    }
}
