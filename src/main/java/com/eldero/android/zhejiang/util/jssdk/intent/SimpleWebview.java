/*
 * Minimal activity that loads the URL from the "weburl" extra into a plain WebView with JavaScript
 * on. No client is set, so link handling, errors and progress follow WebView defaults.
 */
package com.eldero.android.zhejiang.util.jssdk.intent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.base.BaseActivity;

public class SimpleWebview extends BaseActivity{

	private WebView webView;
	private String url = "";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simplewebview);
		url = getIntent().getStringExtra("weburl");
		webView = (WebView) findViewById(R.id.content_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}	
}
