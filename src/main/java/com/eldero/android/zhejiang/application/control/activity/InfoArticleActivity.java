package com.eldero.android.zhejiang.application.control.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.config.BaseConfig;
import com.eldero.android.zhejiang.config.BaseRequestUrl;

/** An article of the local info list ("infoid"), shown as the portal's page of it for the chosen site. */
public class InfoArticleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView page = new WebView(this);
		page.setWebViewClient(new WebViewClient());
		setContentView(page);
		String webid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "webid", BaseConfig.webid);
		page.loadUrl(BaseRequestUrl.getInstance().getInfoListContent(webid, getIntent().getStringExtra("infoid"), ""));
	}
}
