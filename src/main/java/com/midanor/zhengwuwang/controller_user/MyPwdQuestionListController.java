/*
 * Loads the security questions the user has already set and passes them to
 * EditPwdQuestionActivity. myPwdQuestionList sends a GET request with the token in the query
 * string. The EventBus callback picks out the reply tagged 59, and setData parses it to either
 * fill the screen or send the user to login.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activityuser.EditPwdQuestionActivity;
import com.midanor.zhengwuwang.activityuser.LoginActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.MyPwdQuestionListInfo;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPwdQuestionListController extends BaseController {

    public MyPwdQuestionListController(BaseActivity activity) {
        super(activity);
    }

    public void myPwdQuestionList() {
        String url = ApiConstant.BASE_USER_URL + "app_api/user/getSecretQuestions"
                + "?token="+SharedPreferencesUtil.getString("access_token", "");
        saveRequestParams(url, "myPwdQuestionList", 0, 59, -59);
        VolleyRequestUtil.RequestGet(url,"myPwdQuestionList", 59,-59);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        // Only 59 is handled; the failure code -59 given to the request has no case here and falls
        // to default.
        switch (message.getmStatusCode()) {
            case 59:
                setData(message);
                break;
            default:
                break;
        }

    }

    private void setData(CallbackMessage message) {
        Gson gson = new Gson();
        MyPwdQuestionListInfo myPwdQuestionListInfo = gson.fromJson(message.getmMessage(), MyPwdQuestionListInfo.class);
        // Only isSuccess is checked here, so a result code of 0 alone does not fill the screen.
        // Results other than 3 and 20 are ignored.
        if (myPwdQuestionListInfo.isSuccess()) {
            if (mBaseActivity instanceof EditPwdQuestionActivity) {
                ((EditPwdQuestionActivity)mBaseActivity).initMyQuestionList(myPwdQuestionListInfo);
            }
        } else if(3 == myPwdQuestionListInfo.getResultCode()) {
            Tools.tokenInvalid();
            // Opens LoginActivity and finishes the current activity, passing the reason string.
            turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
        } else if (20 == myPwdQuestionListInfo.getResultCode()) {
            Tools.showToast(errInfo(myPwdQuestionListInfo.getResultCode(), myPwdQuestionListInfo.getErrorDetail()));
            Tools.loginInvalid();
            turnToActivityWithFinish(LoginActivity.class, "loginInvalid");
        }
    }
}
