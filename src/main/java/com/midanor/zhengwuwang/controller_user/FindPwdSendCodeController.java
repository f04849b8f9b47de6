/*
 * Requests a password-recovery SMS code. findPwdSendsmscode posts the given number under status
 * codes 29 and -29, and EventBus runs callback on the main thread to report the outcome. Result
 * code 0 confirms that the code was sent, result 3 invalidates the token and routes to
 * LoginActivity, and any other result shows the server's error text.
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

public class FindPwdSendCodeController extends BaseController {
    public FindPwdSendCodeController(BaseActivity activity) {
        super(activity);
    }

    public void findPwdSendsmscode(String number){

        Map<String, String> params = new HashMap<>();
        // The number goes out under the key serialnum, and neither a token nor an image code is
        // sent with it.
        params.put("serialnum",number);


        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdSendsmscode";
        saveRequestParams(url,"findPwdSendsmscode", 1, 29, -29);
        VolleyRequestUtil.RequestPostJsonString(url, "findPwdSendsmscode", params,29, -29);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 29 and -29 are handled, and no dialog is shown, so neither branch has anything to
        // dismiss.
        switch (message.getmStatusCode()){

            case -29:
                Tools.showToast(R.string.ask_fail);
                break;

            case 29:
                setData(message);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo findPwdSendCodeInfo = gson.fromJson(message.getmMessage(),NoDataReturnInfo.class);
        if (findPwdSendCodeInfo.getResultCode() == 0) {
            Tools.showToast(R.string.send_vcode_success);
        }else if(3 == findPwdSendCodeInfo.getResultCode()){
            Tools.tokenInvalid();
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        } else {
            Tools.showToast(errInfo(findPwdSendCodeInfo.getResultCode(),findPwdSendCodeInfo.getErrorDetail()));
        }
    }
}
