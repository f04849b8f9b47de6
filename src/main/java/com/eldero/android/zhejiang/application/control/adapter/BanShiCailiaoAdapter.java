/*
 * List adapter over QuanliListEntity rows whose four BaseAdapter callbacks are native, with their
 * implementations registered by fixHelper when the class loads. The constructor stores the
 * context, the list and three strings for those callbacks to use. The fields title and id are not
 * set by the constructor and start out null.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.application.model.entity.QuanliListEntity;

import java.util.ArrayList;

public class BanShiCailiaoAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<QuanliListEntity> list;
	private String list_item_name;
	private String itemcode;
	private String id;
	private String title;
	private String webid;
	
	static {
		// 由 fixHelper 注册本地方法的实现
		fixHelper.fixfunc(new int[]{5596, 5597, 5598, 5599, 5600});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(final int position, View view, ViewGroup arg2);

	/**
	 * Row holder with a title text and an image. Its fields are private, but Java still lets the
	 * enclosing BanShiCailiaoAdapter read and write them.
	 */
	private static class ViewHolder{
		
		private TextView title;
		private ImageView detial;
		
		static {
			// 由 fixHelper 注册本地方法的实现
			fixHelper.fixfunc(new int[]{9237, 9238});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
	
	
	
	/**
	 * The list is kept by reference, not copied, so changes the caller makes to it later are seen
	 * here once the adapter is redrawn.
	 */
	public BanShiCailiaoAdapter(Context context, ArrayList<QuanliListEntity> list,String list_item_name,String itemcode,String webid) {
		this.context = context;
		this.list = list;
		this.list_item_name = list_item_name;
		this.itemcode = itemcode;
		this.webid = webid;
	}

}
