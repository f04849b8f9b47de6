/*
 * Logs a user in by posting the login name, password and two device identifiers, then hands the
 * returned token to the registration-success screen that hosts the controller. login stores its
 * type argument in a field and picks an endpoint from it. When the reply arrives on the event bus,
 * callback routes it by status code to setData, which reads the same field to choose the response
 * class and the activity to notify. So a second login with another type, sent before the first
 * reply arrives, makes that first reply parse as the newer type.
 */
package com.midanor.zhengwuwang.controller_user;

import android.text.TextUtils;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.LegalPersonRegisterSuccessActivity;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.LegalPersonInfo;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.utils.DeviceUuidFactory;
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
 * 这里是登录的地方
 * 
 */
public class ResetRegisterLoginController extends BaseController {

	/**
	 * Built once when the class loads, from the shared context; login reads the static
	 * DeviceUuidFactory.uuid rather than anything on this instance.
	 */
	private static DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(
			Tools.getContext());
	/**
	 * Written by login and read later by setData; 0 selects the personal login, and any other
	 * value selects the legal-person one.
	 */
	private int type;

	public ResetRegisterLoginController(BaseActivity baseActivity) {
		super(baseActivity);
	}

	public void login(String loginName, String password, int type) {
		this.type = type;
		String url;
		// When no device id is stored yet, the application is asked to set up its cloud channel
		// before the id is read into the request body below.
		if(TextUtils.isEmpty(ZhengwuwangApplication.deviceId)){
			ZhengwuwangApplication.initCloudChannel(ZhengwuwangApplication.getInstance());
		}
		// Example: type 0 posts to app_api/user/login and the reply is parsed as LoginInfo; type
		// 1, or any other non-zero value, posts to app_api/user/loginFr and the reply is parsed as
		// LegalPersonInfo.
		if (type == 0) {
			url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/login";
		} else {
			url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/loginFr";
		}
		Map<String, String> params = new HashMap<>();
		params.put("loginname", loginName);
		params.put("password", password);
		params.put("aliDeviceId", ZhengwuwangApplication.deviceId);
		params.put("phoneDeviceId", String.valueOf(DeviceUuidFactory.uuid));
		saveRequestParams(url, "reset_register_login",
				1,
				75,
				-75);
		// Uses the same URL, tag and 75/-75 pair given to saveRequestParams; the reply comes back
		// later through callback, not as a return value.
		VolleyRequestUtil.RequestPostJsonString(url,
				"reset_register_login", params,
				75,
				-75);
	}

	/**
	 * Runs on the main thread, so the toast and the activity calls made from here happen on the UI
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Only the 75/-75 pair sent by login is handled; codes from other requests on the bus fall
		// through to default.
		switch (message.getmStatusCode()) {
		case -75:
			Tools.showToast(R.string.ask_fail);
			break;
		case 75:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
		Gson gson = new Gson();
		if (type == 0) {
			LoginInfo loginInfo = gson.fromJson(message.getmMessage(),
					LoginInfo.class);
			// A non-zero result code is ignored, and the token is passed on only when
			// RegisterSuccessActivity is the hosting activity.
			if (loginInfo.getResultCode() == 0) {
				if (mBaseActivity instanceof RegisterSuccessActivity) {
					((RegisterSuccessActivity) mBaseActivity)
							.saveToken(loginInfo);
				}
			}
		} else {
			LegalPersonInfo legalPersonInfo = gson.fromJson(
					message.getmMessage(), LegalPersonInfo.class);
			// Same rule for the legal-person reply: result code 0 is required, and
			// LegalPersonRegisterSuccessActivity must be the host.
			if (legalPersonInfo.getResultCode() == 0) {
				if (mBaseActivity instanceof LegalPersonRegisterSuccessActivity) {
					((LegalPersonRegisterSuccessActivity) mBaseActivity)
							.saveToken(legalPersonInfo);
				}
			}
		}
	}
}
