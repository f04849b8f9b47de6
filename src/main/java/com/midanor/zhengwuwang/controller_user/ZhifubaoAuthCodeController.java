/*
 * Sends an Alipay authorization code together with the stored access token to the user service,
 * then acts on the reply. zhifubaoAuthCode records the request parameters and posts them. The
 * reply comes back as an EventBus CallbackMessage carrying status code 63 or -63, the pair passed
 * with the request. On success, the next step depends on which activity hosts the controller.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.AuthChujiWaysActivity;
import com.midanor.zhengwuwang.activityuser.AuthenticationWaysActivity;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessFinalActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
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

//支付宝认证
public class ZhifubaoAuthCodeController extends BaseController {

    public ZhifubaoAuthCodeController(BaseActivity baseActivity) {

        super(baseActivity);
    }

    public void zhifubaoAuthCode(String authCode) {

        Map<String, String> params = new HashMap<>();
        params.put("authCode", authCode);
        // The token is read from shared preferences under "access_token"; if none is stored, an
        // empty string is sent.
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));

        String url = ApiConstant.BASE_USER_URL + "app_api/user/saveUserAlipayByAuthCode";

        // Uses the same tag and status pair as the post below; callback relies on 63 and -63 to
        // recognise this request's outcome.
        saveRequestParams(url, "zhifubaoAuthCode", 1, 63, -63);
        VolleyRequestUtil.RequestPostJsonString(url, "zhifubaoAuthCode", params, 63, -63);

    }

    /**
     * Receives every CallbackMessage posted on the bus, on the main thread; status codes other
     * than 63 and -63 fall through and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 63:
                setData(message);
                break;

            case -63:
                Tools.showToast(R.string.ask_fail);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo zhifubaoAuthResult = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        // The three host types are checked in turn; a host of any other type gets no reaction to a
        // successful reply.
        if (zhifubaoAuthResult.isSuccess()) {
            if (mBaseActivity instanceof AuthenticationWaysActivity) {
                ((AuthenticationWaysActivity) mBaseActivity).zhifubaoAuthResult();
            } else if (mBaseActivity instanceof RegisterSuccessActivity) {
                turnToActivity(RegisterSuccessFinalActivity.class);
            } else if (mBaseActivity instanceof AuthChujiWaysActivity) {
                ((AuthChujiWaysActivity) mBaseActivity).zhifubaoAuthResult();
            }
        } else {
            // The toast text is built from the server's result code and error detail.
            Tools.showToast(errInfo(zhifubaoAuthResult.getResultCode(), zhifubaoAuthResult.getErrorDetail()));
        }

    }

}
