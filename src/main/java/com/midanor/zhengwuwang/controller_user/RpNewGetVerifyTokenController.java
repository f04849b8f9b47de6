/*
 * Fetches a verification token for the stored user id and hands the parsed reply to whichever
 * authentication screen hosts the controller, through that screen's newTurnToRp. The request goes
 * out under codes 65/-65. callback turns -65 into a failure toast and sends 65 to setData.
 */
package com.midanor.zhengwuwang.controller_user;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activityuser.AuthChujiWaysActivity;
import com.midanor.zhengwuwang.activityuser.AuthenticationWaysActivity;
import com.midanor.zhengwuwang.activityuser.RegisterSuccessActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.RpNewGetVerifyTokenInfo;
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

public class RpNewGetVerifyTokenController extends BaseController{

	public RpNewGetVerifyTokenController(BaseActivity baseActivity) {
		super(baseActivity);
	}
	
	public void rpNewGetVerifyToken(){
		Map<String, String> params = new HashMap<>();
		params.put("userid", SharedPreferencesUtil.getString("user_id", ""));
		String url = ApiConstant.BASE_USER_URL + "app_api/user/getAliVerifyToken";
		saveRequestParams(url, "rpNewGetVerifyToken", 1, 65, -65);
		VolleyRequestUtil.RequestPostJsonString(url, "rpNewGetVerifyToken", params, 65, -65);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		switch (message.getmStatusCode()) {
		case -65:
			Tools.showToast(R.string.ask_fail);
			break;
		case 65:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
		Gson gson = new Gson();
		RpNewGetVerifyTokenInfo rpNewGetVerifyTokenInfo = gson.fromJson(
				message.getmMessage(), RpNewGetVerifyTokenInfo.class);
		// Success means the success flag is set or the result code is 0; any other reply shows a
		// fixed server-error toast instead.
		if (rpNewGetVerifyTokenInfo.isSuccess() || rpNewGetVerifyTokenInfo.getResultCode()==0) {
			// All three activity types have a newTurnToRp method, so each type is checked and cast
			// in turn; a host of another type receives nothing even on success.
			if (mBaseActivity instanceof AuthenticationWaysActivity) {
				((AuthenticationWaysActivity) mBaseActivity)
						.newTurnToRp(rpNewGetVerifyTokenInfo);
			}else  if (mBaseActivity instanceof RegisterSuccessActivity) {
				((RegisterSuccessActivity) mBaseActivity)
						.newTurnToRp(rpNewGetVerifyTokenInfo);
			}else  if (mBaseActivity instanceof AuthChujiWaysActivity) {
				((AuthChujiWaysActivity) mBaseActivity)
						.newTurnToRp(rpNewGetVerifyTokenInfo);
			}
		} else {
			Tools.showToast("服务器异常，请稍后再试");
		}
	}

}
