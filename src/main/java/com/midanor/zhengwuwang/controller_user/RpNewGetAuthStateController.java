/*
 * Checks the outcome of a face verification for the stored user and reacts according to which
 * authentication screen hosts the controller. rpNewGetAuthState posts the user id and the verify
 * token under codes 66/-66. On a successful reply, setData either calls back into an
 * authentication screen or, for the registration-success screen, sends a second getUser request
 * under code 380. updateStatus reads that second reply to choose between a toast, a status update
 * or opening the main screen.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.activityuser.AuthChujiWaysActivity;
import com.midanor.zhengwuwang.activityuser.AuthenticationWaysActivity;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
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

public class RpNewGetAuthStateController extends BaseController{

	public RpNewGetAuthStateController(BaseActivity baseActivity) {
		super(baseActivity);
	}
	
	public void rpNewGetAuthState(String verifyToken){
		Map<String, String> params = new HashMap<>();
		params.put("userid", SharedPreferencesUtil.getString("user_id", ""));
		params.put("verifyToken", verifyToken);
		String url = ApiConstant.BASE_USER_URL + "app_api/user/faceResultValidate";
		saveRequestParams(url, "rpNewGetAuthState", 1, 66, -66);
		VolleyRequestUtil.RequestPostJsonString(url, "rpNewGetAuthState", params, 66, -66);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Three codes are handled: -66, 66 and 380. The getUser failure code -380 has no case, so
		// a failed follow-up request shows nothing.
		switch (message.getmStatusCode()) {
		case -66:
			Tools.showToast(R.string.ask_fail);
			break;
		case 66:
			setData(message);
			break;
		case 380:
			updateStatus(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
		Gson gson = new Gson();
		NoDataReturnInfo rpNewGetAuthStateInfo = gson.fromJson(
				message.getmMessage(), NoDataReturnInfo.class);
		// A reply counts as success when either the success flag is set or the result code is 0;
		// otherwise nothing happens.
		if (rpNewGetAuthStateInfo.isSuccess() || rpNewGetAuthStateInfo.getResultCode()==0) {
			// Only these three activity types react; a host of any other type gets no callback
			// even on success.
			if (mBaseActivity instanceof AuthenticationWaysActivity) {
				((AuthenticationWaysActivity) mBaseActivity).newUpdateUserInfo();
			}else  if (mBaseActivity instanceof RegisterSuccessActivity) {
				getUserInfo();
			}else  if (mBaseActivity instanceof AuthChujiWaysActivity) {
				((AuthChujiWaysActivity) mBaseActivity).newUpdateUserInfo();
			}
		}
	}
	
	/**
	 * 获取用户信息
	 */
	private void getUserInfo() {
		String url = ApiConstant.BASE_CITY_LOCATION_URL + "app_api/user/getUser";
		Map<String, String> params = new HashMap<>();
		// This follow-up sends the access token instead of the user id, and unlike the first
		// request it is not passed to saveRequestParams.
		params.put("token", SharedPreferencesUtil.getString("access_token", ""));
		VolleyRequestUtil.RequestPostJsonString(url,
				"user_personal_setting", params,
				380,
				-380);
	}
	
	private void updateStatus(CallbackMessage message){
		Gson gson = new Gson();
		PersonalSettingInfo personalSettingInfo = gson.fromJson(message.getmMessage(), PersonalSettingInfo.class);
		// Each level is checked before going deeper, so a failed reply, a missing data object, or
		// a null or empty rp_status ends the method without any message.
		if (personalSettingInfo.isSuccess()|| personalSettingInfo.getResultCode()==0) {
			if (personalSettingInfo.getData()!=null) {
				if (personalSettingInfo.getData().getRp_status()!=null && !Tools.isEmptyString(personalSettingInfo.getData().getRp_status())) {
					// rp_status "0" shows a toast and, on RegisterSuccessActivity, calls
					// setgetRpStatus; "1" shows a toast, opens MainActivity and finishes the
					// current screen; "2" shows a toast; any other value does nothing.
					if (personalSettingInfo.getData().getRp_status().equals("0")) {
						Tools.showToast("认证中");
						if (mBaseActivity instanceof RegisterSuccessActivity){
							((RegisterSuccessActivity) mBaseActivity).setgetRpStatus();
						}
					}else if (personalSettingInfo.getData().getRp_status().equals("1")) {
						Tools.showToast("认证成功");
						turnToActivityWithFinish(MainActivity.class);
					}else if (personalSettingInfo.getData().getRp_status().equals("2")) {
						Tools.showToast("该身份证已绑定到其他政务服务网用户");
					}
				}
			} 
		} 
	}

}
