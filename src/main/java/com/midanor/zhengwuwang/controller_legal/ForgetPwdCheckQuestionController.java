/*
 * Checks a legal account's answer to its security question during password recovery. checkQuestion
 * posts the answer and the account, and the reply comes back as a CallbackMessage delivered on the
 * main thread. There, callback sends the success status to setData and the error status to a
 * generic failure toast. setData parses the reply with Gson and hands accepted data to the screen
 * only when the owning activity is a SafetyCheckWithoutIdButQuestionActivity; any other activity
 * gets nothing.
 */
package com.midanor.zhengwuwang.controller_legal;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.SafetyCheckWithoutIdButQuestionActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.StringDataInfo;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;
import com.j2c.enhance.SoLoad371662184;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwdCheckQuestionController extends BaseController {
    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                ForgetPwdCheckQuestionController.class);
    }

    public ForgetPwdCheckQuestionController(BaseActivity activity) {
        super(activity);
    }

    /**
     * An accepted answer's reply carries the token that the reset screen sends with the new
     * password; the question screen passes it on.
     */
    private void setData(CallbackMessage callbackMessage) {
        StringDataInfo info = new Gson().fromJson(callbackMessage.getmMessage(), StringDataInfo.class);
        // Result code 0 means accepted. Any other code becomes a toast built by errInfo from that
        // code and the server's error detail, and the user stays on the screen.
        if (info.getResultCode() == 0) {
            if (mBaseActivity instanceof SafetyCheckWithoutIdButQuestionActivity) {
                ((SafetyCheckWithoutIdButQuestionActivity) mBaseActivity).getToken(info.getData());
            }
        } else {
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
        }
    }

    /**
     * As an EventBus subscriber this sees every posted CallbackMessage. Status codes other than
     * this check's two fall to default and are ignored, so replies meant for other controllers
     * pass through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case ApiConstant.ON_CHECK_MODIFY_QUESTION_SUCCESS:
                setData(message);
                break;
            case ApiConstant.ON_CHECK_MODIFY_QUESTION_ERROR:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    /**
     * The screen passes the typed answer and the legal account: the account's one question is
     * checked by the account.
     */
    public void checkQuestion(String answer, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("answer", answer);
        params.put("account", account);
        // saveRequestParams records the same URL, tag and status codes that the post below uses,
        // before the post is sent.
        saveRequestParams(ApiConstant.CHECK_MODIFY_QUESTION_URL, "forget_pwd_check_question", 1,
                ApiConstant.ON_CHECK_MODIFY_QUESTION_SUCCESS, ApiConstant.ON_CHECK_MODIFY_QUESTION_ERROR);
        // The two status codes passed here are the ones callback switches on, which is how this
        // request's reply finds its way back to setData.
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.CHECK_MODIFY_QUESTION_URL, "forget_pwd_check_question", params,
                ApiConstant.ON_CHECK_MODIFY_QUESTION_SUCCESS, ApiConstant.ON_CHECK_MODIFY_QUESTION_ERROR);
    }
}
