/*
 * ListView adapter over HotApplyEntity items, built the same way as HotApplyAdapter: the count,
 * item and id come from the list, and getView is native. notifyData swaps the list and triggers a
 * redraw.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.HotApplyEntity;

import java.util.ArrayList;

public class HotApplyMoreAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList<HotApplyEntity> list;
	private int windowWidth;

	static {
		fixHelper.fixfunc(new int[]{11745, 11746, 11747, 11748, 11749, 11750});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public HotApplyMoreAdapter(ArrayList<HotApplyEntity> list, Activity activity) {
		this.activity = activity;
		this.list = list;
	}

	public void notifyData(ArrayList<HotApplyEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if a null list was given to the constructor or to
		// notifyData.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids are not stable across list replacements.
		return position;
	}

	@Override
	native public View getView(int position, View view, ViewGroup parent);

}
