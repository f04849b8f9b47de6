/*
 * Lists LettersListEntity records, one row per entry, showing the subject, submit time, answering
 * department and a reply status. getView reuses convertView through a ViewHolderPic stored as the
 * view's tag, so the findViewById lookups happen only when a row is first inflated. notifyData
 * swaps the list and refreshes.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.LettersListEntity;

import java.util.ArrayList;

public class LettersListAdapter extends BaseAdapter {

	private ArrayList<LettersListEntity> list;
	private Context context;

	public LettersListAdapter(Context context, ArrayList<LettersListEntity> list) {
		this.context = context;
		this.list = list;
	}

	public void notifyData(ArrayList<LettersListEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolderPic viewHolderPic = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dos_infolist_item, null);
			viewHolderPic = new ViewHolderPic();
			viewHolderPic.title = (TextView) convertView.findViewById(R.id.title_txt);
			// This id comes from the com.eldero.platform R class, not from this app's R like the
			// other three ids.
			viewHolderPic.time = (TextView) convertView.findViewById(com.eldero.platform.R.id.time_txt);
			viewHolderPic.source = (TextView) convertView.findViewById(R.id.source_txt);
			viewHolderPic.endstate = (TextView) convertView.findViewById(R.id.endstate);
			convertView.setTag(viewHolderPic);
		} else {
			viewHolderPic = (ViewHolderPic) convertView.getTag();
		}
		LettersListEntity information = list.get(position);
		String title = information.getSubject();
		String time = information.getSubmittime();
		String source = information.getAnswerdept();
		String endstate = information.getEndstate();
		// Only the exact string "1" counts as replied; null, "0" or any other value shows "暂无回复".
		// Calling equals on the literal avoids a NullPointerException when endstate is null.
		if("1".equals(endstate)) endstate="已回复";
		else endstate="暂无回复";

		viewHolderPic.title.setText(title);
		viewHolderPic.time.setText(time);
		viewHolderPic.source.setText(source);
		viewHolderPic.endstate.setText(endstate);
		return convertView;
	}

	/**
	 * Stored in each row's tag; its fields are filled once per inflated view and read back when
	 * the row is recycled.
	 */
	private class ViewHolderPic {
		private TextView title;
		private TextView time;
		private TextView source;
		private TextView endstate;
	}
}
