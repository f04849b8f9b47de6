/*
 * Creates the legal-person account once the password is chosen. registerSetPwd posts the account
 * details plus a device id from DeviceUuidFactory, and it remembers the username and password.
 * callback is an EventBus subscriber on the main thread: it sends status 103 replies to setData
 * and shows ask_fail for -103. On result code 0, the remembered username and password are put in a
 * Bundle and LegalPersonRegisterSuccessActivity is opened with it.
 */
package com.ali.zw.biz.account.controller_legal;

import android.os.Bundle;

import com.ali.zw.biz.account.legal.register.LegalPersonRegisterSuccessActivity;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.DeviceUuidFactory;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterSetPwdController extends BaseController {
    /**
     * These fields are set by registerSetPwd and read only in setData, so the values from the
     * latest call are the ones forwarded.
     */
    private String mPassword;
    private String mUsername;

    public RegisterSetPwdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void registerSetPwd(String uuid, String username, String phone, String password, String token, String agentName, String certNum) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        // The server field is "userName", while the success Bundle later uses the key "username".
        params.put("userName", username);
        params.put("phone", phone);
        params.put("password", password);
        params.put("token", token);
        params.put("agentName", agentName);
        params.put("certNum", certNum);
        // phoneDeviceId is not a method parameter. It is derived from the host activity on every
        // call.
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DO_CREATE_USER_URL, "legal_register_set_pwd", params, 103, -103);
        mUsername = username;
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
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        // A non-zero result code shows errInfo and does not open the success screen.
        NoDataReturnInfo baseInfo = new Gson().fromJson(message.getmMessage(), NoDataReturnInfo.class);
        switch (baseInfo.getResultCode()) {
            case 0:
                Bundle bundle = new Bundle();
                bundle.putString("username", mUsername);
                bundle.putString("password", mPassword);
                turnToNextActivity(LegalPersonRegisterSuccessActivity.class, bundle);
                break;
            default:
                Tools.showToast(errInfo(baseInfo.getResultCode(), baseInfo.getErrorDetail()));
                break;
        }
    }
}
