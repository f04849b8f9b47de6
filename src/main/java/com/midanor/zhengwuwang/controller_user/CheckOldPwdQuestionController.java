/*
 * Checks the user's three existing security questions and answers against the user service.
 * checkOldPwdQuestion posts the pairs under status codes 61 and -61. callback picks up code 61 on
 * the main thread, and setData parses the reply and hands a successful result to
 * EditPwdQuestionActivity.checkOldQuestionSuccess.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activityuser.EditPwdQuestionActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.CheckOldPwdQuestionInfo;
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
 * 输入旧密码问题
 */

public class CheckOldPwdQuestionController extends BaseController {
    public CheckOldPwdQuestionController(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public void checkOldPwdQuestion(String q1, String a1,
                           String q2, String a2, String q3, String a3) {
        Map<String, String> params = new HashMap<>();
        params.put("q1", q1);
        params.put("a1", a1);
        params.put("q2", q2);
        params.put("a2", a2);
        params.put("q3", q3);
        params.put("a3", a3);
        // The access token is read from shared preferences and appended as a query parameter; when
        // none is stored, the parameter is sent empty.
        String url = ApiConstant.BASE_USER_URL + "app_api/user/secretQaValid?token=" + SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url,"checkOldPwdQuestion", 1, 61, -61);
        VolleyRequestUtil.RequestPostJsonString(url,"checkOldPwdQuestion", params, 61, -61);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only code 61 is acted on; a message carrying -61 or any other code is ignored.
        switch (message.getmStatusCode()) {
            case 61:
                setData(message);
                break;
        }
    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        CheckOldPwdQuestionInfo checkOldPwdQuestionInfo = gson.fromJson(message.getmMessage(), CheckOldPwdQuestionInfo.class);
        if (checkOldPwdQuestionInfo.isSuccess()) {
            // The parsed result is delivered only when the owning screen is an
            // EditPwdQuestionActivity.
            if(mBaseActivity instanceof EditPwdQuestionActivity){
                ((EditPwdQuestionActivity) mBaseActivity).checkOldQuestionSuccess(checkOldPwdQuestionInfo);
            }
        } else {
            // The failure toast is shown whatever the screen type, using the text errInfo builds
            // from the result code and error detail.
            Tools.showToast(errInfo(checkOldPwdQuestionInfo.getResultCode(),
                    checkOldPwdQuestionInfo.getErrorDetail()));
        }
    }
}
