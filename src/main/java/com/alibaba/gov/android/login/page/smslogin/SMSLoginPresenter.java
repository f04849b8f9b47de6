/*
 * Runs SMS-code login for the phone number given at launch. A code is requested as soon as the
 * view is ready and again on the resend button, and CountDownHelper blocks requests for a number
 * until its countdown ends. Typed input is stored in state by onEvent. The verify button sends the
 * phone and code; on success the user info is fetched, a real-person binding page opens if needed,
 * and the activity finishes.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.tesseractpage.TransformEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.login.api.ZWLoginBySMSApi;
import com.alibaba.gov.android.login.api.ZWLoginSendSMSApi;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;
import com.alibaba.gov.android.login.page.bindid.BindIdActivity;
import com.alibaba.gov.android.login.util.CountDownHelper;
import com.alibaba.gov.android.login.util.LoginByFaceHelper;
import com.alibaba.gov.android.login.util.LoginUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SMSLoginPresenter extends BaseLoginPresenter<SMSLoginState> {

	private static final String TAG = SMSLoginPresenter.class.getName();

	/**
	 * Keeps countdowns per phone number, so a resend for the same number is blocked until its
	 * timer ends.
	 */
	private CountDownHelper countDownHelper = new CountDownHelper();

	public SMSLoginPresenter(SMSLoginActivity activity, String phone) {
		// The phone number sits between the surrounding text pieces. Both countdown times start at
		// now and the countdown is hidden until a send succeeds.
		super(activity, "epgov://login/sms",
				new SMSLoginState("我们已向手机号为 ", phone, "用户发送验证码短", "信，请及时查看并输入", null, "获取验证码", false,
						System.currentTimeMillis(), System.currentTimeMillis(), "S后重发", "下一步"));
	}

	@Override
	protected void viewReady() {
		super.viewReady();
		// Sends a code automatically when the page appears; the countdown check stops a duplicate
		// send if one is still running.
		sendSMS(state.titlePhoneNum);
	}

	@Override
	protected void initEvents() {
		registerEvent("sendSMSAction", (event) -> {
			sendSMS(state.titlePhoneNum);
		});
		registerEvent("verifyAction", (event) -> {
			// Rejects a missing code or one shorter than 4 characters before any network call. For
			// example, "123" shows a toast and "1234" proceeds.
			if (state.smsCode == null || state.smsCode.length() < 4) {
				ToastUtil.showToast("请输入正确的验证码");
				return;
			}
			smsLogin();
		});
	}

	@Override
	public void onEvent(TransformEvent event) {
		try {
			// The first event argument names the source. Input text is only stored, without
			// re-rendering, while a finished countdown hides the timer and re-renders.
			switch ((String) event.getArgs()[0]) {
			case "smsInputArea":
				state.smsCode = LoginUtil.getText((DXEvent) event.getEvent());
				break;
			case "countDownFinish":
				state.isCountDownVisible = false;
				setState(state);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			GLog.e(TAG, e.getMessage(), e);
		}
	}

	private void sendSMS(String phone) {
		// Returns silently while this number's countdown is still running.
		if (!countDownHelper.isCountDownFinish(phone)) {
			return;
		}
		IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance()
				.getService(IZWHttpService.class.getName());
		httpService.execute(new ZWLoginSendSMSApi(phone, "smsLogin"))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					JSONObject json = (JSONObject) JSONObject.parse(response.getResult());
					// The result must carry a success flag. A failed send shows errorMsg and
					// starts no countdown, so the user can retry at once.
					if (!(boolean) json.get("success")) {
						ToastUtil.showToast(json.get("errorMsg").toString());
						return;
					}
					// The countdown starts only after the server accepts the send, and the state
					// copies its start and end times so the template can show the remaining
					// seconds.
					countDownHelper.startCountDown(phone);
					state.isCountDownVisible = true;
					state.countDownCurrentTime = countDownHelper.getStartCountDownTime(phone);
					state.countDownFutureTime = countDownHelper.getEndCountDownTime(phone);
					setState(state);
				}, error -> {
					ToastUtil.showToast(error.toString());
				});
	}

	private void smsLogin() {
		mActivity.showDialog();
		IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance()
				.getService(IZWHttpService.class.getName());
		// The loading dialog opened above is dismissed on both the success and the error path
		// before any other work.
		httpService.execute(new ZWLoginBySMSApi(state.titlePhoneNum, state.smsCode))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					mActivity.dismissDialog();
					JSONObject json = (JSONObject) JSONObject.parse(response.getResult());
					if ((boolean) json.get("success")) {
						// 登录成功，获取用户信息
						JSONObject data = json.getJSONObject("data");
						// The login response's gsid is used to fetch user info. Navigation and
						// finishing happen only if that fetch succeeds, and on failure the page
						// stays open.
						LoginByFaceHelper.getUserInfo(data.getString("gsid"), mActivity,
								new LoginByFaceHelper.CallBack() {
									@Override
									public void onSuccessed(JSONObject userInfo) {
										gotoNextPage(data);
										mActivity.finish();
									}

									@Override
									public void onFailed() {
									}
								});
					} else {
						ToastUtil.showToast(json.get("errorMsg").toString());
					}
				}, error -> {
					mActivity.dismissDialog();
					ToastUtil.showToast(error.toString());
				});
	}

	final void gotoNextPage(JSONObject data) {
		// Opens the binding page only when data.needRp equals the string "1". Otherwise nothing
		// opens, and the caller still finishes the activity.
		if (data != null && "1".equals(data.get("needRp"))) {
			String urlRp = BindIdActivity.getBindIdUrl(true);
			gotoPage(urlRp);
		}
	}
}
