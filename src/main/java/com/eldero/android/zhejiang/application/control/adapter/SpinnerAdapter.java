/*
 * Adapter for ThemsEntity entries with a ViewHolder holding one title view. All four BaseAdapter
 * methods are native; the Java code only stores the context and the list passed to the
 * constructor, which replaces the empty list the field starts with.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ThemsEntity> themslist = new ArrayList<ThemsEntity>();

	static {
		fixHelper.fixfunc(new int[]{9877, 9878, 9879, 9880, 9881});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public SpinnerAdapter(Context context, ArrayList<ThemsEntity> themslist) {
		super();
		this.mContext = context;
		this.themslist = themslist;
	}

	/**
	 * Holds the single title TextView of a row.
	 */
	class ViewHolder {
		TextView tvTitle;
	}

	@Override
	native public int getCount();

	@Override
	native public Object getItem(int i);

	@Override
	native public long getItemId(int i);

	@Override
	public native View getView(int itemPosition, View convertView, ViewGroup viewgroup);
}
