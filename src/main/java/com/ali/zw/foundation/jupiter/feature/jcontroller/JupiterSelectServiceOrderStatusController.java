/*
 * Queries the handling status of a service for the current user and city, and forwards a
 * successful parsed result to the MenuRequestCallback. The service is identified either by numeric
 * id or by URL. Both overloads use the same codes, hashCode()+231 and hashCode()-231, so one
 * handler serves either kind of query and cannot tell them apart.
 */
package com.ali.zw.foundation.jupiter.feature.jcontroller;

import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.jupiter.adapter.MenuRequestCallback;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class JupiterSelectServiceOrderStatusController {

    private MenuRequestCallback mMenuRequestCallback;

    public JupiterSelectServiceOrderStatusController(MenuRequestCallback menuRequestCallback) {
        mMenuRequestCallback = menuRequestCallback;
    }

    /*
    * 查询服务的办理状态
    * */
    public void selectServiceOrderStatus(int serviceId){
        // cityCode is read from shared preferences under city_location; if it was never stored, an
        // empty value is sent.
        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL + "?token=" + AccountHelper.accessToken
                + "&serviceId=" + serviceId
                + "&cityCode=" + SharedPreferencesUtil.getString("city_location",""), "serviceOrderStatus", hashCode() + 231, hashCode() - 231);
    }

    public void selectServiceOrderStatus(String url){
        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL + "?token=" + AccountHelper.accessToken
                + "&url=" + Uri.encode(url)
                + "&cityCode=" + SharedPreferencesUtil.getString("city_location",""), "serviceOrderStatus", hashCode() + 231, hashCode() - 231);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        if (message.getmStatusCode() == hashCode() + 231) {
            setData(message);
        } else if (message.getmStatusCode() == hashCode() - 231){
            GLog.e("menu_adapter, JupiterSelectServiceOrderStatusController, network error:" + message.getmMessage());
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SelectServiceOrderStatusInfo serviceOrderStatusInfo = gson.fromJson(message.getmMessage(), SelectServiceOrderStatusInfo.class);
        initData(serviceOrderStatusInfo);
    }

    private void initData(SelectServiceOrderStatusInfo data) {
        // A reply whose success flag is false is dropped without notice, as are network failures
        // apart from the log line.
        if (data.isSuccess()) {
            mMenuRequestCallback.serviceOrderStatus(data);
        }
    }
}
