/*
 * Sends a personal account's security-question answer during password recovery and opens the reset
 * screen once the server accepts it. The two public entry points differ only in whether an ID
 * number is sent, and both go through passwordQuestion, which builds and posts the form. The reply
 * arrives as a CallbackMessage on the main thread, where callback dispatches to setData or to a
 * failure toast. On success the returned step number is stored in shared preferences under
 * setupnum2 before ResetAccountPasswordActivity opens.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ResetAccountPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.StringDataInfo;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.google.gson.Gson;
import com.j2c.enhance.SoLoad371662184;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafetyCheckOfQuestionController extends BaseController {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                SafetyCheckOfQuestionController.class);
    }

    public SafetyCheckOfQuestionController(BaseActivity activity) {
        super(activity);
    }

    /**
     * The accepted answer's reply carries the next step's number (setupnum2), which the reset
     * screen sends with the new password, as the phone and mail checks do.
     */
    private void setData(CallbackMessage callbackMessage) {
        StringDataInfo info = new Gson().fromJson(callbackMessage.getmMessage(), StringDataInfo.class);
        // Code 0 is acceptance. For any other code the toast text comes from errInfo with the
        // server's detail, and no navigation happens.
        if (info.getResultCode() == 0) {
            // The preference is written before turnToActivity, so the value is already stored when
            // the reset screen starts.
            SharedPreferencesUtil.putString("setupnum2", info.getData());
            turnToActivity(ResetAccountPasswordActivity.class);
        } else {
            Tools.showToast(errInfo(info.getResultCode(), info.getErrorDetail()));
        }
    }

    /**
     * Only this check's success and error codes are acted on; every other CallbackMessage reaching
     * this subscriber falls to default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case ApiConstant.ON_SAFETY_CHECK_QUESTION_SUCCESS:
                setData(message);
                break;
            case ApiConstant.ON_SAFETY_CHECK_QUESTION_ERROR:
                Tools.showToast(R.string.ask_fail);
                break;
            default:
                break;
        }
    }

    /**
     * The screens pass the recovery's serial number and step number (as ConfirmAccountActivity
     * stored them), the picked question's id and the typed answer.
     */
    public void passwordQuestionWithoutId(String serialnum, String setupnum1, String questionId, String answer) {
        // Passing null as idnum is what keeps the idnum field out of the request.
        passwordQuestion(serialnum, setupnum1, questionId, answer, null);
    }

    /**
     * Same as the call without an id, but the account's ID number goes with the answer.
     */
    public void passwordQuestionWithId(String serialnum, String setupnum1, String questionId, String answer, String idnum) {
        passwordQuestion(serialnum, setupnum1, questionId, answer, idnum);
    }

    private void passwordQuestion(String serialnum, String setupnum1, String questionId, String answer, String idnum) {
        Map<String, String> params = new HashMap<>();
        params.put("serialnum", serialnum);
        params.put("setupnum1", setupnum1);
        // The question id and the answer go out as q1 and a1, one pair per request.
        params.put("q1", questionId);
        params.put("a1", answer);
        // Only null drops the key. An empty string would still be sent as an idnum field with an
        // empty value.
        if (idnum != null) {
            params.put("idnum", idnum);
        }
        // The URL, tag and status codes are saved with the same values the post below uses, before
        // it is sent.
        saveRequestParams(ApiConstant.SAFETY_CHECK_QUESTION_URL, "safety_check_question", 1,
                ApiConstant.ON_SAFETY_CHECK_QUESTION_SUCCESS, ApiConstant.ON_SAFETY_CHECK_QUESTION_ERROR);
        VolleyRequestUtil.RequestPostJsonString(ApiConstant.SAFETY_CHECK_QUESTION_URL, "safety_check_question", params,
                ApiConstant.ON_SAFETY_CHECK_QUESTION_SUCCESS, ApiConstant.ON_SAFETY_CHECK_QUESTION_ERROR);
    }
}
