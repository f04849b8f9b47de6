/*
 * A login screen with two tabs, personal and legal-person. Each tab is a UserLoginFragment inside
 * a ViewPager linked to a TabLayout. The overrides fill the tab titles and extras, look up the
 * views, and attach the adapter. The adapter records each fragment it creates or restores in list.
 * The submit button forwards its click to every recorded fragment's onclick, and the close button
 * finishes the activity. intentActivity launches the screen with from and title, and these reach
 * each fragment through its arguments.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.MyApplication;
import com.eldero.android.zhejiang.application.control.fragment.UserLoginFragment;
import com.eldero.android.zhejiang.base.BaseActivity;

import java.util.ArrayList;

/**
 * 用户登录中心
 */
public class UserLoginNewActivity extends BaseActivity implements View.OnClickListener {

	private TabLayout tab_layout;
	private ViewPager pager;
	private LoginAdapter adapter;
	private RelativeLayout rl_close;
	private RelativeLayout rl;//提交按钮
	/**
	 * The size of this list sets the page count, so the two entries added in prepareParams give
	 * two pages.
	 */
	private ArrayList<String> titles = new ArrayList<>();
	private String from = "";
	private String title = "";
	/**
	 * Every fragment the adapter has produced or restored. onClick casts each entry to
	 * UserLoginFragment.
	 */
	private ArrayList<Fragment> list = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so any view lookup started from the base
		// class finds this layout.
		setContentView(R.layout.zj_user_new_login);
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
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
		titles.add("个人登录");
		titles.add("法人登录");
		from = getIntent().getStringExtra("from");
		title = getIntent().getStringExtra("title");
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		rl_close = (RelativeLayout) findViewById(R.id.rl_close);
		rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.rl);
		tab_layout = (TabLayout) findViewById(R.id.tab_layout);
		pager = (ViewPager) findViewById(R.id.pager);
		rl_close.setOnClickListener(this);
		rl.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		super.initData();
		adapter = new LoginAdapter(getSupportFragmentManager());
		// A limit of 1 keeps the neighbouring page alive, so with two tabs both fragments stay
		// created.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		tab_layout.setTabMode(TabLayout.MODE_FIXED);
		tab_layout.setupWithViewPager(pager);
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}

	class LoginAdapter extends FragmentPagerAdapter{

		public LoginAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets its index as position, so the fragment can tell which tab it is on.
			Fragment fragment = new UserLoginFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("position",position);
			bundle.putString("from",from);
			bundle.putString("title",title);
			fragment.setArguments(bundle);
			list.add(fragment);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			if (!list.contains(item)) {
				list.add((Fragment) item);
			}
			return item;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case com.eldero.platform.R.id.rl:
				// Every stored fragment receives the submit click, and each one decides in onclick
				// whether to act.
				for (int i=0;i<list.size();i++){
					UserLoginFragment f = (UserLoginFragment) list.get(i);
					f.onclick();
				}
				break;
			case R.id.rl_close:
				finish();
				break;
		}
	}

	public static void intentActivity(Activity ac,String from,String title){
		Intent intent = new Intent(ac,UserLoginNewActivity.class);
		intent.putExtra("from",from);
		intent.putExtra("title",title);
		ac.startActivity(intent);
	}

}
