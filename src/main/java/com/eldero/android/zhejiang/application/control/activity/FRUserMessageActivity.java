/*
 * Shows the legal person's name and two identifiers from a UserEntity passed in the intent, and
 * opens the enterprise certificate list when the certificate row is tapped. It fills in
 * BaseActivity's hooks: prepareParams reads the user, initWidget finds the views, and initData
 * writes the texts and click listeners. initData therefore depends on both of the other hooks
 * having run first.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;

/**
 * 
* @Description: 法人信息
* 
 */
public class FRUserMessageActivity extends BaseActivity {

	private UserEntity user;
	private TextView top_title_txt,tv_fr_name,tv_fr_zch,tv_fr_dmh;
	private RelativeLayout top_back_rl,rl_04;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because initWidget's findViewById calls need it
		// in place.
		setContentView(R.layout.zj_fr_user_message);
		super.onCreate(savedInstanceState);
	}
	@Override
	public void prepareParams() {
		super.prepareParams();
		// The caller must supply a UserEntity under "user"; initData and the row listener use it
		// without a null check.
		user = (UserEntity) getIntent().getSerializableExtra("user");
	}
	@Override
	public void initWidget() {
		super.initWidget();
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		tv_fr_name = (TextView) findViewById(R.id.tv_fr_name);
		tv_fr_zch = (TextView) findViewById(R.id.tv_fr_zch);
		tv_fr_dmh = (TextView) findViewById(R.id.tv_fr_dmh);

		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		rl_04 = (RelativeLayout) findViewById(R.id.rl_04);//企业资质证书
	}
	@Override
	public void initData() {
		super.initData();
		top_title_txt.setText("法人信息");
		tv_fr_name.setText(user.getUserName());
		tv_fr_zch.setText(user.getAppConRegNo());
		tv_fr_dmh.setText(user.getAppConEntUniCode());
		top_back_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FRUserMessageActivity.this.finish();
			}
		});
		rl_04.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				// These two keys are the ones EECActivity reads for its certificate request.
				it.putExtra("uniscid",user.getUniscid());
				it.putExtra("gszch",user.getAppConRegNo());
				it.setClass(FRUserMessageActivity.this,EECActivity.class);
				startActivity(it);
			}
		});
	}
}
