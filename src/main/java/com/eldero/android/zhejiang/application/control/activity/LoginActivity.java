/*
 * Login screen whose lifecycle callbacks, setup steps, click handling, handler replies and
 * activity results are all declared native. Their bodies are bound when the class loads, by the
 * fixHelper.fixfunc call in the static block, which therefore runs before any of them can be
 * called. The only Java body is intentActivty. AuthRunnable posts its Alipay authorization result
 * to this activity's handler with what 37.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists2;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.zhejiang.application.model.blf.AliUserBlf;
import com.eldero.android.zhejiang.application.model.blf.UserBlf;
import com.eldero.android.zhejiang.application.model.entity.AliUserEntity;
import com.eldero.android.zhejiang.application.model.entity.UserEntity;
import com.eldero.android.zhejiang.base.BaseActivity;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tv_explain;
	
	private EditText loginName , password;
	private Button btn_login;
	
	private ImageView img_back;
	private RelativeLayout top_back_rl,ali_login;
	
	private TextView forget,register;
	public String loginnameStr,passwordStr;
	
	private UserBlf userBlf;
	private AliUserBlf aliUserBlf;
	
	private UserEntity user;
	private AliUserEntity aliuser;
	private MaterialDialog md;
	
	private String from,title;
	
	private Map<String,String> resultMap;
	
	// The native method bodies are supplied by the hot-patch library
	static {
		fixHelper.fixfunc(new int[]{1120, 1121, 1122, 1123, 1124, 1125, 1126, 1127, 1128, 1129});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	
	/**
	 * Starts the login screen from the given activity, passing from as the "from" extra; it uses
	 * startActivity, so no result comes back to ac.
	 */
	public static void intentActivty(Activity ac,String from){
		Intent it = new Intent(ac,LoginActivity.class);
		it.putExtra("from", from);
		ac.startActivity(it);
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);
	
	@Override
	protected native void onStop();
	
	@Override
	public native void prepareParams();

	@Override
	public native void initWidget();

	@Override
	public native void initData();
	
	@Override
	public native void handleMessage(Message msg);

	@Override
	public native void onClick(View v);
	
	@Override
	public native void onActivityResult(int requestCode, int resultCode, Intent data);
	
	@Override
	protected native void onDestroy();

}
