/*
 * Submits a real-name identity check (name, ID number, sex, nation) with the stored access token
 * and acts on the reply. identityAuthentication shows a progress dialog and posts the request
 * tagged with status codes 37 and -37. callback runs on the main thread as an EventBus subscriber
 * and reacts only to those two codes. It dismisses the dialog, then either shows a failure toast
 * or passes the JSON to setData. setData parses it as IdentityAuthInfo and opens the success
 * screen, returns to login, or shows an error toast.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.IdentityAuthenticationSuccessActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.IdentityAuthInfo;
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

public class IdentityAuthenticationController extends BaseController {
    public IdentityAuthenticationController(BaseActivity activity) {
        super(activity);
    }

    public void identityAuthentication(String name, String id, String sex, String nation) {
        showDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", name);
        params.put("idnum", id);
        params.put("sex", sex);
        params.put("nation", nation);
        // Falls back to an empty string when no token has been saved.
        params.put("token", SharedPreferencesUtil.getString("access_token", ""));
        params.put("pointTaskId", "completeRealName");
        String url = ApiConstant.BASE_USER_URL + "app_api/user/saveUseridcard";
        String taskID = "identity_authentication";
        // Both calls get the same URL, task ID and 37/-37 pair, and callback matches only these
        // codes, so changing a code here means changing the cases there too.
        saveRequestParams(url, taskID, 1, 37, -37);
        VolleyRequestUtil.RequestPostJsonString(url, taskID, params, 37, -37);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Messages carrying any other status code fall through to default and are ignored, so this
        // handler only reacts to replies for its own request.
        switch (message.getmStatusCode()) {
            case -37:
                dismissDialog();
                Tools.showToast(R.string.ask_fail);
                break;
            case 37:
                dismissDialog();
                setData(message);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        IdentityAuthInfo identityAuthInfo = gson.fromJson(message.getmMessage(), IdentityAuthInfo.class);
        // A result code of 3 calls Tools.tokenInvalid, and 20 shows the error and calls
        // Tools.loginInvalid. Both then finish this screen and open LoginActivity with a reason
        // string ("tokenInvalid" or "loginInvalid"). Any other failing code only shows a toast
        // built by errInfo.
        if (identityAuthInfo.isSuccess()) {
            turnToActivity(IdentityAuthenticationSuccessActivity.class, "identity");
        } else {
            if (3 == identityAuthInfo.getResultCode()) {
                Tools.tokenInvalid();
                turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
            } else if (20 == identityAuthInfo.getResultCode()){
                Tools.showToast(errInfo(identityAuthInfo.getResultCode(), identityAuthInfo.getErrorDetail()));
                Tools.loginInvalid();
                turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
            }else {
                Tools.showToast(errInfo(identityAuthInfo.getResultCode(), identityAuthInfo.getErrorDetail()));
            }
        }
    }
}
