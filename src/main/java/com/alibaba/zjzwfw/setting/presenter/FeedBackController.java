/*
 * Sends user feedback to the server and handles the answer. feedback shows a loading dialog and
 * starts a request tagged with status codes 51 and -51. callback, delivered on the main thread
 * through EventBus, matches those codes: it dismisses the dialog, then either parses the result or
 * shows a failure toast. A successful parse notifies the owning FeedBackActivity.
 */
package com.alibaba.zjzwfw.setting.presenter;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.setting.FeedBackActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.base.BaseController;
import com.midanor.zhengwuwang.bean.FeedbackInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackController extends BaseController {

	public FeedBackController(BaseActivity baseActivity) {
		super(baseActivity);
	}

	/**
	 * 意见反馈
	 * @param cityCode
	 * @param content
	 */
	public void feedback(String cityCode,String content){
		showDialog();
		Map<String,String> param = new HashMap<>();
		param.put("city",cityCode);
		param.put("content",content);
		// The access token is appended to the URL as a query parameter, while city and content go
		// as the form parameters.
		VolleyRequestUtil.RequestSingle(ApiConstant.FEEDBACK_URL + "?token=" + AccountHelper.accessToken, "feedback", "file", null, param, 51, -51);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callback(CallbackMessage callbackMessage) {
		// Messages with any other status code fall through the switch and are ignored.
		switch (callbackMessage.getmStatusCode()) {
			case 51:
				dismissDialog();
				setData(callbackMessage);
				break;
			case -51:
				dismissDialog();
				Tools.showToast(R.string.ask_fail);
				break;
		}
	}

	private void setData(CallbackMessage callbackMessage) {
		Gson gson = new Gson();
		FeedbackInfo feedbackInfo = gson.fromJson(callbackMessage.getmMessage(), FeedbackInfo.class);
		if (feedbackInfo.isSuccess()) {
			if (mBaseActivity instanceof FeedBackActivity) {
				((FeedBackActivity) mBaseActivity).addFeedback();
			}
		} else {
			Tools.showToast("提交失败");
		}
	}
}
