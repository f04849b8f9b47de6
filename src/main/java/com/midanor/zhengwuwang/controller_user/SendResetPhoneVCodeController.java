/*
 * Asks the server to text a verification code to a new mobile number when the user rebinds their
 * phone. sendResetPhoneVCode posts the number and the stored access token, tagged with codes 35
 * and -35. The main-thread callback shows a generic failure toast for -35, and for 35 lets setData
 * parse the reply and show either a success message or the server's error.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ResetPhoneVCodeInfo;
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

public class SendResetPhoneVCodeController extends BaseController {

    public SendResetPhoneVCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void sendResetPhoneVCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobilephone", mobile);
        // Here the token goes in the body rather than the query string. An empty string is sent
        // when none is stored.
        params.put("token" , SharedPreferencesUtil.getString("access_token", ""));
        String url = ApiConstant.BASE_USER_URL + "app_api/user/rebindmobileSendcode";
        saveRequestParams(url, "rebindmobileSendcode", 1, 35, -35);
        VolleyRequestUtil.RequestPostJsonString(url, "rebindmobileSendcode", params, 35, -35);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 35:
                setData(message);
                break;
            case -35:
                Tools.showToast(R.string.ask_fail);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        ResetPhoneVCodeInfo info = gson.fromJson(message.getmMessage(), ResetPhoneVCodeInfo.class);
        // Only result code 0 counts as success. There is no token-invalid branch, so code 3 just
        // shows its error text.
        if (info.getResultCode() == 0) {
            Tools.showToast(R.string.send_vcode_success);
        } else {
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
        }
    }
}
