/*
 * Requests an email verification code for password recovery, identified by a serial number. The
 * post carries status codes 30 and -30, and callback handles both on the main thread. It toasts a
 * generic failure for -30 and parses the reply for 30. A parsed reply leads to a sent-code toast,
 * to the login screen when the token has expired, or to an error toast.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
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
 * 忘记密码-发送邮箱验证码
 */

public class FindPwdSendMailCodeController extends BaseController {
    public FindPwdSendMailCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void findPwdSendemailcode(String serialnum) {
        Map<String, String> params = new HashMap<>();
        params.put("serialnum",serialnum);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdSendemailcode";
        // Keep the tag and codes here matching the post below and the cases in callback.
        saveRequestParams(url,"findPwdSendemailcode", 1, 30, -30);
        VolleyRequestUtil.RequestPostJsonString(url,"findPwdSendemailcode", params, 30, -30);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 30:
                setData(message);
                break;
            case -30:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo findPwdSendMailCodeInfo= gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        // Success is the flag being set or a result code of 0; no screen type check is made, so
        // the toast shows from any owning activity.
        if (findPwdSendMailCodeInfo.isSuccess() || 0 == findPwdSendMailCodeInfo.getResultCode()) {
            Tools.showToast(R.string.send_vcode_success);
        } else if (3 == findPwdSendMailCodeInfo.getResultCode()) {
            Tools.tokenInvalid();
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        } else {
            Tools.showToast(errInfo(findPwdSendMailCodeInfo.getResultCode(), findPwdSendMailCodeInfo.getErrorDetail()));
        }
    }
}
