/*
 * Checks a verification code with the user service and hands the returned token to the
 * registration screen. registerCheckCode posts the code with its type, target and function type.
 * callback, run on the main thread by EventBus, reacts only to status 102 or -102, the pair passed
 * with the request. On 102 the reply is parsed as StringDataInfo. Result code 0 passes its data
 * string to registerCheckCodeToken on LegalPersonRegisterNextActivity, and other codes toast the
 * server's error.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.StringDataInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.feature.account.legal.register.LegalPersonRegisterNextActivity;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterCheckCodeController extends BaseController {

    public RegisterCheckCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void registerCheckCode(String type, String phone, String verificationCode, String functionType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        // The phone goes under sendTarget, the same key FrGetCodeController uses when requesting
        // the code.
        params.put("sendTarget", phone);
        params.put("verificationCode", verificationCode);
        params.put("functionType", functionType);
        VolleyRequestUtil.RequestPostJsonString(
                ApiConstant.BASE_USER_URL + "app_api/user/doCheckVerificationCode",
                "legal_register_check_code", params, 102, -102);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 102:
                setData(message);
                break;
            // A -102 reply only shows the generic toast, and the activity itself is not told.
            case -102:
                Tools.showToast(R.string.ask_fail);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        StringDataInfo registerCheckCodeToken = gson.fromJson(message.getmMessage(), StringDataInfo.class);
        if (registerCheckCodeToken.getResultCode() == 0) {
            // If the host is any other activity, the token from a successful check is dropped
            // without notice.
            if (mBaseActivity instanceof LegalPersonRegisterNextActivity) {
                ((LegalPersonRegisterNextActivity) mBaseActivity).registerCheckCodeToken(registerCheckCodeToken.getData());
            }

        } else {
            Tools.showToast(errInfo(registerCheckCodeToken.getResultCode(), registerCheckCodeToken.getErrorDetail()));
        }

    }


}
