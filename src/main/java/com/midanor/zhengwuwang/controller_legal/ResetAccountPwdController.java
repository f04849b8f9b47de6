/*
 * Sends a password-change request for the stored account and handles its reply from the event bus.
 * resetAccountPwd shows a dialog, adds the stored account name and token to the two passwords, and
 * posts them with success code 106 and failure code -106. callback runs on the main thread and
 * handles only those two codes, closing the dialog in both cases. A reply with result code 0 ends
 * the session and opens the login screen; any other code shows an error toast.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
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

public class ResetAccountPwdController extends BaseController {
    public ResetAccountPwdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void resetAccountPwd(String oriPassword, String newPassword) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("oriPassword", oriPassword);
        params.put("newPassword", newPassword);
        params.put("account", SharedPreferencesUtil.getString("real_name",""));
        params.put("token", SharedPreferencesUtil.getString("access_token",""));
        String requestString = ApiConstant.BASE_USER_URL + "app_api/user/doResetPassword";
        // Takes the same URL, tag and codes as the post below, so the two calls must be kept in
        // step.
        saveRequestParams(requestString, "resetAccountPwd", Request.Method.POST, 106, -106);
        VolleyRequestUtil.RequestPostJsonString(requestString, "resetAccountPwd", params, 106, -106);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Any status code other than 106 or -106 reaches default and is ignored.
        switch (message.getmStatusCode()) {
            case 106:
                dismissDialog();
                setData(message);
                break;
            case -106:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo noDataReturnInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        //api返回resultCode为0代表无错误信息
        if (noDataReturnInfo.getResultCode() == 0) {
            Tools.loginInvalid();
            // On success the screen is replaced by LoginActivity, passing "normalLoginOut".
            turnToActivityWithFinish(LoginActivity.class, "normalLoginOut");

        } else {
            // A non-zero code and the server's error detail are turned into the toast text by
            // errInfo.
            Tools.showToast(errInfo(noDataReturnInfo.getResultCode(), noDataReturnInfo.getErrorDetail()));
        }
    }
}
