/*
 * Sends a code id and the code the user typed to the image-code verification endpoint, after
 * recording the request with saveRequestParams under codes 112/-112. When callback, delivered on
 * the main thread, gets 112, setData parses a NoDataReturnInfo. Result code 0 moves a
 * ConfirmAccountActivity host on to checkWayByAccount, so the check-way lookup starts only after
 * the image code passes. Other results show errInfo text, and -112 shows a generic failure toast.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ConfirmAccountActivity;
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
 * 忘记密码验证图形验证码的url地址
 */

public class ForgetPwdImageCodeVerifyController extends BaseController {
    public ForgetPwdImageCodeVerifyController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void forgetPwdImageCodeVerify(String codeId, String code){
        String url = ApiConstant.BASE_USER_URL + "app_api/user/frImageCodeVerify";
        Map<String,String> params = new HashMap<>();
        params.put("codeId",codeId);
        params.put("code",code);
        // The saved request uses the same URL, tag and code pair as the post, with 1 as the POST
        // requests here pass.
        saveRequestParams(
                url,
                "forgetPwdImageCodeVerify",
                1,
                112,
                -112
        );
        VolleyRequestUtil.RequestPostJsonString(
                url,
                "forgetPwdImageCodeVerify",
                params,
                112,
                -112
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage msg) {
        switch (msg.getmStatusCode()){
            case 112:
                setData(msg);
                break;
            case -112:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage msg){
        Gson gson = new Gson();
        NoDataReturnInfo noDataReturnInfo = gson.fromJson(msg.getmMessage(),NoDataReturnInfo.class);
        // A successful reply carries no data; reaching result code 0 is itself the signal to
        // continue.
        if (noDataReturnInfo.getResultCode() == 0){
            if (mBaseActivity instanceof ConfirmAccountActivity){
                ((ConfirmAccountActivity)mBaseActivity).checkWayByAccount();
            }
        } else {
            // errInfo receives both the result code and the detail, so the shown text can depend
            // on the code and not only on the server's message.
            Tools.showToast(errInfo(noDataReturnInfo.getResultCode(),noDataReturnInfo.getErrorDetail()));
        }
    }
}
