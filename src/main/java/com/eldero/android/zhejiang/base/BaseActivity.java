package com.eldero.android.zhejiang.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Base of the older app's screens. A screen sets its layout (most do so before super.onCreate) and
 * overrides the steps: prepareParams reads its extras, initWidget looks up its views, initData starts
 * its work. onCreate runs the three in that order once a layout is set; a screen that sets its layout
 * later runs them itself. Replies of the screen's requests arrive on handler, which passes them to
 * handleMessage.
 */
public class BaseActivity extends FragmentActivity {

	/** The screen last created (SplashActivity sets it too), or the application once that screen is destroyed, for helpers that need a context. */
	public static Context context;

	private boolean contentSet;

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseActivity.this.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		if (contentSet) {
			prepareParams();
			initWidget();
			initData();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		contentSet = true;
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		contentSet = true;
	}

	/** Reads what the screen was started with. */
	public void prepareParams() {
	}

	/** Looks up the screen's views. */
	public void initWidget() {
	}

	/** Fills the screen and starts its requests. */
	public void initData() {
	}

	/** Opens another screen of the app. */
	public void showActivity(Activity from, Class<?> to) {
		from.startActivity(new Intent(from, to));
	}

	/** A reply posted on handler. */
	public void handleMessage(Message msg) {
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		if (context == this) {
			context = getApplicationContext();
		}
		super.onDestroy();
	}
}
