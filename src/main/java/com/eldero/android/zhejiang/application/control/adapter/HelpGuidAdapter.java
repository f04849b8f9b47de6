/*
 * Pager adapter for guide pages whose images are loaded from URLs in a string array. Every page
 * except the last uses a layout with a single image; the last page adds a start image with a click
 * listener. instantiateItem adds each page view to the ViewPager and destroyItem removes it, with
 * the view itself serving as the page key. Both constructors read the screen density and size once
 * from the activity's default display.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.platform.utils.ImageLoadUtil;
import com.eldero.android.zhejiang.activity.R;

public class HelpGuidAdapter  extends PagerAdapter {
	private Activity mAactivity;
	private String[] imgList;
	private ViewPager view1;
	private String from;
	int windowWidth;
	int windowHeight;
	
	
	@Override
	public int getCount() {
		return imgList.length;
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the view itself as the page key, so an identity comparison is
		// enough.
		return arg0 == arg1;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
		
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view;
		// Example: with four URLs, positions 0 to 2 inflate the single-image layout and position 3
		// inflates the layout with the start image. With one URL, the only page is also the last
		// page.
		if(position == imgList.length-1){
			view = LayoutInflater.from(mAactivity).inflate(R.layout.zj_guid_two, null);
			ImageView img = (ImageView) view.findViewById(R.id.guid2_img);
			ImageView start = (ImageView) view.findViewById(com.welmevex.R.id.image);
			ImageLoadUtil.loadNetImage(imgList[position], img, new HelpGuidAdapter$1(this, img));
			start.setOnClickListener(new HelpGuidAdapter$2(this));
			
			
		}else{
			view = LayoutInflater.from(mAactivity).inflate(R.layout.zj_guid_one, null);
			ImageView img = (ImageView) view.findViewById(R.id.guid1_img);
			ImageLoadUtil.loadNetImage(imgList[position], img, new HelpGuidAdapter$3(this, img));
			
		}
		((ViewPager) container).addView(view);
		return view;
	}
	
	double density;

	
	public HelpGuidAdapter(Activity activity, String[] list,String from) {
		mAactivity = activity;
		imgList = list;
		this.from = from;
		computeImageSize();
	}
	/**
	 * Same as the three-argument constructor, but it also keeps the ViewPager it is given.
	 */
	public HelpGuidAdapter(Activity activity, String[] list,String from,ViewPager view) {
		mAactivity = activity;
		imgList = list;
		this.from = from;
		view1 = view;
		computeImageSize();
	}
	
	//获取屏幕密度和窗口的宽高
	private void computeImageSize() {
		DisplayMetrics dm = new DisplayMetrics();
		mAactivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Density as a scale over 160 dpi: a 480 dpi screen gives 3.0.
		density = densityDpi / 160d;
		
		//获取窗口的宽高
		windowWidth = dm.widthPixels;
		windowHeight = dm.heightPixels;
	}


}
