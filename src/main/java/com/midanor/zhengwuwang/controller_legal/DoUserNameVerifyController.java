/*
 * Checks a username with the user service: doUserNameVerify posts it, and the EventBus subscriber
 * callback acts only on status 113 or -113, the pair passed with the request. On 113 the JSON body
 * is parsed as NoDataReturnInfo. A result code of 0 makes a hosting
 * LegalPersonRegisterNextActivity call getNewUsername, and any other code toasts the server's
 * error, while -113 shows the generic failure toast.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.midanor.zjzwfw.feature.account.legal.register.LegalPersonRegisterNextActivity;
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
     * Only the username key is sent, and the value goes out unchanged with no local check for null
     * or empty text.
     */
    public void doUserNameVerify(String username){
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        VolleyRequestUtil.RequestPostJsonString(
                ApiConstant.BASE_USER_URL + "app_api/user/doUserNameVerify",
                "doUserNameVerify", params, 113, -113);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // The switch has no default branch, so messages with any other status code pass through
        // untouched.
        switch (message.getmStatusCode()) {
            case 113:
                setData(message);
                break;
            case -113:
                Tools.showToast(R.string.ask_fail);
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo noDataReturnInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (noDataReturnInfo.getResultCode() == 0) {
            // With any other host activity, a successful check has no visible effect.
            if (mBaseActivity instanceof LegalPersonRegisterNextActivity) {
                ((LegalPersonRegisterNextActivity) mBaseActivity).getNewUsername();
            }
        } else {
            Tools.showToast(errInfo(noDataReturnInfo.getResultCode(), noDataReturnInfo.getErrorDetail()));
        }

    }
}
