/*
 * Validates identity details during password recovery. getMobileValiidnum saves username, idnum,
 * sex and nation in fields, shows a dialog, and posts them with the stored serialnum and the
 * setupnum2 token, tagged 77/-77. The main-thread EventBus callback dismisses the dialog on both
 * codes. On 77, setData parses GetmobileValiidNumInfo. On success it bundles the four saved fields
 * with the returned setupnum3 and opens ResetRegisterPasswordActivity; resultCode 34 opens
 * RegisterFailedActivity with forgetPwdFail, and any other failure toasts errInfo.
 */
package com.midanor.zhengwuwang.controller_user;

import android.os.Bundle;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.RegisterFailedActivity;
import com.midanor.zhengwuwang.activityuser.ResetRegisterPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.GetmobileValiidNumInfo;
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

/**
 * 校验身份证信息
 */
public class GetMobileValiidnumController extends BaseController {

    /**
     * Identity fields from the latest call, kept so setData can put them in the bundle; each call
     * overwrites all four.
     */
    private String username;
    private String idnum;
    private String sex;
    private String nation;

    public GetMobileValiidnumController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void getMobileValiidnum(String setupnum2, String username, String idnum, String sex, String nation) {
        // The fields are assigned before the request is sent, so they are already set when the
        // response is handled.
        this.username = username;
        this.idnum = idnum;
        this.sex = sex;
        this.nation = nation;
        showDialog();
        Map<String, String> params = new HashMap<>();
        // serialnum comes from preferences, defaulting to an empty string, while setupnum2 comes
        // from the caller.
        params.put("serialnum", SharedPreferencesUtil.getString("serialnum", ""));
        params.put("setupnum2", setupnum2);
        params.put("username", username);
        params.put("idnum", idnum);
        params.put("sex", sex);
        params.put("nation", nation);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getmobileValiidnum";
        saveRequestParams(url, "getMobileValiidnum", Request.Method.POST, 77, -77);
        VolleyRequestUtil.RequestPostJsonString(url, "getMobileValiidnum", params, 77, -77);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Both 77 and -77 dismiss the dialog first; other codes are ignored.
        switch (message.getmStatusCode()) {
            case -77:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;

            case 77:
                dismissDialog();
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        GetmobileValiidNumInfo getmobileValiidNumInfo = gson.fromJson(message.getmMessage(), GetmobileValiidNumInfo.class);
        // Only isSuccess is tested here, so a false success goes to the failure branch even when
        // resultCode is 0.
        if (getmobileValiidNumInfo.isSuccess()) {
            Bundle bundle = new Bundle();
            bundle.putString("username", username);
            bundle.putString("idnum", idnum);
            bundle.putString("sex", sex);
            bundle.putString("nation", nation);
            // setupnum3 is the one bundle value taken from the response; the other four come from
            // the fields saved by getMobileValiidnum.
            bundle.putString("setupnum3", getmobileValiidNumInfo.getData());
            turnToNextActivity(ResetRegisterPasswordActivity.class, bundle);
        } else {
            // resultCode 34 is singled out and navigates instead of toasting; for example,
            // success=false with resultCode=34 opens RegisterFailedActivity, while resultCode=5
            // shows errInfo.
            if (34 == getmobileValiidNumInfo.getResultCode()) {
                turnToActivity(RegisterFailedActivity.class, "forgetPwdFail");
            } else {
                Tools.showToast(errInfo(getmobileValiidNumInfo.getResultCode(), getmobileValiidNumInfo.getErrorDetail()));
            }
        }
    }

}
