/*
 * Checks the code a user received by email during password recovery. inputMail and inputMailWithId
 * post to the same endpoint with the same 32/-32 pair and differ only in the tag and an extra
 * idnum field. Because of that, callback cannot tell the two apart and handles both replies the
 * same way. A successful reply is stored under setupnum2 before ResetAccountPasswordActivity
 * opens; any other result code is shown as a toast built by errInfo.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.ResetAccountPasswordActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.SafetyCheckOfMailIdInfo;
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
 * 这里是通过邮箱进行找回密码的地方
 * 
 */
public class SafetyCheckOfMailIdController extends BaseController {

	public SafetyCheckOfMailIdController(BaseActivity baseActivity) {
		super(baseActivity);
	}

	/**
	 * 
	 * @param serialnum
	 *            用户名
	 * @param setupnum1
	 *            邮箱
	 * @param code
	 *            邮箱收到的验证码
	 */
	public void inputMail(String serialnum, String setupnum1,
						  String code) {
		Map<String, String> params = new HashMap<>();
		params.put("serialnum", serialnum);
		params.put("setupnum1", setupnum1);
		params.put("code", code);
		String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidemailcode";
		saveRequestParams(url, "input_mail", 1,
				32, -32);
		VolleyRequestUtil.RequestPostJsonString(url, "input_mail", params,
				32, -32);
	}

	/**
	 *
	 * @param serialnum
	 *            用户名
	 * @param setupnum1
	 *            邮箱
	 * @param code
	 *            邮箱收到的验证码
	 * @param idnum
	 *            证件号
	 */
	public void inputMailWithId(String serialnum, String setupnum1,
						  String code, String idnum) {
		Map<String, String> params = new HashMap<>();
		params.put("serialnum", serialnum);
		params.put("setupnum1", setupnum1);
		params.put("code", code);
        // The ID number is the only field added to the body that inputMail would send.
        params.put("idnum", idnum);
		String url = ApiConstant.BASE_USER_URL + "app_api/user/findPwdValidemailcode";
		saveRequestParams(url, "input_mail_with_id", 1,
				32, -32);
		VolleyRequestUtil.RequestPostJsonString(url, "input_mail_with_id", params,
				32, -32);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Both entry methods share 32/-32, so a reply from either one lands in the same case.
		switch (message.getmStatusCode()) {
		case -32:
			Tools.showToast(R.string.ask_fail);
			break;
		case 32:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
		Gson gson = new Gson();
		SafetyCheckOfMailIdInfo safetyCheckOfMailIdInfo = gson.fromJson(
				message.getmMessage(), SafetyCheckOfMailIdInfo.class);
		// Only result code 0 counts as success here; the success flag is not consulted.
		if (safetyCheckOfMailIdInfo.getResultCode() == 0) {
			// The returned data is written to preferences before the reset screen is opened.
			SharedPreferencesUtil.putString("setupnum2",
                    safetyCheckOfMailIdInfo.getData());
			turnToActivity(ResetAccountPasswordActivity.class);
		} else {
			// errInfo receives both the numeric result code and the server's detail text, and its
			// result is shown as the toast.
			Tools.showToast(errInfo(safetyCheckOfMailIdInfo.getResultCode(),
					safetyCheckOfMailIdInfo.getErrorDetail()));
		}
	}
}
