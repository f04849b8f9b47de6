/*
 * Loads the list of questions the user can choose from when setting security questions, and passes
 * it to EditPwdQuestionActivity. pwdQuestionList sends a GET request carrying the token. The
 * EventBus callback keeps only the reply tagged 58, and setData either fills the list or redirects
 * to login.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activityuser.EditPwdQuestionActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.PwdQuestionListInfo;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdQuestionListController extends BaseController {

    public PwdQuestionListController(BaseActivity activity) {
        super(activity);
    }

    public void pwdQuestionList() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getInitQuestions"
                + "?token="+SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url, "pwdQuestionList", 0, 58, -58);
        VolleyRequestUtil.RequestGet(url,"pwdQuestionList", 58,-58);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // A failed request, reported as -58, has no case and so produces no message for the user.
        switch (message.getmStatusCode()) {
            case 58:
                setData(message);
                break;
            default:
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        PwdQuestionListInfo pwdQuestionListInfo = gson.fromJson(message.getmMessage(), PwdQuestionListInfo.class);
        // Success is judged by isSuccess alone, and the screen is filled only when the owner is
        // EditPwdQuestionActivity.
        if (pwdQuestionListInfo.isSuccess()) {
            if (mBaseActivity instanceof EditPwdQuestionActivity) {
                ((EditPwdQuestionActivity)mBaseActivity).initQuestionList(pwdQuestionListInfo);
            }
        } else if(3 == pwdQuestionListInfo.getResultCode()) {
            Tools.tokenInvalid();
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        } else if (20 == pwdQuestionListInfo.getResultCode()) {
            Tools.showToast(errInfo(pwdQuestionListInfo.getResultCode(), pwdQuestionListInfo.getErrorDetail()));
            Tools.loginInvalid();
            turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
        }
    }
}
