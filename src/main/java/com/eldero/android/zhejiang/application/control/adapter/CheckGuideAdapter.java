/*
 * Fragment pager adapter that holds a list of page titles. Its count, page title and fragment
 * callbacks are native and are registered through fixHelper when the class loads.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists2;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;

import java.util.ArrayList;

public class CheckGuideAdapter extends FragmentPagerAdapter{
	private ArrayList<String> titles;
	
	static {
		// 由 fixHelper 注册本地方法的实现
		fixHelper.fixfunc(new int[]{1912, 1913, 1914, 1915});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}
	
	public CheckGuideAdapter(FragmentManager fm,ArrayList<String> titles) {
		super(fm);
		// The title list is kept by reference, not copied.
		this.titles=titles;
	}
	@Override
	public native int getCount();
	@Override
	public native CharSequence getPageTitle(int position);
	@Override
	public native Fragment getItem(int position);
	
   
}
