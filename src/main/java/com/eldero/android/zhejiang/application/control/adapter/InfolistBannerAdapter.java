/*
 * ViewPager adapter over PageInfoEntity banner pages. The constructor stores the activity, the
 * list and webids, then calls the native initView. Pages are built by the native instantiateItem.
 * destroyItem removes the page object as a View, and isViewFromObject compares by identity, so
 * instantiateItem must return the page View itself. notifyChanged keeps the current list when it
 * is given null, but it refreshes in both cases.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;

import java.util.ArrayList;

public class InfolistBannerAdapter extends PagerAdapter {

	private ArrayList<PageInfoEntity> list;
	public SharedPrefsUtil prefsUtil;
	private Activity activity;
	private String userid;
	private String webid;
	private String webids;

	static {
		fixHelper.fixfunc(new int[]{10776, 10777, 10778, 10779, 10780, 10781, 10782});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public InfolistBannerAdapter(Activity activity, ArrayList<PageInfoEntity> list, String webids) {
		super();
		this.list = list;
		this.activity = activity;
		this.webids = webids;
		// This is called last, so the list, activity and webids are already set when initView
		// runs.
		initView();
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object arg2) {
		// The cast requires each object returned by instantiateItem to be a View.
		view.removeView((View) arg2);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	private native void initView();

	@Override
	native public Object instantiateItem(ViewGroup view, int position);

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void notifyChanged(ArrayList<PageInfoEntity> list) {
		if (list != null) {
			this.list = list;
		}
		notifyDataSetChanged();
	}

}
