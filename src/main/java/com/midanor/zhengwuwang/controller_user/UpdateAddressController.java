/*
 * Saves edits to a delivery address and returns to the address list. updateAddress copies its
 * string arguments into a parameter map and posts it tagged with codes 49 and -49. The main-thread
 * callback shows a generic failure toast for -49 and passes 49 to setData, which acts only when
 * the host is an EditAddressActivity.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.EditAddressActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.activityuser.ReceivingAddressActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.UpdateAddressInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateAddressController extends BaseController {

    public UpdateAddressController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Every argument is sent unchanged under its own key, except userName, which the server
     * receives as name. isDefault is a string, so the caller decides its text form.
     */
    public void updateAddress(String userId, String id, String userName, String phone, String provinceCode,
                              String provinceName, String cityCode, String cityName, String regionCode,
                              String regionName, String street, String address, String postcode, String isDefault) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", id);
        params.put("name", userName);
        params.put("phone", phone);
        params.put("provinceCode", provinceCode);
        params.put("provinceName", provinceName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("regionCode", regionCode);
        params.put("regionName", regionName);
        params.put("street", street);
        params.put("address", address);
        params.put("postcode", postcode);
        params.put("isDefault", isDefault);

        String url = ApiConstant.BASE_USER_URL + "app_api/user/updateAddr";
        // The URL, the tag and the 49/-49 pair appear here, in the request below and in the cases
        // in callback, so a change to one must be made in all.
        saveRequestParams(url, "updateAddr", 1, 49, -49);
        VolleyRequestUtil.RequestPostJsonString(url, "updateAddr", params, 49, -49);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 49:
                setData(message);
                break;
            case -49:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        UpdateAddressInfo info = gson.fromJson(message.getmMessage(), UpdateAddressInfo.class);

        // Replies that reach any other host are parsed and then dropped.
        if (mBaseActivity instanceof EditAddressActivity) {
            if (info.isSuccess() || info.getResultCode() == 0) {
                // On success this screen finishes and ReceivingAddressActivity opens. Code 3
                // clears the token and goes to login, and other codes show the server's error
                // text.
                turnToActivityWithFinish(ReceivingAddressActivity.class);
            } else if (3 == info.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else {
                Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
            }
        }
    }
}
