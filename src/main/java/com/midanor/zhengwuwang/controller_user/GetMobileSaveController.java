/*
 * Saves the password at the end of phone registration. getMobileSave takes serialnum and the step
 * token setupnum2 as arguments rather than reading them from shared preferences. It posts them
 * with the password to getmobileSave, tagged 74/-74, and keeps a progress dialog open until the
 * response arrives. The main-thread EventBus callback dismisses the dialog for both codes and
 * toasts on -74. On 74 it parses RegisterInfo; unless success is false with a nonzero resultCode,
 * it opens RegisterSuccessActivity with the stored password.
 */
package com.midanor.zhengwuwang.controller_user;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.RegisterInfo;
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
 * 手机注册--保存密码
 */
public class GetMobileSaveController extends BaseController {

    /**
     * Password from the latest getMobileSave call, kept for setData to forward; a second call
     * before the response arrives overwrites it.
     */
    private String mPassword;

    public GetMobileSaveController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getMobileSave(String serialnum, String setupnum2, String password) {
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("serialnum", serialnum);
        params.put("setupnum2", setupnum2);
        params.put("password", password);
        // pointTaskId is fixed at "completeRegister", the same value ForgetPwdSaveController
        // sends.
        params.put("pointTaskId", "completeRegister");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getmobileSave";
        saveRequestParams(url, "getMobileSave", Request.Method.POST, 74, -74);
        VolleyRequestUtil.RequestPostJsonString(url, "getMobileSave", params, 74, -74);
        mPassword = password;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 74 and -74 are handled, and both dismiss the dialog before anything else.
        switch (message.getmStatusCode()) {
            case -74:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;

            case 74:
                dismissDialog();
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        RegisterInfo registerInfo = gson.fromJson(message.getmMessage(), RegisterInfo.class);
        // The error toast needs success false and a nonzero resultCode; success=false with
        // resultCode=0 still opens RegisterSuccessActivity.
        if (!registerInfo.isSuccess() && registerInfo.getResultCode() != 0) {
            Tools.showToast(errInfo(registerInfo.getResultCode(), registerInfo.getErrorDetail()));
        } else {
            turnToActivity(RegisterSuccessActivity.class, mPassword);
        }
    }
}
