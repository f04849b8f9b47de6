/*
 * Fetches an image verification code for the forgotten-password flow with a parameterless GET,
 * recorded first through saveRequestParams with codes 110/-110. The EventBus callback parses a 110
 * reply into StringDataInfo. When its result code is 0 and the host is a ConfirmAccountActivity,
 * the data string goes to getCode; -110 shows a fixed failure toast.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.activityuser.ConfirmAccountActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.StringDataInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 获取忘记密码图形验证码的url地址
 */

public class ForgetPwdImageCodeController extends BaseController {
    public ForgetPwdImageCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void forgetPwdImageCode(){
        String url = ApiConstant.BASE_USER_URL + "app_api/user/frImageCode";
        // Called with 0 where the POST requests pass 1; this GET sends no parameter map.
        saveRequestParams(
                url,
                "forgetPwdImageCode",
                0,
                110,
                -110
        );
        VolleyRequestUtil.RequestGet(
                url,
                "forgetPwdImageCode",
                110,
                -110
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void callback(CallbackMessage msg) {
        switch (msg.getmStatusCode()){
            case 110:
                setData(msg);
                break;
            case -110:
                // The failure text is a literal here, not a string resource like the other
                // controllers use.
                Tools.showToast("获取图片验证码失败");
                break;
            default:
                break;
        }
    }

    private void setData(CallbackMessage msg){
        Gson gson = new Gson();
        StringDataInfo stringDataInfo = gson.fromJson(msg.getmMessage(),StringDataInfo.class);
        // A nonzero result code is ignored without a toast, so the user sees nothing when the
        // server rejects the request.
        if (stringDataInfo.getResultCode() == 0){
            if (mBaseActivity instanceof ConfirmAccountActivity){
                ((ConfirmAccountActivity)mBaseActivity).getCode(stringDataInfo.getData());
            }
        }
    }
}
