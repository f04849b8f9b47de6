/*
 * Shows a list of social accounts and toggles a binding when a row is tapped. A tap on row 0 looks
 * up the Sina Weibo platform. If the platform has no valid authorization, the tap starts
 * authorize() and attaches a result listener. Otherwise it opens a confirmation dialog for
 * unbinding. handleMessage turns the codes BIND_OK and BIND_OFF into toasts, and both it and
 * onResume refresh the adapter so each row's status is redrawn.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.eldero.android.platform.thirdgit.materialdialogs.MaterialDialog;
import com.eldero.android.platform.thirdgit.materialdialogs.Theme;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.SocialAccountAdapter;
import com.eldero.android.zhejiang.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.product_social_number_bind)
public class SocialAccountBindActivity extends BaseActivity {
	@ViewInject(R.id.bindaccount_list)
	private ListView listView;
	
	/**
	 * These are message codes read by handleMessage. Any other what value skips the toast but
	 * still refreshes the list.
	 */
	private static final int BIND_OK =0;
	private static final int BIND_OFF =1;
	
	private SocialAccountAdapter socialAdapter;
	
	/**
	 * Replaced on every changeBindStatu call and null until the first row tap. The callback
	 * classes read it through access$000.
	 */
	private Platform platform;
	
	// Accessor used by the hot-fixed callback classes
	static Platform access$000(SocialAccountBindActivity activity) {
		return activity.platform;
	}
	
	@Event(value ={R.id.layoutback},type =View.OnClickListener.class )
	private void backClick(View view){
		onBackPressed();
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
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BIND_OK:
			Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
			break;
		case BIND_OFF:
			Toast.makeText(this, "解除绑定成功", Toast.LENGTH_SHORT).show();
			break;
		}
		// This runs for every message, recognised or not, so the bind status shown in the list is
		// redrawn after any result.
		socialAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void initData() {
		// The handler and adapter are created before super.initData(), so whatever the base class
		// does there already finds them set.
		handler = new MyHandler(this);
		socialAdapter= new SocialAccountAdapter(this);
		listView.setAdapter(socialAdapter);
		super.initData();
	}
	
	@Event(value ={R.id.bindaccount_list}, type =AdapterView.OnItemClickListener.class)
	private void bindaccount_listItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only position 0 is mapped, to Sina Weibo. Taps on any other row do nothing.
		switch (position) {
		case 0:
			changeBindStatu(SinaWeibo.NAME);
			break;
		}
	}
	public  void  showDialog(){
		new MaterialDialog.Builder(this)
		.theme(Theme.LIGHT)
		.title("解除绑定").
		positiveText("确定").
		negativeText("取消").negativeColor(Color.parseColor("#444344"))
		.callback(new SocialAccountBindActivity$1(this)).show();
	}
	public void changeBindStatu(String weiboName){
		platform=ShareSDK.getPlatform(this, weiboName);
		// A platform that is not valid has no usable authorization, so the tap binds it. A valid
		// one leads to an unbind confirmation instead.
		if(!platform.isValid()){
			platform.SSOSetting(false);
			platform.authorize();
			// The listener is set after authorize() has been called on the same instance. Results
			// of that authorization are delivered to it.
			platform.setPlatformActionListener(new SocialAccountBindActivity$2(this));
		}else {
			showDialog();
		}
	}
	
	@Override
	protected void onResume() {
		// The list is refreshed on every return to the screen, so status changes made while the
		// activity was in the background show up.
		socialAdapter.notifyDataSetChanged();
		super.onResume();
	}
}
