/*
 * Checks the code a user received by SMS during password recovery, following the same flow as the
 * email version but against findPwdValidsmscode with codes 31/-31. inputPhone and inputPhoneWithId
 * differ only in the tag and an extra idnum field, so callback handles their replies alike. On
 * result code 0 the returned data goes to setupnum2 in preferences and
 * ResetAccountPasswordActivity opens; otherwise errInfo's message is shown.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ResetAccountPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SafetyCheckOfPhoneIdInfo;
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

/*
 * 
 * 这里是通过手机号进行找回密码的地方
 * 
 */
public class SafetyCheckOfPhoneIdController extends BaseController {

	public SafetyCheckOfPhoneIdController(BaseActivity baseActivity) {
		super(baseActivity);
	}

	/**
	 * 
	 * @param serialnum
	 *            用户名
	 * @param setupnum1
	 *            手机号
	 * @param code
	 *            手机收到的验证码
	 */
	public void inputPhone(String serialnum, String setupnum1,
			String code) {
		Map<String, String> params = new HashMap<>();
		params.put("serialnum", serialnum);
		params.put("setupnum1", setupnum1);
		params.put("code", code);
		String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidsmscode";
		saveRequestParams(url, "input_phone", 1,
				31, -31);
		VolleyRequestUtil.RequestPostJsonString(url, "input_phone", params,
				31, -31);
	}

	/**
	 *
	 * @param serialnum
	 *            用户名
	 * @param setupnum1
	 *            手机号
	 * @param code
	 *            手机收到的验证码
	 */
	public void inputPhoneWithId(String serialnum, String setupnum1,
						   String code,String idnum) {
		Map<String, String> params = new HashMap<>();
		params.put("serialnum", serialnum);
		params.put("setupnum1", setupnum1);
		params.put("code", code);
        // The ID number is the only field added to the body that inputPhone builds.
        params.put("idnum", idnum);
		String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidsmscode";
		saveRequestParams(url, "input_phone_with_id", 1,
				31, -31);
		VolleyRequestUtil.RequestPostJsonString(url, "input_phone_with_id", params,
				31, -31);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Replies from both entry methods arrive as 31 or -31 and cannot be distinguished here.
		switch (message.getmStatusCode()) {
		case -31:
			Tools.showToast(R.string.ask_fail);
			break;
		case 31:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
		Gson gson = new Gson();
		SafetyCheckOfPhoneIdInfo safetyCheckOfPhoneIdInfo = gson.fromJson(
				message.getmMessage(), SafetyCheckOfPhoneIdInfo.class);
		// Success depends on result code 0 alone; the success flag is not read.
		if (safetyCheckOfPhoneIdInfo.getResultCode() == 0) {
			// The data is stored before the reset screen opens, overwriting any earlier setupnum2
			// value.
			SharedPreferencesUtil.putString("setupnum2",
                    safetyCheckOfPhoneIdInfo.getData());
			turnToActivity(ResetAccountPasswordActivity.class);
		} else {
			// On failure, both the result code and the detail text go to errInfo, and its output
			// becomes the toast.
			Tools.showToast(
					errInfo(safetyCheckOfPhoneIdInfo.getResultCode(),
							safetyCheckOfPhoneIdInfo.getErrorDetail()));
		}
	}
}
