/*
 * List adapter for EECEntity items in which each row shows only the entity's trade type bound
 * name. The list passed to the constructor replaces the empty list the field starts with.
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
import com.eldero.android.zhejiang.application.model.entity.EECEntity;

import java.util.ArrayList;

public class EECAdapter extends BaseAdapter{
	
	/**
	 * Starts as an empty list, but the constructor always overwrites it, so passing null makes
	 * getCount throw.
	 */
	private ArrayList<EECEntity> eecList = new ArrayList<EECEntity>();
	private Context context;
	
	
	@Override
	public int getCount() {
		return eecList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return eecList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so the holder is built
		// only to reach the title view and is then dropped.
		convertView = LayoutInflater.from(context).inflate(R.layout.zj_eecgridlist_item, null);
		ViewHolderPic viewHolderPic = new ViewHolderPic();
		viewHolderPic.title = (TextView) convertView.findViewById(R.id.eec_item_title);
		EECEntity infomation = (EECEntity) eecList.get(position);
		String title = infomation.getTradetypeboundname();
		viewHolderPic.title.setText(title);	
		return convertView;
	}	
	
	private static class ViewHolderPic {
		private TextView title;		

		static {
			// 由 fixHelper 注册本地方法的实现
			fixHelper.fixfunc(new int[]{7302, 7303});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
	
	public EECAdapter(ArrayList<EECEntity> eecList,Context context){
		this.eecList = eecList;
		this.context = context;
	}

}
