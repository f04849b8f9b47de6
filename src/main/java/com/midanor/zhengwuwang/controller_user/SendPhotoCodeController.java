/*
 * Requests a picture verification code for password recovery and hands it to the confirm-account
 * screen. sendPhotoCode posts an empty body tagged with codes 27 and -27, and the main-thread
 * callback passes only code 27 on to setData.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activityuser.ConfirmAccountActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SendPhotoCodeInfo;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendPhotoCodeController extends BaseController {

    public SendPhotoCodeController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void sendPhotoCode() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdImgcode";
        // saveRequestParams and the request below get the same URL, tag and code pair, so the two
        // calls must stay in step.
        saveRequestParams(url, "send_photo_code", 1, 27, -27);
        VolleyRequestUtil.RequestPostJsonString(url, "send_photo_code", new HashMap(), 27, -27);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 27 is handled. The failure code -27 has no case, so a failed request shows nothing
        // to the user.
        switch (message.getmStatusCode()) {
            case 27:
                setData(message);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        SendPhotoCodeInfo info = gson.fromJson(message.getmMessage(), SendPhotoCodeInfo.class);
        // Result code 0 counts as success, but the image data reaches the screen only when the
        // host is a ConfirmAccountActivity.
        if (info.getResultCode() == 0) {
            if (mBaseActivity instanceof ConfirmAccountActivity) {
                ((ConfirmAccountActivity) mBaseActivity).initPicVCode(info);
            }
        } else {
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
        }
    }
}
