/*
 * Saves three password-recovery questions and their answers for a user, and tells the
 * question-editing screen when the server accepts them. savePwdQuestion posts the user name,
 * setupnum1 and the three question-answer pairs under codes 60/-60. callback passes a 60 reply to
 * setData, which checks the success flag. It then either calls saveInitSuccess on
 * EditPwdQuestionActivity or shows the error text from errInfo.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.activityuser.EditPwdQuestionActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SavePwdQuestionSuccessInfo;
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

public class SavePwdQuestionController extends BaseController {

	public SavePwdQuestionController(BaseActivity baseActivity) {
		super(baseActivity);
	}

	public void savePwdQuestion(String serialnum, String setupnum1, String q1, String a1, String q2, String a2, String q3, String a3) {
		Map<String, String> params = new HashMap<>();
		params.put("serialnum", serialnum);
		params.put("setupnum1", setupnum1);
		params.put("q1", q1);
		params.put("a1", a1);
		params.put("q2", q2);
		params.put("a2", a2);
		params.put("q3", q3);
		params.put("a3", a3);
		// The access token travels in the URL query string, not in the posted body with the other
		// fields; an empty token leaves the query value blank.
		String url = ApiConstant.BASE_USER_URL + "app_api/user/secretQaSave?token=" + SharedPreferencesUtil.getString("access_token", "");
		saveRequestParams(url, "savePwdQuestion", 1,
				60, -60);
		VolleyRequestUtil.RequestPostJsonString(url, "savePwdQuestion", params,
				60, -60);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Only code 60 has a case; a -60 failure falls to default and shows nothing.
		switch (message.getmStatusCode()) {
		case 60:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
		Gson gson = new Gson();
		SavePwdQuestionSuccessInfo savePwdQuestionSuccessInfo = gson.fromJson(message.getmMessage(), SavePwdQuestionSuccessInfo.class);
		// Success here depends only on the success flag; the result code is used just to build the
		// error message.
		if (savePwdQuestionSuccessInfo.isSuccess()) {
			// When another activity hosts the controller, a successful save gets no callback.
			if (mBaseActivity instanceof EditPwdQuestionActivity) {
				((EditPwdQuestionActivity) mBaseActivity).saveInitSuccess();
			}
		} else {
			Tools.showToast(errInfo(savePwdQuestionSuccessInfo.getResultCode(), savePwdQuestionSuccessInfo.getErrorDetail()));
		}
	}
}
