/*
 * Finishes the password reset after the identity checks. forgetPwdSave shows a progress dialog and
 * posts the new password with the identity fields, the device model, the stored city and
 * serialnum, and the step token setupnum3, tagged 78/-78, to getmobileSave2. The main-thread
 * EventBus callback dismisses the dialog on either code and toasts a generic failure on -78. On 78
 * it parses the body as RegisterInfo. When success is false and resultCode is nonzero it toasts
 * errInfo; otherwise it forwards the password kept in mPassword to RegisterSuccessActivity.
 */
package com.midanor.zhengwuwang.controller_user;

import android.os.Build;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.RegisterInfo;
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

//用户注册--完成修改密码
public class ForgetPwdSaveController extends BaseController {

    /**
     * Password from the latest forgetPwdSave call, kept until the response so setData can forward
     * it; each call overwrites it.
     */
    private String mPassword;

    public ForgetPwdSaveController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void forgetPwdSave(String setupnum3, String password, String username, String idnum, String sex, String nation) {
        // The dialog opened here is closed only in callback, when a 78 or -78 message arrives.
        showDialog();
        Map<String, String> params = new HashMap<>();
        params.put("serialnum", SharedPreferencesUtil.getString("serialnum", ""));
        params.put("setupnum3", setupnum3);
        params.put("password", password);
        params.put("username", username);
        params.put("idnum", idnum);
        params.put("sex", sex);
        params.put("nation", nation);
        // media carries Build.MODEL, the device model string; regtype is fixed at "2" and
        // pointTaskId at "completeRegister".
        params.put("media", Build.MODEL);
        params.put("regtype", "2");
        // area is an empty string when no city_location preference has been stored.
        params.put("area", SharedPreferencesUtil.getString("city_location", ""));
        params.put("pointTaskId", "completeRegister");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getmobileSave2";

        // The 78/-78 pair must match the cases in callback, or the dialog is never dismissed.
        saveRequestParams(url, "forgetPwdSave", Request.Method.POST, 78, -78);
        VolleyRequestUtil.RequestPostJsonString(url, "forgetPwdSave", params, 78, -78);
        mPassword = password;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case -78:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;

            case 78:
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
        // success=false with resultCode=0 counts as success and goes on to
        // RegisterSuccessActivity.
        if (!registerInfo.isSuccess() && registerInfo.getResultCode() != 0) {
            Tools.showToast(errInfo(registerInfo.getResultCode(), registerInfo.getErrorDetail()));
        } else {
            turnToActivity(RegisterSuccessActivity.class, mPassword);
        }
    }
}
