/*
 * Checks the SMS code during phone registration. getMobileValiCode posts serialnum, setupnum1 and
 * the entered code, tagged 73/-73, and the main-thread EventBus callback handles those codes. On
 * -73 it shows a generic failure toast. On 73 it parses GetMobileValiCodeInfo and, unless success
 * is false with a nonzero resultCode, opens IdentityAuthenticationActivity with the returned
 * setupnum2. The new token is handed to turnToActivity rather than stored in shared preferences.
 */
package com.midanor.zhengwuwang.controller_user;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.IdentityAuthenticationActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GetMobileValiCodeInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetMobileValiCodeController extends BaseController {

    public GetMobileValiCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getMobileValiCode(String serialnum, String setupnum1, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("serialnum", serialnum);
        params.put("setupnum1", setupnum1);
        params.put("code", code);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getmobileValicode";
        // The 73/-73 pair must match the switch in callback, or the response is never processed.
        saveRequestParams(url, "getMobileValiCode", Request.Method.POST, 73, -73);
        VolleyRequestUtil.RequestPostJsonString(url, "getMobileValiCode", params, 73, -73);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Status codes other than 73 and -73 are ignored.
        switch (message.getmStatusCode()) {
            case -73:
                Tools.showToast(R.string.ask_fail);
                break;

            case 73:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        GetMobileValiCodeInfo getMobileValiCodeInfo = gson.fromJson(message.getmMessage(), GetMobileValiCodeInfo.class);
        // The error toast needs success false and a nonzero resultCode; success=false with
        // resultCode=0 proceeds to the next screen.
        if (!getMobileValiCodeInfo.isSuccess() && getMobileValiCodeInfo.getResultCode() != 0) {
            Tools.showToast(errInfo(getMobileValiCodeInfo.getResultCode(), getMobileValiCodeInfo.getErrorDetail()));
        } else {
            // setupnum2 is read from the nested data object and passed to turnToActivity; this
            // class writes nothing to preferences.
            turnToActivity(IdentityAuthenticationActivity.class, getMobileValiCodeInfo.getData().getSetupnum2());
        }
    }
}
