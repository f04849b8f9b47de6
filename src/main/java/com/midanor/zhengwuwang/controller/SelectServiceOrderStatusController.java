/*
 * Asks the server for the user's service order status, by service id or by page url, and spreads a
 * successful reply to the app. Both overloads send the access token and the stored city code under
 * the same tag and codes, so callback treats their replies alike. A successful reply is posted on
 * the default EventBus and, when the host is a resumed BridgeActivity, also handed to it directly.
 */
package com.midanor.zhengwuwang.controller;

import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SelectServiceOrderStatusController extends BaseController {

    public SelectServiceOrderStatusController(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public void selectServiceOrderStatus(int serviceId) {

        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL + "?token=" + AccountHelper.accessToken + "&serviceId=" + serviceId + "&cityCode=" + SharedPreferencesUtil.getString("city_location", ""), "serviceOrderStatus", 231, -231);

    }

    public void selectServiceOrderStatus(String url) {

        // Uri.encode escapes the url so its own '?' and '&' stay inside this one query parameter.
        VolleyRequestUtil.RequestGet(ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL + "?token=" + AccountHelper.accessToken + "&url=" + Uri.encode(url) + "&cityCode=" + SharedPreferencesUtil.getString("city_location", ""), "serviceOrderStatus", 231, -231);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage loadingReturnMessage) {
        switch (loadingReturnMessage.getmStatusCode()) {
            // Failure is dropped silently: no dialog was shown and no toast is given.
            case -231:
                break;
            case 231:
                setData(loadingReturnMessage);
                break;
        }
    }

    private void setData(CallbackMessage loadingReturnMessage) {
        Gson gson = new Gson();

        SelectServiceOrderStatusInfo info = gson.fromJson(loadingReturnMessage.getmMessage(), SelectServiceOrderStatusInfo.class);

        initData(info);
    }

    private void initData(SelectServiceOrderStatusInfo info) {
        if (info.isSuccess()) {

            //同时刷新app首页和bridgeactivity里面的我的业务的数量
            EventBus.getDefault().post(info);

            // The direct call is made only while a BridgeActivity host is resumed; otherwise only
            // the EventBus post happens.
            if (mBaseActivity instanceof BridgeActivity && isCurrentResumed()) {
                ((BridgeActivity) mBaseActivity).serviceOrderStatus(info);
            }
        }
    }


}
