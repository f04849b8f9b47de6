/*
 * Asks the user service which verification ways an account has. Two entry points post the same
 * account to the same endpoint and differ only in their status codes. callback picks the handler
 * from that code: 104 goes to setNoData and 1040 to setData. Each handler parses the JSON into
 * ForgetPwdCheckWayInfo. On result code 0 it hands off to the host activity, but only if the host
 * has the type it expects; any other code shows the server's error text.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ConfirmAccountActivity;
import com.midanor.zhengwuwang.activityuser.SafetyCheckWithoutIdActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.ForgetPwdCheckWayInfo;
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
 * 忘记密码填写账号后的url地址
 */

public class ForgetPwdCheckWayController extends BaseController {

    public ForgetPwdCheckWayController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * The codes 104 and -104 mark this request's success and failure replies. They let callback
     * tell them apart from the 1040 pair, even though the tag and URL are shared.
     */
    public void forgetPwdCheckWayNoData(String account){
        String url = ApiConstant.BASE_USER_URL + "app_api/user/doGetCheckWayByAccount";
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        VolleyRequestUtil.RequestPostJsonString(
                url,
                "forget_pwd_check_way",
                params,
                104,
                -104
        );
    }

    /**
     * Same request as forgetPwdCheckWayNoData, but tagged 1040/-1040 so the parsed reply goes to
     * setData and its content reaches the activity.
     */
    public void forgetPwdCheckWay(String account){
        String url = ApiConstant.BASE_USER_URL + "app_api/user/doGetCheckWayByAccount";
        Map<String,String> params = new HashMap<>();
        params.put("account",account);
        VolleyRequestUtil.RequestPostJsonString(
                url,
                "forget_pwd_check_way",
                params,
                1040,
                -1040
        );
    }

    /**
     * EventBus delivers each message on the main thread, so the handlers may touch the activity
     * and show toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage msg) {
        switch (msg.getmStatusCode()){
            case 104:
                setNoData(msg);
                break;
            case -104:
            // Both failure codes share one generic toast, whichever entry point started the
            // request.
            case -1040:
                Tools.showToast(R.string.ask_fail);
                break;
            case 1040:
                setData(msg);
                break;
            default:
                break;
        }
    }

    private void setNoData(CallbackMessage msg){
        Gson gson = new Gson();
        ForgetPwdCheckWayInfo forgetPwdCheckWayInfo = gson.fromJson(msg.getmMessage(),ForgetPwdCheckWayInfo.class);
        if (forgetPwdCheckWayInfo.getResultCode() == 0){
            // If the host is not a ConfirmAccountActivity, a successful reply is dropped without
            // feedback.
            if (mBaseActivity instanceof ConfirmAccountActivity){
                ((ConfirmAccountActivity)mBaseActivity).checkedSuccess();
            }
        } else {
            Tools.showToast(forgetPwdCheckWayInfo.getErrorDetail());
        }
    }

    private void setData(CallbackMessage msg){
        Gson gson = new Gson();
        ForgetPwdCheckWayInfo forgetPwdCheckWayInfo = gson.fromJson(msg.getmMessage(),ForgetPwdCheckWayInfo.class);
        if (forgetPwdCheckWayInfo.getResultCode() == 0){
            if (mBaseActivity instanceof SafetyCheckWithoutIdActivity){
                ((SafetyCheckWithoutIdActivity)mBaseActivity).forgetPwdCheckWay(forgetPwdCheckWayInfo);
            }
        } else {
            Tools.showToast(forgetPwdCheckWayInfo.getErrorDetail());
        }
    }
}
