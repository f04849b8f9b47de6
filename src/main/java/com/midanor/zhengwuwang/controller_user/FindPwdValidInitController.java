/*
 * Runs the first request of password recovery. findPwdValidInit posts only the stored serialnum,
 * tagged 79/-79, and the main-thread EventBus callback handles just those codes. On -79 it shows a
 * generic failure toast. On 79, setData parses the body as FindPwdValidInitInfo and, when the
 * owning activity is SafetyCheckWithIdActivity, hands the whole parsed object to its
 * getPwdValidInfo. Nothing is written to shared preferences here.
 */
package com.midanor.zhengwuwang.controller_user;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.SafetyCheckWithIdActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.FindPwdValidInitInfo;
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

public class FindPwdValidInitController extends BaseController {

    public FindPwdValidInitController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void findPwdValidInit() {
        Map<String, String> params = new HashMap<>();
        // serialnum defaults to an empty string when the preference is absent, and that empty
        // value is still posted.
        params.put("serialnum", SharedPreferencesUtil.getString("serialnum", ""));
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidInit";
        saveRequestParams(url, "findPwdValidInit", Request.Method.POST, 79, -79);
        VolleyRequestUtil.RequestPostJsonString(url, "findPwdValidInit", params, 79, -79);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 79 and -79 are handled; every other status code is ignored.
        switch (message.getmStatusCode()) {
            case -79:
                Tools.showToast(R.string.ask_fail);
                break;

            case 79:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        FindPwdValidInitInfo findPwdValidInitInfo = gson.fromJson(message.getmMessage(), FindPwdValidInitInfo.class);
        // The error toast needs success false and a nonzero resultCode; success=false with
        // resultCode=0 is passed to the activity like a success.
        if (!findPwdValidInitInfo.isSuccess() && findPwdValidInitInfo.getResultCode() != 0) {
            Tools.showToast(errInfo(findPwdValidInitInfo.getResultCode(), findPwdValidInitInfo.getErrorDetail()));
        } else {
            // If the host is not SafetyCheckWithIdActivity, the parsed result is dropped without
            // any message.
            if (mBaseActivity instanceof SafetyCheckWithIdActivity) {
                ((SafetyCheckWithIdActivity) mBaseActivity).getPwdValidInfo(findPwdValidInitInfo);
            }
        }
    }
}
