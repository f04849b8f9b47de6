/*
 * Checks a username with the server during legal-person registration. doUserNameVerify posts the
 * name. callback is an EventBus subscriber that runs on the main thread, and it acts only on the
 * status codes 113 and -113 that are given with the request. A parsed result code of 0 lets a
 * LegalPersonRegisterNextActivity host fetch its new username. Any other result code is shown as a
 * toast built by errInfo.
 */
package com.ali.zw.biz.account.controller_legal;

import com.ali.zw.biz.account.legal.register.LegalPersonRegisterNextActivity;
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

public class DoUserNameVerifyController extends BaseController {
    public DoUserNameVerifyController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * Sends the single field "username". The outcome arrives later through callback, not as a
     * return value.
     */
    public void doUserNameVerify(String username) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DO_USER_NAME_VERIFY_URL, "doUserNameVerify", params, 113, -113);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Messages with any other status code are ignored here, so replies for other requests
        // reach no branch of this switch.
        switch (message.getmStatusCode()) {
            case 113:
                setData(message);
                break;
            case -113:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        // The reply is read as NoDataReturnInfo, so only the result code and error detail matter.
        // With any other host activity, a code of 0 has no visible effect.
        NoDataReturnInfo baseInfo = new Gson().fromJson(message.getmMessage(), NoDataReturnInfo.class);
        switch (baseInfo.getResultCode()) {
            case 0:
                if (mBaseActivity instanceof LegalPersonRegisterNextActivity) {
                    ((LegalPersonRegisterNextActivity) mBaseActivity).getNewUsername();
                }
                break;
            default:
                Tools.showToast(errInfo(baseInfo.getResultCode(), baseInfo.getErrorDetail()));
                break;
        }
    }
}
