/*
 * Loads the receiving addresses for a user id and shows them in ReceivingAddressActivity. It also
 * stores the last successful reply under "receiving_address". receiveAddress posts the request,
 * the EventBus callback handles reply 45 or failure -45, and setData parses the reply and stores
 * it. getCacheData lets the screen fill itself from the stored copy through the same initData
 * path.
 */
package com.midanor.zhengwuwang.controller_user;

import com.ali.zw.framework.dao.User;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.ReceivingAddressActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.AddressReceiveInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceivingAddressController extends BaseController {


    public ReceivingAddressController(BaseActivity activity) {
        super(activity);
    }

    public void receiveAddress(String userId) {
        Map<String, String> params = new HashMap<>();
        // The user id is the only parameter sent; no token is read here.
        params.put("userId", userId);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/listAddr";
        saveRequestParams(url, "receiving_address", 1, 45, -45);
        VolleyRequestUtil.RequestPostJsonString(url, "receiving_address", params, 45, -45);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // A failed request goes to netError so that the activity can show its own failure state.
        switch (message.getmStatusCode()) {
            case 45:
                setData(message);
                break;
            case -45:
                netError();
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        AddressReceiveInfo addressReceiveInfo = gson.fromJson(message.getmMessage(), AddressReceiveInfo.class);
        // On success the screen is filled first, then the raw JSON is written to the database so
        // that getCacheData can replay it.
        if (addressReceiveInfo.isSuccess() || addressReceiveInfo.getResultCode() == 0) {
            initData(addressReceiveInfo);
            ZhengwuwangApplication.getDaoSession().getUserDao().insertOrReplace(new User("receiving_address", message.getmMessage()));
        } else if (3 == addressReceiveInfo.getResultCode()) {
            Tools.tokenInvalid();
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        }else if (20 == addressReceiveInfo.getResultCode()) {
            Tools.showToast(errInfo(addressReceiveInfo.getResultCode(), addressReceiveInfo.getErrorDetail()));
            Tools.loginInvalid();
            turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
        }
    }

    public void getCacheData() {
        Gson gson = new Gson();
        // The stored copy is passed on without a result-code check, since setData writes only
        // replies that passed that check.
        if (getCacheData("receiving_address") != null) {
            AddressReceiveInfo personalMsgInfo = gson.fromJson(getCacheData("receiving_address").getData(), AddressReceiveInfo.class);
            initData(personalMsgInfo);
        }
    }

    /**
     * Only ReceivingAddressActivity receives the addresses; for any other owner the data is
     * dropped.
     */
    private void initData(AddressReceiveInfo personalMsgInfo) {
        if (mBaseActivity instanceof ReceivingAddressActivity) {
            ((ReceivingAddressActivity) mBaseActivity).initAddress(personalMsgInfo);
        }
    }
    /**
     * Passes the failure on to ReceivingAddressActivity, and does nothing for other owners.
     */
    private void netError(){
        if (mBaseActivity instanceof ReceivingAddressActivity){
            ((ReceivingAddressActivity)mBaseActivity).netError();
        }
    }
}
