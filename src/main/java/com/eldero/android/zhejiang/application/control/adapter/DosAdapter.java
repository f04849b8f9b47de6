package com.eldero.android.zhejiang.application.control.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eldero.android.zhejiang.application.control.fragment.MyDosListFragment;

import java.util.ArrayList;

/** The tabs of "my affairs" (complaints, consultations), each a list of the user's affairs. */
public class DosAdapter extends FragmentPagerAdapter {

	private final ArrayList<String> titles;

	public DosAdapter(FragmentManager fm, ArrayList<String> titles, Context context) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return new MyDosListFragment();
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
