/*
 * List adapter for city groups: it draws one row per CityGroupEntity and highlights the row whose
 * group id equals the selected id. notifyData changes only the selected id and redraws, so callers
 * keep the same list. Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.eldero.android.zhejiang.application.control.adapter;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.CityGroupEntity;

import java.util.ArrayList;

/**
 * 地市listview的adapter
 *
 */
public class CityChooseListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CityGroupEntity> cityList;
	/**
	 * Selected group id. It defaults to "1", but the constructor overwrites it with the id it is
	 * given.
	 */
	private String group = "1";
	
	public void notifyData(String groupid){
		this.group = groupid;
		notifyDataSetChanged();
	}

	public CityChooseListAdapter(Context context,
			ArrayList<CityGroupEntity> cityGroup,String groupid) {
		mContext = context;
		cityList = cityGroup;
		this.group = groupid;
	}

	@Override
	public int getCount() {
		return cityList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return cityList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		CityGroupEntity citygroup = cityList.get(position);
		ViewHolder cvh = null;
		// A row is inflated only when there is no view to reuse; otherwise the holder saved in the
		// tag supplies both child views without another lookup.
		if (view == null) {
			cvh = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.citychoose_list_item, null);
			// The title view id comes from the com.welmevex resource class, not this app's R.
			cvh.tvTitle = (TextView) view.findViewById(com.welmevex.R.id.title);
			cvh.ll_group = (LinearLayout) view.findViewById(R.id.ll_group);
			view.setTag(cvh);
		} else {
			cvh = (ViewHolder) view.getTag();
		}
		// The group id is compared with equals, so a null group id on an entity throws here, while
		// a null selected id just leaves every row unselected. Both branches set both the
		// background and the text colour, so a recycled row never keeps the highlight from an
		// earlier position.
		if(citygroup.getGroupId().equals(group)){
			cvh.ll_group.setBackgroundColor(mContext.getResources().getColor(R.color.zj_back4_color));
			cvh.tvTitle.setTextColor(mContext.getResources().getColor(R.color.zj_main_color));
		}else{
			cvh.ll_group.setBackgroundColor(mContext.getResources().getColor(com.eldero.platform.R.color.white));
			cvh.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_07));
		}
		cvh.tvTitle.setText(citygroup.getGroupName());
		
		return view;
	}

	static class ViewHolder {
		TextView tvTitle;
		LinearLayout ll_group;

		static {
			// 由 fixHelper 注册本地方法的实现
			fixHelper.fixfunc(new int[]{9687, 1});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

}
