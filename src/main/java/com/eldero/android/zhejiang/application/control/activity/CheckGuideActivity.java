/*
 * Hosts two tabs, personal and legal-person affairs, in a pager under a fixed TabLayout, with a
 * back button in the title bar. The base-class hooks depend on each other in order: prepareParams
 * adds the two tab titles, initWidget finds the views and sets the title, and initData builds
 * CheckGuideAdapter from those titles and links the tabs to the pager. Click statistics are
 * stopped on stop and torn down on destroy.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.CheckGuideAdapter;
import com.eldero.android.zhejiang.application.view.IndexViewPager;
import com.eldero.android.zhejiang.base.BaseActivity;

import java.util.ArrayList;

/**
 * 服务指南
 */
public class CheckGuideActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout top_back_rl;
	private TextView top_title_txt;
	private TabLayout tab_layout;
	private IndexViewPager pager;
	/**
	 * Created with the object and filled by prepareParams; initData reads it when it builds the
	 * adapter, so each extra prepareParams call would append two more titles.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private CheckGuideAdapter adapter ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.zj_check_guide);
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
		titles.add("个人办事");
		titles.add("法人办事");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		tab_layout = (TabLayout) findViewById(R.id.tab_layout);
		pager = (IndexViewPager) findViewById(R.id.pager);
		
		top_back_rl.setOnClickListener(this);
		top_title_txt.setText("办事指南");
		
	}

	@Override
	public void initData() {
		super.initData();
		adapter = new CheckGuideAdapter(getSupportFragmentManager(), titles);
		// Keeps one page on each side of the current one alive, so with two tabs both pages stay
		// loaded.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		tab_layout.setTabMode(TabLayout.MODE_FIXED);
		tab_layout.setupWithViewPager(pager);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.eldero.platform.R.id.top_back_rl:
			this.finish();
			break;

		default:
			break;
		}
	}
}
