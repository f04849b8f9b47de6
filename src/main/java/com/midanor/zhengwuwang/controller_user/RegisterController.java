/*
 * Registers an account by mobile number, password and verification code, and on success opens the
 * registration success screen. register builds the request from the arguments plus fixed values
 * and device identifiers. It remembers the mobile number and password for later, and the EventBus
 * callback passes reply 22 to setData or shows a toast on -22.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.activityuser.SetPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.RegisterInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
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

public class RegisterController extends BaseController {

    /**
     * These are filled by the latest register call and read by setData when the reply arrives.
     */
    private String mMobile;
    private String mPassword;

    public RegisterController(BaseActivity activity) {
        super(activity);
    }


    public void register(String mobile, String password, String vCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobilephone", mobile);
        params.put("password", password);
        params.put("code", vCode);
        // regtype and pointTaskId are fixed strings; the two device ids come from the application
        // and from DeviceUuidFactory.
        params.put("regtype", "2");
        params.put("aliDeviceId", ZhengwuwangApplication.deviceId);
        params.put("phoneDeviceId", DeviceUuidFactory.getUuid(mBaseActivity));
        params.put("pointTaskId","completeRegister");
        String url = null;
        try {
            url = ApiConstant.BASE_USER_URL + "app_api/user/regByMobile";
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveRequestParams(url, "register", 1, 22, -22);
        VolleyRequestUtil.RequestPostJsonString(url, "register", params, 22, -22);
        // These are set after the request is queued; setData reads them only when a reply with
        // code 22 is handled.
        mMobile = mobile;
        mPassword = password;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 22:
                setData(message);
                break;
            case -22:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        RegisterInfo registerInfo = gson.fromJson(message.getmMessage(), RegisterInfo.class);
        // Only result code 0 counts as success here; isSuccess is not consulted.
        if (registerInfo.getResultCode() == 0) {
            if (mBaseActivity instanceof SetPasswordActivity) {
                // The mobile number is saved only when the owner is SetPasswordActivity, and
                // RegisterSuccessActivity is then opened with the password as its argument.
                SharedPreferencesUtil.putString("mobile_phone", mMobile);
                turnToActivity(RegisterSuccessActivity.class, mPassword);
            }
        } else {
            // Any nonzero result code, including 3 or 20, produces only a toast; there is no
            // redirect to login.
            Tools.showToast(errInfo(registerInfo.getResultCode(), registerInfo.getErrorDetail()));
        }
    }

}
