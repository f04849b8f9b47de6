/*
 * List adapter for ThemsEntity rows. Each row shows the name, shows the department name when it is
 * not empty, and hides the arrow image when the entity reports no children. notifyData swaps in a
 * new list and redraws. getCount and getItem read whichever list is current, so a null list fails
 * on the first call.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.ThemsEntity;

import java.util.ArrayList;

public class BanshiListAdapter extends BaseAdapter {
	private ArrayList<ThemsEntity> list;
	private Context context;
	
	public void notifyData(ArrayList<ThemsEntity> list){
		this.list = list;
		notifyDataSetChanged();
		
	}

	public BanshiListAdapter(Context context, ArrayList<ThemsEntity> list) {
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A fresh row is inflated on every call and convertView is ignored, so no row is recycled
		// and the holder is never stored as a tag.
		convertView = LayoutInflater.from(context).inflate(R.layout.bianming_list_item,
				null);
		ViewHolderPic viewHolderPic = new ViewHolderPic();
		viewHolderPic.title = (TextView) convertView.findViewById(R.id.textView);
		viewHolderPic.context=(TextView)convertView.findViewById(R.id.context);
		viewHolderPic.jiantou=(ImageView)convertView.findViewById(R.id.jiantou);
		ThemsEntity themsEntity = (ThemsEntity) list.get(position);
		String title = themsEntity.getName();
		String context=themsEntity.getDeptallname();
		String IsHaveChildren=themsEntity.getIsHaveChildren();
		viewHolderPic.title.setText(title);
		// When the department name is null or empty, the context view keeps the text from the
		// layout, because the view was freshly inflated.
		if (!TextUtils.isEmpty(context)) {
			viewHolderPic.context.setText(context);
		}
		// Only the exact string "0" hides the arrow; null, "1" or any other value shows it.
		if("0".equals(IsHaveChildren)){
			viewHolderPic.jiantou.setVisibility(View.GONE);
		}else{
			viewHolderPic.jiantou.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	private static class ViewHolderPic {
		private ImageView jiantou;
		private TextView context;
		private TextView title;

		static {
			// 由 fixHelper 注册本地方法的实现
			fixHelper.fixfunc(new int[]{5926, 5927});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
}
