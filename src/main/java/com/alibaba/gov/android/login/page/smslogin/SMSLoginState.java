/*
 * Holds the SMS page's text, the entered code and the countdown window, and maps them to the
 * smsValidateData keys the page template reads.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.login.ILoginState;

public class SMSLoginState implements ILoginState {

	public String title0;
	public String titlePhoneNum;
	public String title2;
	public String title3;
	public String smsCode;
	public String getSmsBtnText;
	public boolean isCountDownVisible;
	public long countDownCurrentTime;
	public long countDownFutureTime;
	public String countDownExtraText;
	public String nextBtnText;

	/**
	 * smsCode is the only field that is not rendered; it is filled from input events and read when
	 * verifying.
	 */
	public SMSLoginState(String title0, String titlePhoneNum, String title2, String title3, String smsCode,
			String getSmsBtnText, boolean isCountDownVisible, long countDownCurrentTime, long countDownFutureTime,
			String countDownExtraText, String nextBtnText) {
		super();
		this.title0 = title0;
		this.titlePhoneNum = titlePhoneNum;
		this.title2 = title2;
		this.title3 = title3;
		this.smsCode = smsCode;
		this.getSmsBtnText = getSmsBtnText;
		this.isCountDownVisible = isCountDownVisible;
		this.countDownCurrentTime = countDownCurrentTime;
		this.countDownFutureTime = countDownFutureTime;
		this.countDownExtraText = countDownExtraText;
		this.nextBtnText = nextBtnText;
	}

	@Override
	public JSON toJSParserJSON() {
		JSONObject result = new JSONObject();
		JSONObject smsValidateData = new JSONObject();
		result.put("smsValidateData", smsValidateData);
		smsValidateData.put("text0", title0);
		smsValidateData.put("text1", titlePhoneNum);
		// title2 is written to text3 and title3 to text2, so the template key order differs from
		// the field order.
		smsValidateData.put("text3", title2);
		smsValidateData.put("text2", title3);
		smsValidateData.put("text5", getSmsBtnText);
		// countDownShow switches the timer on. currentTime and futureTime are the millisecond
		// start and end times that the countdown runs between.
		smsValidateData.put("countDownShow", isCountDownVisible);
		smsValidateData.put("currentTime", countDownCurrentTime);
		smsValidateData.put("futureTime", countDownFutureTime);
		smsValidateData.put("text7", countDownExtraText);
		smsValidateData.put("text6", nextBtnText);
		return result;
	}
}
