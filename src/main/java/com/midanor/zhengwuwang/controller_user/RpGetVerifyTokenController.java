/*
 * Requests a verification token for the stored user id under status codes 54/-54 and listens on
 * the event bus for the reply. callback shows a failure toast on -54 and passes a 54 reply to
 * setData.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.Volley.VolleyRequestUtil;
import com.midanor.zhengwuwang.common.ApiConstant;
import com.ali.zw.framework.base.message.CallbackMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RpGetVerifyTokenController extends BaseController{

	public RpGetVerifyTokenController(BaseActivity baseActivity) {
		super(baseActivity);
	}
	
	public void rpGetVerifyToken(){
		Map<String, String> params = new HashMap<>();
		// The user id is read from shared preferences, and an empty string is sent when none has
		// been stored.
		params.put("userid", SharedPreferencesUtil.getString("user_id", ""));
		String url = ApiConstant.BASE_USER_URL + "app_api/userCertification/getVerifyToken";
		saveRequestParams(url, "rpGetVerifyToken", 1, 54, -54);
		VolleyRequestUtil.RequestPostJsonString(url, "rpGetVerifyToken", params, 54, -54);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Only 54 and -54 have cases; codes from other requests are ignored.
		switch (message.getmStatusCode()) {
		case -54:
			Tools.showToast(R.string.ask_fail);
			break;
		case 54:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
	}

}
