/*
 * Shows a full-screen, swipeable guide built from image URLs passed in the intent, and leaves when
 * the user swipes past the last page. Opening it records showGuid as false in the app preferences.
 * When the from extra is "setting" it only finishes; otherwise it starts HomeActivity first.
 * onPageScrolled and onPageScrollStateChanged share max to detect the swipe past the end.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.HelpGuidAdapter;
import com.eldero.android.zhejiang.config.BaseConfig;

public class HelpGuidActivity extends Activity implements ViewPager.OnPageChangeListener{
	private ViewPager viewPager;
	/**
	 * Marks whether the current gesture moved the page: it is reset to 0 at each idle state, and
	 * only whether it is zero matters.
	 */
	private int max = 0;
	private String[] imgUrls;
	private String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                  WindowManager.LayoutParams. FLAG_FULLSCREEN);
		setContentView(R.layout.zj_help_guid);
		Resources res = super.getResources();
		// setToDefaults builds a configuration with a font scale of 1, and updateConfiguration
		// applies it to this activity's resources.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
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

	/**
	 * Besides finding the pager, this stores showGuid as false under BaseConfig.APP_MSG each time
	 * the guide opens.
	 */
	private void findViewById() {
		new SharedPrefsUtil();
		SharedPrefsUtil.put(BaseConfig.APP_MSG, this, "showGuid", false);
		viewPager = (ViewPager) findViewById(R.id.guidePages);
		
	}

	private void initView(){
		from = getIntent().getStringExtra("from");
		imgUrls = getIntent().getStringArrayExtra("imgUrls");
		viewPager.setAdapter(new HelpGuidAdapter(this, imgUrls, from));
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// an idle state on the last page without any scroll offset means the user tried to swipe past it
		if(state == ViewPager.SCROLL_STATE_IDLE){
			// With 3 images the last index is 2. Dragging on page 2 produces only zero offsets, so
			// max stays 0 and the guide closes. Arriving at page 2 from page 1 records offsets
			// above 0, so it stays open.
			if(max == 0 && viewPager.getCurrentItem() == imgUrls.length - 1){
				if("setting".equals(from)){
					finish();
				}else {
					Intent intent = new Intent(HelpGuidActivity.this, HomeActivity.class);
					startActivity(intent);
					finish();
				}
			}
			max = 0;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Once max is non-zero it stops changing until the next idle reset.
		if(max == 0){
			max = Math.max(max, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		
	}
}
