/*
 * Submits the company and principal details of a legal-person registration and moves to the next
 * step when the server accepts them. registerInfo posts seven form fields and opens a progress
 * dialog. callback is an EventBus subscriber run on the main thread, and it closes that dialog on
 * either status 100 or -100 before acting. On result code 0, setData opens
 * LegalPersonRegisterNextActivity with the reply's data string. When the host is
 * LegalPersonRegisterInfoActivity, it also records a registration-success event.
 */
package com.ali.zw.biz.account.controller_legal;

import com.ali.zw.biz.account.legal.register.LegalPersonRegisterInfoActivity;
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

public class RegisterInfoController extends BaseController {
    /**
     * Holds this class's own reference to the activity given to the constructor, used only for the
     * instanceof check in setData.
     */
    private BaseActivity mActivity;

    public RegisterInfoController(BaseActivity activity) {
        super(activity);
        mActivity = activity;
    }

    public void registerInfo(String frType, String companyName, String number, String principal, String sex, String nation, String idCard) {
        Map<String, String> params = new HashMap<>();
        params.put("frType", frType);
        params.put("companyName", companyName);
        params.put("number", number);
        params.put("principal", principal);
        params.put("sex", sex);
        params.put("nation", nation);
        params.put("idCard", idCard);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.LEGAL_REGISTER_INFO_URL, "legal_register_info", params, 100, -100);
        // The dialog opens after the request is queued. Both status branches in callback dismiss
        // it, so a reply of either kind closes it.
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
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        StringDataInfo baseInfo = new Gson().fromJson(message.getmMessage(), StringDataInfo.class);
        switch (baseInfo.getResultCode()) {
            case 0:
                // Navigation comes first and the tracking call second. A non-zero code shows
                // errInfo and opens no new screen.
                turnToActivity(LegalPersonRegisterNextActivity.class, baseInfo.getData());
                if (mActivity instanceof LegalPersonRegisterInfoActivity) {
                    ((LegalPersonRegisterInfoActivity) mActivity).trackRegisterSuccessEvent();
                }
                break;
            default:
                Tools.showToast(errInfo(baseInfo.getResultCode(), baseInfo.getErrorDetail()));
                break;
        }
    }

}
