/*
 * Checks a mobile phone number. getMobileVali posts only mobilephone, tagged 71/-71, and the
 * main-thread EventBus callback handles those two codes. On -71 it shows a generic failure toast.
 * On 71 it parses the body as GetMobileValiInfo and toasts errInfo when success is false with a
 * nonzero resultCode. Otherwise it hands the parsed object to RegisterFailedActivity.initData, but
 * only when that activity is the host.
 */
package com.midanor.zhengwuwang.controller_user;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterFailedActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GetMobileValiInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//校验手机号
public class GetMobileValiController extends BaseController{

    public GetMobileValiController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getMobileVali(String mobilephone) {
        Map<String, String> params = new HashMap<>();
        // Unlike the other requests in this package, no serialnum or step token is read from
        // preferences; only the number is sent.
        params.put("mobilephone", mobilephone);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getmobileVali";
        saveRequestParams(url, "getMobileVali", Request.Method.POST, 71, -71);
        VolleyRequestUtil.RequestPostJsonString(url, "getMobileVali", params, 71, -71);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 71 and -71 are handled; every other code falls to default.
        switch (message.getmStatusCode()) {
            case -71:
                Tools.showToast(R.string.ask_fail);
                break;

            case 71:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        GetMobileValiInfo getMobileValiInfo = gson.fromJson(message.getmMessage(), GetMobileValiInfo.class);
        // success=false with resultCode=0 skips the toast and is treated as a success.
        if (!getMobileValiInfo.isSuccess() && getMobileValiInfo.getResultCode() != 0) {
            Tools.showToast(errInfo(getMobileValiInfo.getResultCode(), getMobileValiInfo.getErrorDetail()));
        } else {
            // For any other host activity, a successful result is dropped.
            if (mBaseActivity instanceof RegisterFailedActivity) {
                ((RegisterFailedActivity) mBaseActivity).initData(getMobileValiInfo);
            }
        }
    }
}
