/*
 * List adapter for saved collection entries. Each row shows the item name, the spec as the source,
 * and the first ten characters of the collect date; the source or date view is hidden when its
 * value is empty. Rows are recycled through a holder kept as the view tag, and notifyData swaps in
 * a new list and redraws.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.CollectionEntity;

import java.util.ArrayList;

public class CollectionAdapter extends BaseAdapter {
	private ArrayList<CollectionEntity> arrayList;
	private Context context;

	public void notifyData(ArrayList<CollectionEntity> list) {
		this.arrayList = list;
		notifyDataSetChanged();

	}

	public CollectionAdapter(Context context,
			ArrayList<CollectionEntity> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {

		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolderPic viewHolderPic = null;
		// The three text views are looked up only for a new row; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.infolist_item_col, null);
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
		CollectionEntity information = (CollectionEntity) arrayList
				.get(position);
		// The time view is first made invisible and then set to visible or gone below, so its
		// final state depends only on the current row.
		viewHolderPic.time.setVisibility(View.INVISIBLE);
		String title = information.getItemname();
		String source = information.getSpec();
		// Keeps characters 0 to 9: a 16-character value is cut to its first 10. A date shorter
		// than ten characters throws StringIndexOutOfBoundsException, and a null date throws
		// NullPointerException.
		String time = information.getCollectdate().substring(0, 10);
		viewHolderPic.title.setText(title);
		// A null or empty spec sets the source view to GONE, so the row closes up instead of
		// keeping a blank gap.
		if (!TextUtils.isEmpty(source)) {
			viewHolderPic.source.setText(source);
			viewHolderPic.source.setVisibility(View.VISIBLE);
		} else {
			viewHolderPic.source.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(time)) {
			viewHolderPic.time.setText(time);
			viewHolderPic.time.setVisibility(View.VISIBLE);
		} else {
			viewHolderPic.time.setVisibility(View.GONE);
		}
		return convertView;
	}

	private static class ViewHolderPic {
		private TextView title;
		private TextView time;
		private TextView source;

		static {
			// 由 fixHelper 注册本地方法的实现
			fixHelper.fixfunc(new int[]{8424, 8425});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
