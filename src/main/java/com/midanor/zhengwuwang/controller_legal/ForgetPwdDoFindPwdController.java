/*
 * Submits a new password for an account together with an operation type and a token. The request
 * is first recorded with saveRequestParams under the same URL, tag and codes, then posted.
 * callback, run on the main thread through EventBus, routes 105 to setData and -105 to a generic
 * failure toast. On result code 0, setData opens the success screen with the key
 * reset_account_password; otherwise it shows the message that errInfo builds from the code and
 * detail.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.IdentityAuthenticationSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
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
 * 邮箱和手机找回密码提交的url地址
 */

public class ForgetPwdDoFindPwdController extends BaseController {
    public ForgetPwdDoFindPwdController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void forgetPwdDoFindPwd(String account, String password, String optType, String token){
        String url = ApiConstant.BASE_USER_URL + "app_api/user/doFindPassword";
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        params.put("password",password);
        params.put("optType",optType);
        params.put("token",token);
        // Records the request before sending, with the same tag and 105/-105 pair as the post
        // below. The 1 here matches the other POST requests in these controllers, while the
        // parameterless GET passes 0.
        saveRequestParams(
                url,
                "forget_pwd_do_find_pwd",
                1,
                105,
                -105
        );
        VolleyRequestUtil.RequestPostJsonString(
                url,
                "forget_pwd_do_find_pwd",
                params,
                105,
                -105
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage msg) {
        switch (msg.getmStatusCode()){
            case 105:
                setData(msg);
                break;
            case -105:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage msg){
        Gson gson = new Gson();
        NoDataReturnInfo noDataReturnInfo = gson.fromJson(msg.getmMessage(),NoDataReturnInfo.class);
        // Only result code 0 counts as success; nothing is passed to the next screen except the
        // fixed key.
        if (noDataReturnInfo.getResultCode() == 0){
            turnToActivity(IdentityAuthenticationSuccessActivity.class,"reset_account_password");
        } else {
            // Unlike the check-way controller, the error text goes through errInfo with the result
            // code rather than being shown raw.
            Tools.showToast(errInfo(noDataReturnInfo.getResultCode(),noDataReturnInfo.getErrorDetail()));
        }
    }
}
