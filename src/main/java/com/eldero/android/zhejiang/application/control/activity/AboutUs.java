/*
 * Shows the about screen. It sets the title, makes the back button close the screen and the
 * check-version text start a version check, and stops or tears down click statistics when the
 * activity stops or is destroyed.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUs extends BaseActivity {
	private RelativeLayout backbutton;
	/**
	 * Progress dialog that AboutUsUpdateListener creates and hands to CheckVersionBlf; it is kept
	 * here so the listener can reach it through the activity.
	 */
	MaterialDialog md;
	/**
	 * 标题
	 */
	private TextView top_title_txt;
	private TextView checkvison;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate runs, and only then are the views looked up and
		// wired.
		setContentView(R.layout.zj_aboutus);
		super.onCreate(savedInstanceState);
		findViewById();
		initView();
	}

	@Override
	protected void onStop() {

		super.onStop();
		ClickStatisticsTask.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}

	public void findViewById() {
		// 返回按钮
		backbutton = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		// 标题
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		// 版本检测
		checkvison = (TextView) findViewById(R.id.Pk_aboutus_checkbutton_text);
	}

	public void initView() {
		/**
		 * 标题栏文字
		 */
		top_title_txt.setText("关于我们");

		/** 标题栏左侧按钮的事件处理 */
		AboutUsBackListener back = new AboutUsBackListener(this);
		backbutton.setOnClickListener(back);

		/** 检查更新的点击事件 */
		AboutUsUpdateListener update = new AboutUsUpdateListener(this);
		checkvison.setOnClickListener(update);

	}
}
