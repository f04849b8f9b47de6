/*
 * Hosts two tabs, 我的投诉 and 我的咨询, in a pager with a TabLayout above it. prepareParams creates the
 * title list, and initWidget binds the views. initData adds the two titles and hands them, with
 * the fragment manager, to DosAdapter, whose pages fill the pager. setupWithViewPager then links
 * the tabs to the pager's pages, and the back button is the only click handled.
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
import com.eldero.android.zhejiang.application.control.adapter.DosAdapter;
import com.eldero.android.zhejiang.application.view.IndexViewPager;
import com.eldero.android.zhejiang.base.BaseActivity;

import java.util.ArrayList;

/**
* 
* 当前类注释:我的
*
 */
public class MyDosActivity extends BaseActivity implements View.OnClickListener{
/**
 * Tab titles in tab order; created in prepareParams so the list exists before initData adds to it.
 */
private 	ArrayList<String> titles;
	private  DosAdapter adapter;
    private  IndexViewPager pager;
	private TabLayout tab_layout;
	private RelativeLayout top_back_rl;
	private TextView top_title_txt;
 

	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.myschool_dos);
		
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
		
		titles = new ArrayList<>();// 初始化list
   
	}

	/**
	 * @Description: 初始化控件
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		
		 top_back_rl =(RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		 top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		 tab_layout = (TabLayout)findViewById(R.id.tab_layout);
		 pager=(IndexViewPager)findViewById(R.id.pager);
	    top_title_txt.setText("我的");
	    
	    top_back_rl.setOnClickListener(this);
	    
	}

	@Override
	public void initData() {
		super.initData();
		titles.add("我的投诉");
		titles.add("我的咨询");
 
		// The adapter is built only after both titles have been added.
		adapter = new  DosAdapter(getSupportFragmentManager(), titles,this);
		pager.setAdapter(adapter);
		// Linking after setAdapter lets the TabLayout build one tab per adapter page.
		tab_layout.setupWithViewPager(pager); 
		
	}

	@Override									
	public void handleMessage(Message msg) {
		// No messages are handled here; everything goes to the base class.
		super.handleMessage(msg);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.eldero.platform.R.id.top_back_rl:
			finish();
			break;
 
		}
	}
}
