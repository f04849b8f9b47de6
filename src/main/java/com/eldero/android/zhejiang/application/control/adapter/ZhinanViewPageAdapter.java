package com.eldero.android.zhejiang.application.control.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldero.android.zhejiang.application.control.fragment.CheckGuideFragment;

import java.util.ArrayList;

/** The guide's tabs (personal and legal-person affairs), each a CheckGuideFragment of its position. */
public class ZhinanViewPageAdapter extends FragmentPagerAdapter {

	private final ArrayList<String> titles;

	public ZhinanViewPageAdapter(FragmentManager fm, ArrayList<String> titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		CheckGuideFragment fragment = new CheckGuideFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return titles.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
