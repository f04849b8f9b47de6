/*
 * List adapter for UserDosListEntity rows. Each row shows the title, the first ten characters of
 * the time and the source, and a view holder is recycled through the view tag. notifyData replaces
 * the list, while appendData adds to the current one. Because the list is shared, after appendData
 * the list object the caller passed in has grown too.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.UserDosListEntity;

import java.util.ArrayList;

public class DosListAdapter extends BaseAdapter {
	private ArrayList<UserDosListEntity> list;
	private Context context;

	public void notifyData(ArrayList<UserDosListEntity> list) {
		this.list = list;
		notifyDataSetChanged();

	}

	/**
	 * Adds the rows of a further page after the shown ones, then redraws.
	 */
	public void appendData(ArrayList<UserDosListEntity> more) {
		// Needs a non-null current list. It changes the same object given at construction or by
		// notifyData, and a null argument throws.
		list.addAll(more);
		notifyDataSetChanged();
	}

	public DosListAdapter(Context context, ArrayList<UserDosListEntity> list) {
		this.context = context;
		this.list = list;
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
		// Only a row with no view to reuse is inflated; a recycled row gets its holder back from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.infolist_item, null);
			viewHolderPic = new ViewHolderPic();
			viewHolderPic.title = (TextView) convertView
					.findViewById(R.id.title_txt);
			viewHolderPic.time = (TextView) convertView
					.findViewById(com.eldero.platform.R.id.time_txt);
			viewHolderPic.source = (TextView) convertView
					.findViewById(R.id.source_txt);

			convertView.setTag(viewHolderPic);
		} else {
			viewHolderPic = (ViewHolderPic) convertView.getTag();
		}
		UserDosListEntity information = (UserDosListEntity) list.get(position);
		String title = information.getTitle();
		// Takes the first ten characters of the time. A null time, or one shorter than ten
		// characters, throws here; unlike CollectionAdapter, nothing is hidden for empty values.
		String time = information.getTime().substring(0, 10);
		String source = information.getSource();
		viewHolderPic.title.setText(title);
		viewHolderPic.time.setText(time);
		// All three texts are set on every call, so a recycled row shows only the current entity's
		// values.
		viewHolderPic.source.setText(source);
		return convertView;
	}

	private static class ViewHolderPic {
		private TextView title;
		private TextView time;
		private TextView source;

		static {
			// 由 fixHelper 注册本地方法的实现
			fixHelper.fixfunc(new int[]{10272, 10273});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
