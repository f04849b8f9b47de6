/*
 * Tells the server to start verification by posting the stored access token under status codes
 * 64/-64, then waits for the reply on the event bus. callback shows a failure toast on -64 and
 * passes a 64 reply to setData.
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

public class RpSendMsgToServiceController extends BaseController{

	public RpSendMsgToServiceController(BaseActivity baseActivity) {
		super(baseActivity);
	}
	
	public void rpSendMsgToService(){
		Map<String, String> params = new HashMap<>();
		// An empty string is sent when no access token has been stored.
		params.put("token", SharedPreferencesUtil.getString("access_token", ""));
		String url = ApiConstant.BASE_USER_URL + "app_api/user/startRp";
		saveRequestParams(url, "rpSendMsgToService", 1, 64, -64);
		VolleyRequestUtil.RequestPostJsonString(url, "rpSendMsgToService", params, 64, -64);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage message) {
		// Replies to other requests carry other codes and reach default, so they are ignored.
		switch (message.getmStatusCode()) {
		case -64:
			Tools.showToast(R.string.ask_fail);
			break;
		case 64:
			setData(message);
			break;
		default:
			break;
		}
	}

	private void setData(CallbackMessage message) {
	}

}
