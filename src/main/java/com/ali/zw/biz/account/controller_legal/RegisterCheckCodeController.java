/*
 * Checks a verification code entered during legal-person registration. registerCheckCode posts
 * type, sendTarget, verificationCode and functionType. callback is an EventBus subscriber run on
 * the main thread: it passes status 102 replies to setData and shows ask_fail for -102. On result
 * code 0, the string in the reply's data field is handed to a LegalPersonRegisterNextActivity host
 * through registerCheckCodeToken.
 */
package com.ali.zw.biz.account.controller_legal;

import com.ali.zw.biz.account.legal.register.LegalPersonRegisterNextActivity;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.StringDataInfo;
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

    /**
     * The four values go as separate form fields, and the reply is handled later by callback
     * rather than returned.
     */
    public void registerCheckCode(String type, String sendTarget, String verificationCode, String functionType) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("sendTarget", sendTarget);
        params.put("verificationCode", verificationCode);
        params.put("functionType", functionType);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CHECK_VER_CODE_URL, "legal_register_check_code", params, 102, -102);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 102:
                setData(message);
                break;
            case -102:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        // The reply is read as StringDataInfo so that getData yields the string the host receives.
        // A non-zero code shows errInfo and the host is not called. A host of any other type gets
        // nothing, even on success.
        StringDataInfo baseInfo = new Gson().fromJson(message.getmMessage(), StringDataInfo.class);
        switch (baseInfo.getResultCode()) {
            case 0:
                if (mBaseActivity instanceof LegalPersonRegisterNextActivity) {
                    ((LegalPersonRegisterNextActivity) mBaseActivity).registerCheckCodeToken(baseInfo.getData());
                }
                break;
            default:
                Tools.showToast(errInfo(baseInfo.getResultCode(), baseInfo.getErrorDetail()));
                break;
        }
    }
}
