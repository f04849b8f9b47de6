/*
 * Asks the user service to send a verification code to a phone. registerGetCode posts type, target
 * and function type, and callback handles replies with status 101 or -101, the codes passed with
 * the request. A 101 reply is parsed as NoDataReturnInfo: result code 0 shows a success toast, and
 * any other code shows the server's error text. A -101 reply shows the generic failure toast.
 * Nothing is returned to the caller, so the outcome reaches the user only as a toast.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrGetCodeController extends BaseController {

    public FrGetCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void registerGetCode(String type, String phone, String functionType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        // The phone number is sent under the key sendTarget, not phone.
        params.put("sendTarget", phone);
        params.put("functionType", functionType);
        VolleyRequestUtil.RequestPostJsonString(
                ApiConstant.BASE_USER_URL + "app_api/user/doGetVerificationCode",
                "fr_get_code", params, 101, -101);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Status codes other than 101 and -101 are ignored.
        switch (message.getmStatusCode()) {
            case 101:
                setData(message);
                break;
            case -101:
                Tools.showToast(R.string.ask_fail);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo noDataReturnInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (noDataReturnInfo.getResultCode() == 0) {
            Tools.showToast("验证码发送成功");
        } else {
            Tools.showToast(errInfo(noDataReturnInfo.getResultCode(), noDataReturnInfo.getErrorDetail()));
        }

    }
}
