/*
 * Asks the server to send a verification code to an email address the signed-in user wants to
 * bind. bindMail posts the address and the stored token, tagged with codes 23 and -23, and shows
 * no progress dialog. The main-thread callback shows a toast on -23 and passes replies with code
 * 23 to setData. setData parses SendEmailVCodeInfo and either shows a success toast, redirects to
 * login when the token is invalid, or shows the server's error.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SendEmailVCodeInfo;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MailBindController extends BaseController {
    public MailBindController(BaseActivity activity) {
        super(activity);
    }

    public void bindMail(String mail) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", mail);
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        String url = ApiConstant.BASE_USER_URL + "app_api/user/bindemailSendcode";
        String taskID = "bind_mail";
        // The 23/-23 pair must match the cases in callback, which ignores every other status code.
        saveRequestParams(url, taskID, 1, 23, -23);
        VolleyRequestUtil.RequestPostJsonString(url, taskID, params, 23, -23);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -23:
                Tools.showToast(R.string.ask_fail);
                break;
            case 23:
                setData(message);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SendEmailVCodeInfo sendEmailVCodeInfo = gson.fromJson(message.getmMessage(), SendEmailVCodeInfo.class);
        // Either the success flag or a result code of 0 counts as sent, so a reply with success
        // false but code 0 still shows the success toast.
        if (sendEmailVCodeInfo.isSuccess() || sendEmailVCodeInfo.getResultCode()==0) {
            Tools.showToast(R.string.send_vcode_success);
        } else {
            // Code 3 calls Tools.tokenInvalid and finishes into LoginActivity. Code 20 gets no
            // special case here and just shows the error toast.
            if (3 == sendEmailVCodeInfo.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else {
                Tools.showToast(errInfo(sendEmailVCodeInfo.getResultCode(), sendEmailVCodeInfo.getErrorDetail()));
            }
        }
    }

}
