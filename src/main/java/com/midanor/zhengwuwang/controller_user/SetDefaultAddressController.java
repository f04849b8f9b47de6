/*
 * Marks one of the user's saved addresses as the default. setDefaultAddress posts the user id and
 * address id tagged with codes 47 and -47. The main-thread callback shows a failure toast for -47
 * and passes 47 to setData, which acts only when the host is a ReceivingAddressActivity.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.ReceivingAddressActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SetDefaultAddrInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetDefaultAddressController extends BaseController {

    public SetDefaultAddressController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void setDefaultAddress(String userId, int addressId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The parameter map holds only strings, so the int id is converted, for example 12 becomes
        // "12".
        params.put("id", addressId + "");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/setDefaultAddr";
        saveRequestParams(url, "setDefaultAddr", 1, 47, -47);
        VolleyRequestUtil.RequestPostJsonString(url, "setDefaultAddr", params, 47, -47);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 47:
                setData(message);
                break;
            case -47:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SetDefaultAddrInfo info = gson.fromJson(message.getmMessage(), SetDefaultAddrInfo.class);

        // For any other host the reply is parsed and then ignored, so no toast or navigation
        // happens.
        if (mBaseActivity instanceof ReceivingAddressActivity) {
            // Success on either the flag or result code 0 refreshes the default marker. Code 3
            // clears the token and replaces this screen with LoginActivity. Other codes show a
            // generic failure toast, not the server's text.
            if (info.isSuccess() || info.getResultCode() == 0) {
                if (mBaseActivity instanceof ReceivingAddressActivity) {
                    ((ReceivingAddressActivity) mBaseActivity).refreshDefault();
                }
            } else if (3 == info.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else {
                Tools.showToast(R.string.ask_fail);
            }
        }
    }
}
