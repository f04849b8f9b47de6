/*
 * ViewPager adapter over PageInfoEntity items that holds the activity, the list, a user id and web
 * ids. Every PagerAdapter method and notifyChanged is native, so the Java side only supplies the
 * state set in the constructor.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.PageInfoEntity;

import java.util.ArrayList;

public class InfolistRollAdapter extends PagerAdapter {

	private ArrayList<PageInfoEntity> list;
	private Activity activity;
	private String webids;
	private String userid;

	static {
		fixHelper.fixfunc(new int[]{11832, 11833, 11834, 11835, 11836, 11837});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Takes userid before webids; InfolistBannerAdapter's constructor takes no user id at all.
	 */
	public InfolistRollAdapter(Activity activity, ArrayList<PageInfoEntity> list, String userid, String webids) {
		super();
		this.list = list;
		this.activity = activity;
		this.webids = webids;
		this.userid = userid;

	}

	@Override
	native public void destroyItem(ViewGroup arg0, int arg1, Object arg2);

	@Override
	native public int getCount();

	@Override
	native public Object instantiateItem(ViewGroup view, int position);

	@Override
	native public boolean isViewFromObject(View arg0, Object arg1);

	native public void notifyChanged(ArrayList<PageInfoEntity> list);
}
