/*
 * Submits a legal person's company and representative details for verification and, on success,
 * opens the next registration step. registerInfo posts seven fields and then shows a progress
 * dialog. callback dismisses that dialog first on both status 100 and -100, the pair given with
 * the request. A 100 reply is parsed as StringDataInfo. Result code 0 opens
 * LegalPersonRegisterNextActivity with the returned data string, other codes toast the server's
 * error text, and -100 toasts the generic failure.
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

public class RegisterInfoController extends BaseController {

    public RegisterInfoController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void registerInfo(String frType, String companyName, String number, String principal, String sex, String nation, String idCard) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("frType", frType);
        params.put("companyName", companyName);
        params.put("number", number);
        params.put("principal", principal);
        params.put("sex", sex);
        params.put("nation", nation);
        params.put("idCard", idCard);
        VolleyRequestUtil.RequestPostJsonString(
                ApiConstant.BASE_USER_URL + "app_api/user/doFrInfoVerify",
                "legal_register_info", params, 100, -100);
        // The dialog stays up until callback sees status 100 or -100, and both of those branches
        // close it before any other work.
        showDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 100:
                dismissDialog();
                setData(message);
                break;
            case -100:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        StringDataInfo legalPersonalRegisterInfo = gson.fromJson(message.getmMessage(), StringDataInfo.class);
        if (legalPersonalRegisterInfo.getResultCode() == 0) {
            // The reply's data string is the only value handed on to the next screen.
            turnToActivity(LegalPersonRegisterNextActivity.class, legalPersonalRegisterInfo.getData());
        } else {
            Tools.showToast(errInfo(legalPersonalRegisterInfo.getResultCode(), legalPersonalRegisterInfo.getErrorDetail()));
        }

    }
}
