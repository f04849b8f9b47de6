/*
 * Checks an authcode during password recovery. findPwdValidalipay posts the stored serialnum and
 * setupnum1 with the caller's authcode, tagged 76/-76, and the main-thread EventBus callback
 * handles those two codes. On -76 it shows a generic failure toast. On 76, setData reads the body
 * with org.json instead of Gson. On success it stores the data field as setupnum2 and opens
 * ResetAccountPasswordActivity; otherwise it toasts the errorDetail text.
 */
package com.midanor.zhengwuwang.controller_user;

import com.android.volley.Request;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ResetAccountPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdValidalipayController extends BaseController {

    public FindPwdValidalipayController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void findPwdValidalipay(String authcode) {
        Map<String, String> params = new HashMap<>();
        params.put("serialnum", SharedPreferencesUtil.getString("serialnum", ""));
        params.put("setupnum1", SharedPreferencesUtil.getString("setupnum1", ""));
        params.put("authcode", authcode);
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidalipay";
        saveRequestParams(url, "findPwdValidalipay", Request.Method.POST, 76, -76);
        VolleyRequestUtil.RequestPostJsonString(url, "findPwdValidalipay", params, 76, -76);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Codes other than 76 and -76 fall to default and are ignored.
        switch (message.getmStatusCode()) {
            case -76:
                Tools.showToast(R.string.ask_fail);
                break;

            case 76:
                setData(message);
                break;

            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        try {
            JSONObject object = new JSONObject(message.getmMessage());
            // getBoolean throws JSONException if success is missing or not a boolean; the catch
            // below only prints the stack trace, so the user sees no toast.
            boolean isSuccess = object.getBoolean("success");
            if (isSuccess) {
                // setupnum2 is saved before navigating; if data is absent, getString throws and
                // both the save and the navigation are skipped.
                SharedPreferencesUtil.putString("setupnum2", object.getString("data"));
                turnToActivity(ResetAccountPasswordActivity.class);
            } else {
                // The code passed to errInfo is fixed at 1, because this handler never reads a
                // resultCode from the response.
                Tools.showToast(errInfo(1, object.getString("errorDetail")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
