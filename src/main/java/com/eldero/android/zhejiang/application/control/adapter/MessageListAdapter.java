/*
 * Adapter over MessageEntity items whose count, item, id and view methods are all native. The Java
 * code holds the context and the list, and notifyData replaces the list and calls
 * notifyDataSetChanged so the list redraws from the new data.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists2;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.MessageEntity;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

	private ArrayList<MessageEntity> mlist;
	private Context context;

	static {
		fixHelper.fixfunc(new int[]{2240, 2241, 2242, 2243, 2244, 2245});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public MessageListAdapter(Context context, ArrayList<MessageEntity> mlist) {

		this.context = context;
		this.mlist = mlist;
	}

	public void notifyData(ArrayList<MessageEntity> mlist) {
		this.mlist = mlist;
		notifyDataSetChanged();
	}

	@Override
	native public int getCount();

	@Override
	native public Object getItem(int position);

	@Override
	native public long getItemId(int position);

	@Override
	native public View getView(int position, View view, ViewGroup parent);

	/**
	 * Holds the time, name and content text views of one row.
	 */
	private class ViewHolder {
		private TextView time;
		private TextView name;
		private TextView content;
	}

}
