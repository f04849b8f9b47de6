/*
 * Sends a password change request with the old and new password plus the stored access token, then
 * handles the reply, which arrives as a CallbackMessage delivered on the main thread through an
 * EventBus subscription. resetPassword opens a progress dialog before posting, and callback closes
 * it for status 26, which carries a reply body, and for status -26, which shows a failure toast. A
 * successful reply ends the session and opens the login screen. Result codes 3 and 20 also go to
 * login, and any other code only shows an error toast.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ResetPasswordInfo;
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

public class ResetPasswordController extends BaseController {
    public ResetPasswordController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void resetPassword(String oldpwd, String password) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("oldpwd", oldpwd);
        params.put("password", password);
        // If no token is stored, an empty string is sent.
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        String url = ApiConstant.BASE_USER_URL + "app_api/user/resetPwd";
        // The url, tag and 26/-26 pair must match the post below, because callback recognises the
        // reply only by these status codes.
        saveRequestParams(url, "reset_password", 1, 26,
                -26);
        VolleyRequestUtil.RequestPostJsonString(url, "reset_password", params,
                26, -26);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // With no default branch, any other status code, such as one meant for another controller,
        // is ignored.
        switch (message.getmStatusCode()) {
            case 26:
                dismissDialog();
                setData(message);
                break;
            case -26:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }


    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ResetPasswordInfo resetPasswordInfo = gson.fromJson(message.getmMessage(),
                ResetPasswordInfo.class);
        // A reply counts as success if either the flag is set or the result code is 0. The current
        // login is then invalidated, and the screen is finished on the way to login with the
        // "normalLoginOut" marker.
        if (resetPasswordInfo.isSuccess() || resetPasswordInfo.getResultCode() == 0) {
            Tools.loginInvalid();
            turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");
        } else {
            // 3: token invalid, 20: login invalid
            if (3 == resetPasswordInfo.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == resetPasswordInfo.getResultCode()) {
                Tools.showToast(errInfo(resetPasswordInfo.getResultCode(),
                        resetPasswordInfo.getErrorDetail()));
                Tools.loginInvalid();
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            } else {
                Tools.showToast(errInfo(resetPasswordInfo.getResultCode(),
                        resetPasswordInfo.getErrorDetail()));
            }
        }
    }
}
