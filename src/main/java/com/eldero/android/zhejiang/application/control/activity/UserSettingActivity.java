/*
 * An account-settings screen with rows for social-account binding, cache clearing, about, help and
 * logout, plus a back button. UserBlf and SettingBlf are built with the inherited handler. In
 * handleMessage, message 1 carries the cache-size text for the clear-cache row. Message 789 marks
 * a finished clear: it closes the progress dialog and reads the size again. The size is also
 * refreshed on each onResume, and clearing is skipped when that text is empty. The logout row
 * opens a confirm dialog that is given the UserBlf.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.platform.widget.MyToast;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.blf.SettingBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.application.view.MyAlertDialog;
import com.eldero.android.zhejiang.base.BaseActivity;

/**
 * 个人中心页面，用户登录过就显示出来---账户设置
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener {

	 

	private RelativeLayout rl_01;
	private RelativeLayout rl_02;
	private RelativeLayout rl_03;
	private RelativeLayout rl_04;
	private RelativeLayout rl_05;
	private RelativeLayout rl_06;
	private RelativeLayout top_back_rl;
	private TextView top_title_txt;
	private TextView tv_msg_03;
	private UserEntity user;
	private UserBlf blf;
	private SettingBlf settingService;
	private MaterialDialog md;
	 
	/**
	 * Four asset images passed to HelpGuidActivity as the imgUrls extra.
	 */
	private String[] firstImgs = new String[]{ "assets://update_guide_0.png",
			"assets://update_guide_1.png", "assets://update_guide_2.png", "assets://update_guide_3.png" };
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so the view lookups in initWidget can
		// find this layout if the base class calls it.
		setContentView(R.layout.zj_user_setting);
		super.onCreate(savedInstanceState);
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

	@Override
	public void prepareParams() {
		super.prepareParams();
		user = (UserEntity) getIntent().getSerializableExtra("user");
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		rl_01 = (RelativeLayout) findViewById(R.id.rl_01);
		rl_02 = (RelativeLayout) findViewById(R.id.rl_02);
		rl_03 = (RelativeLayout) findViewById(R.id.rl_03);
		rl_04 = (RelativeLayout) findViewById(R.id.rl_04);
		rl_05 = (RelativeLayout) findViewById(R.id.rl_05);
		rl_06 = (RelativeLayout) findViewById(R.id.rl_06);
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		tv_msg_03 = (TextView) findViewById(R.id.tv_msg_03);

		rl_01.setOnClickListener(this);
		rl_02.setOnClickListener(this);
		rl_03.setOnClickListener(this);
		rl_04.setOnClickListener(this);
		rl_05.setOnClickListener(this);
		rl_06.setOnClickListener(this);
		top_back_rl.setOnClickListener(this);
		
		top_title_txt.setText("账户设置");
	}
	
	@Override
	public void initData() {
		super.initData();
		// Both services are given the handler inherited from BaseActivity.
		blf = new UserBlf(UserSettingActivity.this, handler);
		settingService = new SettingBlf(handler);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// A finished clear closes the dialog and reads the size again, so the row can show the new
		// value.
		case 789:
			md.dismiss();
			settingService.initCacheSize();
			MyToast.getInstance().showToast(R.string.clear_success, UserSettingActivity.this);
			break;
		case 1:
			// The text set here is what the clear-cache click later checks for emptiness.
			tv_msg_03.setText((String) msg.obj);
			break;
		default:
			// Any other message closes the progress dialog if it is showing. md is assigned only
			// by the clear-cache click.
			if (md.isShowing()) {
				md.dismiss();
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here keeps the shown cache size current after returning from other screens.
		settingService.initCacheSize();
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;
		case R.id.rl_01: {
			showActivity(UserSettingActivity.this, SocialAccountBindActivity.class);
			break;
		}
		case R.id.rl_03: {// 清除缓存
			// An empty size text is taken to mean nothing is cached, so no dialog or clearing task
			// starts.
			if (TextUtils.isEmpty(String.valueOf(tv_msg_03.getText()))) {
				Toast.makeText(UserSettingActivity.this, "缓存已清空", Toast.LENGTH_SHORT).show();
				break;
			}
			// The indeterminate dialog stays up until handleMessage dismisses it.
			md = new MaterialDialog.Builder(this).theme(Theme.LIGHT).content(R.string.please_wait_clear).progress(true, 0).progressIndeterminateStyle(false).show();
			// ClearCache is an inner class of SettingBlf, so it is created through the
			// settingService instance.
			settingService.new ClearCache().execute();
			break;
		}
		case R.id.rl_04:// 关于
			intent = new Intent(UserSettingActivity.this, AboutUs.class);
			startActivity(intent);
			break;
		case R.id.rl_05: {// 帮助
			intent = new Intent(UserSettingActivity.this, HelpGuidActivity.class);
			intent.putExtra("imgUrls", firstImgs);
			intent.putExtra("from", "setting");
			startActivity(intent);
			break;
		}
		case R.id.rl_06:// 注销
			// The confirm dialog receives blf, so the logout itself goes through UserBlf from that
			// dialog rather than from here.
			MyAlertDialog.showLoginOutAlertDialog(UserSettingActivity.this, "提示",
					"确定要退出登录？", "取消", "确定", blf);
			break;
		}
	}

}
