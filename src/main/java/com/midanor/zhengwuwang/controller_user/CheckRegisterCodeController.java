/*
 * Verifies an SMS code for registration. checkRegisterCode posts the phone number and code with
 * status codes 62 and -62. On the main thread, callback either parses the reply or toasts the
 * generic ask_fail string. A parsed success calls RegisterActivity.checkCode, and any other parsed
 * reply shows an error toast.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检验注册短信验证码
 */

public class CheckRegisterCodeController extends BaseController {
    public CheckRegisterCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void checkRegisterCode(String mobilephone,String code) {
        Map<String, String> params = new HashMap<>();
        params.put("mobilephone",mobilephone);
        params.put("code",code);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/regValismsCode";
        // Uses the same URL, tag and codes as the post below; callback recognises only 62 and -62.
        saveRequestParams(url,"checkRegisterCode", 1, 62, -62);
        VolleyRequestUtil.RequestPostJsonString(url,"checkRegisterCode", params, 62, -62);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 62:
                setData(message);
                break;
            case -62:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo checkRegisterCode = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        // Unlike the address and mail-code controllers, only the success flag counts here; a
        // result code of 0 without it falls through to the error toast.
        if (checkRegisterCode.isSuccess()) {
            // If the owning screen is not a RegisterActivity, a success reply has no visible
            // effect.
            if(mBaseActivity instanceof RegisterActivity){
                ((RegisterActivity)mBaseActivity).checkCode();
            }
        } else {
            Tools.showToast(errInfo(checkRegisterCode.getResultCode(),
                    checkRegisterCode.getErrorDetail()));
        }
    }
}
