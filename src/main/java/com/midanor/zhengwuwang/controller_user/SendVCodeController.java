/*
 * Sends a registration SMS code to a mobile number and handles the reply. sendVCode stores the
 * number in mMobile and posts it tagged with codes 21 and -21. The main-thread callback routes 21
 * to setData and shows a generic failure toast for -21.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterFailedActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.VCodeInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendVCodeController extends BaseController {

    /**
     * Each sendVCode call sets this field and setData reads it, so it holds the most recent number
     * when a reply arrives.
     */
    private String mMobile;

    public SendVCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void sendVCode(String mobile) {
        mMobile = mobile;
        Map<String, String> params = new HashMap<>();
        params.put("mobilephone", mobile);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/regSendsmscode";
        saveRequestParams(url, "send_vcode", 1, 21, -21);
        VolleyRequestUtil.RequestPostJsonString(url, "send_vcode", params, 21, -21);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 21:
                setData(message);
                break;
            case -21:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        VCodeInfo info = gson.fromJson(message.getmMessage(), VCodeInfo.class);
        // Either the success flag or result code 0 counts as success. Code 30 opens
        // RegisterFailedActivity with the stored number, and any other code shows the server's
        // error text.
        if (info.isSuccess() || info.getResultCode() == 0) {
            Tools.showToast(R.string.send_vcode_success);
        } else if (30 == info.getResultCode()) {
            // the number is already registered
            turnToActivity(RegisterFailedActivity.class, mMobile);
        } else {
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
        }
    }
}
