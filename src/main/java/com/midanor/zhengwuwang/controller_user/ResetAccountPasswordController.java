/*
 * Saves a new account password at the end of the password recovery flow and opens the success
 * screen. resetAccountPassword shows a dialog and posts the request. The EventBus callback closes
 * the dialog on reply 34 or failure -34. setData then checks the result code to decide between the
 * success screen and an error toast.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.IdentityAuthenticationSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ResetAccountPasswordInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetAccountPasswordController extends BaseController {

    public ResetAccountPasswordController(BaseActivity activity) {
        super(activity);
    }

    public void resetAccountPassword(String serialnum,String setupnum2,String password) {
        // The dialog stays open until a message with 34 or -34 arrives, since only those cases
        // call dismissDialog.
        showDialog();
        Map<String, String> params = new HashMap<>();
        // No token is sent; serialnum and setupnum2 are passed through unchanged from the caller
        // together with the new password.
        params.put("serialnum", serialnum);
        params.put("setupnum2", setupnum2);
        params.put("password", password);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdSave";
        saveRequestParams(url, "reset_account_password", 1, 34, -34);
        VolleyRequestUtil.RequestPostJsonString(url, "reset_account_password", params, 34, -34);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 34:
                dismissDialog();
                setData(message);
                break;
            case -34:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ResetAccountPasswordInfo resetAccountPasswordInfo = gson.fromJson(message.getmMessage(), ResetAccountPasswordInfo.class);
        // Only result code 0 opens IdentityAuthenticationSuccessActivity, with
        // "reset_account_password" as its argument.
        if (resetAccountPasswordInfo.getResultCode() == 0) {
            turnToActivity(IdentityAuthenticationSuccessActivity.class, "reset_account_password");
        } else {
            // Any other code shows the server's error detail and leaves the user on the current
            // screen.
            Tools.showToast(errInfo(resetAccountPasswordInfo.getResultCode(), resetAccountPasswordInfo.getErrorDetail()));
        }
    }
}
