/*
 * Builds rows for a news list of InfoListEntity items. getView chooses one of three layouts for
 * each row: the two-line no-picture layout whenever from is "loc", otherwise a right-picture
 * layout when the entity has an image URL, and a plain no-picture layout when it has none. Every
 * layout shows the title, "来源 ： " followed by the source, and a date formatted from the entity's
 * numeric time string. notifyData replaces the backing list and refreshes.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.platform.utils.TimeConvertUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.InfoListEntity;
import com.eldero.android.zhejiang.util.ImageUtil;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter {
	/**
	 * The empty list is overwritten by the constructor, so a null argument still makes getCount
	 * throw.
	 */
	private ArrayList<InfoListEntity> list = new ArrayList<InfoListEntity>();
	private Activity activity;
	/**
	 * The constructor overwrites this default; a null from makes from.equals throw in getView.
	 */
	private String from="";

	public InfoListAdapter(ArrayList<InfoListEntity> list, Activity activity,String from) {
		this.list = list;
		this.activity = activity;
		this.from = from;
	}

	public void notifyData(ArrayList<InfoListEntity> list) {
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
	public View getView(int position, View view, ViewGroup parent) {
		InfoListEntity entity = list.get(position);
		String imageUrl = entity.getImageurl();
		String title = entity.getTitle();
		String source = entity.getSource();
		// A null or empty time leaves the time view blank; a non-numeric time makes Long.parseLong
		// throw NumberFormatException.
		String timeString = "";
		if(!TextUtils.isEmpty(entity.getTime())){
			long time = Long.parseLong(entity.getTime());
			timeString = TimeConvertUtil.formatDate2(time);
		}
		if (from.equals("loc")) {
			// A new layout is inflated on every call and the recycled view is ignored, because
			// rows can need different layouts and reusing one could show the wrong layout.
			view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_no_pic_two, null);

			TextView tv_title = (TextView) view.findViewById(R.id.infolist_item_title);
			TextView tv_source = (TextView) view.findViewById(R.id.infolist_item_source);
			TextView tv_time = (TextView) view.findViewById(R.id.infolist_item_time);
			tv_title.setText(title);
			tv_source.setText("来源 ： " + source);
			tv_time.setText(timeString);
		} else {
			// TextUtils.isEmpty treats both null and "" as having no image, so such rows use the
			// no-picture layout.
			if (!TextUtils.isEmpty(imageUrl)) {
				view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_right_pic, null);

				ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
				TextView tv_title = (TextView) view.findViewById(R.id.infolist_item_title);
				TextView tv_source = (TextView) view.findViewById(R.id.infolist_item_source);
				TextView tv_time = (TextView) view.findViewById(R.id.infolist_item_time);
				ImageUtil.loadImage(imageView, imageUrl);
				tv_title.setText(title);
				tv_source.setText("来源 ： " + source);
				tv_time.setText(timeString);
			} else {
				view = LayoutInflater.from(activity).inflate(R.layout.infolist_item_no_pic, null);

				TextView tv_title = (TextView) view.findViewById(R.id.infolist_item_title);
				TextView tv_source = (TextView) view.findViewById(R.id.infolist_item_source);
				TextView tv_time = (TextView) view.findViewById(R.id.infolist_item_time);
				tv_title.setText(title);
				tv_source.setText("来源 ： " + source);
				tv_time.setText(timeString);
			}
		}
		return view;
	}
}
