/*
 * Asks the server to send a verification code. registerGetCode posts type, sendTarget and
 * functionType. callback is an EventBus subscriber on the main thread that handles only status
 * codes 101 and -101. A result code of 0 gives a fixed success toast, any other code gives a toast
 * from errInfo, and -101 gives the generic ask_fail text.
 */
package com.ali.zw.biz.account.controller_legal;

import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrGetCodeController extends BaseController {

    public FrGetCodeController(BaseActivity activity) {
        super(activity);
    }

    /**
     * Nothing is stored between request and reply, and the outcome is reported only by a toast in
     * setData.
     */
    public void registerGetCode(String type, String sendTarget, String functionType) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("sendTarget", sendTarget);
        params.put("functionType", functionType);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.GET_VER_CODE_URL, "fr_get_code", params, 101, -101);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 101:
                setData(message);
                break;
            case -101:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        // The reply is parsed as NoDataReturnInfo because it carries nothing beyond the code and
        // error detail. For example, code 0 shows the fixed success message, while code 5 shows
        // the text from errInfo(5, detail).
        NoDataReturnInfo baseInfo = new Gson().fromJson(message.getmMessage(), NoDataReturnInfo.class);
        switch (baseInfo.getResultCode()) {
            case 0:
                Tools.showToast("验证码发送成功");
                break;
            default:
                Tools.showToast(errInfo(baseInfo.getResultCode(), baseInfo.getErrorDetail()));
                break;
        }
    }

}
