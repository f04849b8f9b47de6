package com.eldero.android.zhejiang.application.control.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Searches the site's affairs: the words typed (or given as "keyword", as the voice input does) go
 * to the portal's search page (BaseConfig.BSJD) of the chosen site, shown below the field.
 */
public class SearchActivity extends Activity {

	EditText input;
	WebView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		input = new EditText(this);
		input.setHint("搜索办事事项");
		Button go = new Button(this);
		go.setText("搜索");
		bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(go);
		result = new WebView(this);
		result.getSettings().setJavaScriptEnabled(true);
		result.setWebViewClient(new WebViewClient());
		root.addView(bar);
		root.addView(result, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search(input.getText().toString());
			}
		});
		String keyword = getIntent().getStringExtra("keyword");
		if (!TextUtils.isEmpty(keyword)) {
			input.setText(keyword);
			search(keyword);
		}
	}

	void search(String words) {
		if (TextUtils.isEmpty(words.trim())) {
			return;
		}
		String webid = (String) SharedPrefsUtil.get(BaseConfig.APP_MSG, this, "webid", BaseConfig.webid);
		try {
			result.loadUrl(BaseConfig.BSJD + "webid=" + webid + "&keyword=" + URLEncoder.encode(words.trim(), "utf-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
