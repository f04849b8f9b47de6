/*
 * Creates the account as the last registration step and moves to the success screen with the new
 * credentials. registerSetPwd posts user, contact, token and agent fields plus a device id, then
 * keeps the username and password in fields. callback reacts to status 103 or -103, the pair given
 * with the request. A 103 reply is parsed as NoDataReturnInfo, which carries no account data. So
 * on result code 0, setData builds a Bundle from the stored fields and opens
 * LegalPersonRegisterSuccessActivity, and other codes toast the server's error.
 */
package com.midanor.zhengwuwang.controller_legal;

import android.os.Bundle;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.feature.account.legal.register.LegalPersonRegisterSuccessActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSetPwdController extends BaseController {

    /**
     * These hold the username and password from the most recent registerSetPwd call until its
     * reply arrives; a second call before then replaces them.
     */
    private String mUsername;
    private String mPassword;

    public RegisterSetPwdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void registerSetPwd(String uuid, String userName, String phone, String password, String token, String agentName, String agentNumber) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("password", password);
        params.put("token", token);
        params.put("agentName", agentName);
        // agentNumber is sent under the key certNum.
        params.put("certNum", agentNumber);
        // phoneDeviceId is not a caller argument; it is read from DeviceUuidFactory for the
        // hosting activity on every call.
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        VolleyRequestUtil.RequestPostJsonString(
                ApiConstant.BASE_USER_URL + "app_api/user/doCreateUser",
                "legal_register_set_pwd", params, 103, -103);
        mUsername = userName;
        mPassword = password;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 103:
                setData(message);
                break;
            case -103:
                Tools.showToast(R.string.ask_fail);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo resultNoData = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (resultNoData.getResultCode() == 0) {
            // The Bundle is filled from the saved fields because the reply does not echo the
            // credentials back.
            Bundle bundle = new Bundle();
            bundle.putString("username", mUsername);
            bundle.putString("password", mPassword);
            turnToNextActivity(LegalPersonRegisterSuccessActivity.class, bundle);
        } else {
            Tools.showToast(errInfo(resultNoData.getResultCode(), resultNoData.getErrorDetail()));
        }
    }


}
