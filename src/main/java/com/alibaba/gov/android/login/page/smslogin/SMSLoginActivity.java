/*
 * Opens the SMS login page for one phone number, which travels URL-encoded in the page link and
 * comes back as the phone intent extra.
 */
package com.alibaba.gov.android.login.page.smslogin;

import com.alibaba.gov.android.login.page.base.BaseLoginActivity;
import com.alibaba.gov.android.login.page.base.BaseLoginPresenter;

import java.net.URLEncoder;

public class SMSLoginActivity extends BaseLoginActivity {

	public static String getSMSLoginUrl(String phone) {
		return "epgov://login/sms?phone=" + URLEncoder.encode(phone);
	}

	@Override
	protected BaseLoginPresenter<?> createPresenter() {
		String phone = getIntent().getStringExtra("phone");
		return new SMSLoginPresenter(this, phone);
	}
}
