/*
 * Runs the face-check step of password recovery. findPwdValidFace posts the stored serialnum and
 * setupnum1 together with the caller's bizno, tagged with status codes 80 and -80. The main-thread
 * EventBus callback acts only on those two codes. On -80 it shows a generic failure toast. On 80,
 * setData parses the body as StringDataInfo and, when the host is SafetyCheckWithIdActivity, saves
 * the returned string as setupnum2 in shared preferences and opens ResetAccountPasswordActivity.
 * The code pair given with the request must match the cases in callback, or the response is never
 * handled.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ResetAccountPasswordActivity;
import com.midanor.zhengwuwang.activityuser.SafetyCheckWithIdActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.StringDataInfo;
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

public class FindPwdValidFaceController extends BaseController {

    public FindPwdValidFaceController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void findPwdValidFace(String bizno) {
        Map<String, String> params = new HashMap<>();
        // Both step values fall back to an empty string when the preference was never written, and
        // are sent that way.
        params.put("serialnum", SharedPreferencesUtil.getString("serialnum", ""));
        params.put("setupnum1", SharedPreferencesUtil.getString("setupnum1", ""));
        params.put("bizno", bizno);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidFace";
        // The same 80/-80 pair goes to both calls; callback reacts only to these two values.
        saveRequestParams(url, "findPwdValidFace", Request.Method.POST, 80, -80);
        VolleyRequestUtil.RequestPostJsonString(url, "findPwdValidFace", params, 80, -80);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Any status code other than 80 or -80 falls to default and is ignored.
        switch (message.getmStatusCode()) {
            case -80:
                Tools.showToast(R.string.ask_fail);
                break;

            case 80:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        StringDataInfo stringDataInfo = gson.fromJson(message.getmMessage(), StringDataInfo.class);
        // An error toast needs both success false and a nonzero resultCode; success=false with
        // resultCode=0 still takes the else branch.
        if (!stringDataInfo.isSuccess() && stringDataInfo.getResultCode() != 0) {
            Tools.showToast(errInfo(stringDataInfo.getResultCode(), stringDataInfo.getErrorDetail()));
        } else {
            // With any other host activity, a successful response causes no action.
            if (mBaseActivity instanceof SafetyCheckWithIdActivity) {
                // setupnum2 is written only for a non-empty data string, and before the navigation
                // call; an empty or null value shows a toast saying the step confirmation code
                // could not be obtained.
                if (!TextUtils.isEmpty(stringDataInfo.getData())) {
                    SharedPreferencesUtil.putString("setupnum2", stringDataInfo.getData());
                    turnToActivity(ResetAccountPasswordActivity.class);
                } else {
                    Tools.showToast("获取步骤确认码失败");
                }
            }
        }
    }

}
