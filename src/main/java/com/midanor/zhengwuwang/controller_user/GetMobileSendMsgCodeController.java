/*
 * Requests an SMS verification code. getMobileSendMsgCode posts the given serialnum, tagged
 * 72/-72, and the main-thread EventBus callback reacts only to those codes. On -72 it shows a
 * generic failure toast. On 72 it parses the body as NoDataReturnInfo and shows a fixed toast for
 * either code-sent-failed or code-sent-ok. No state is kept.
 */
package com.midanor.zhengwuwang.controller_user;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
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
 * 获取短信验证码
 */
public class GetMobileSendMsgCodeController extends BaseController {

    public GetMobileSendMsgCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getMobileSendMsgCode(String serialnum) {
        Map<String, String> params = new HashMap<>();
        params.put("serialnum", serialnum);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getmobileSendmsgcode";
        // The 72/-72 pair given here must match the cases in callback below.
        saveRequestParams(url, "getMobileSendMsgCode", Request.Method.POST, 72, -72);
        VolleyRequestUtil.RequestPostJsonString(url, "getMobileSendMsgCode", params, 72, -72);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 72 and -72 are handled; any other status code is ignored.
        switch (message.getmStatusCode()) {
            case -72:
                Tools.showToast(R.string.ask_fail);
                break;

            case 72:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo getMobileSendMsgCode = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        // The server's errorDetail is never shown. Failure means success false and a nonzero
        // resultCode, so success=false with resultCode=0 still reports that the code was sent.
        if (!getMobileSendMsgCode.isSuccess() && getMobileSendMsgCode.getResultCode() != 0) {
            Tools.showToast("验证码发送失败");
        } else {
            Tools.showToast("验证码发送成功");
        }
    }
}
