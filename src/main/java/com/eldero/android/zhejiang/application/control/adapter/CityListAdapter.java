package com.eldero.android.zhejiang.application.control.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;

import java.util.ArrayList;

/**
 * The cities of the chosen group, the city the user has picked marked in the main colour (the
 * same row as the groups' CityChooseListAdapter).
 */
public class CityListAdapter extends BaseAdapter {

	private final Context mContext;
	private ArrayList<CityListEntity> cityList;
	private String choose;

	public CityListAdapter(Context context, ArrayList<CityListEntity> cityList, String choose) {
		this.mContext = context;
		this.cityList = cityList;
		this.choose = choose;
	}

	/** Shows another group's cities. */
	public void notifyData(ArrayList<CityListEntity> cityList) {
		this.cityList = cityList;
		notifyDataSetChanged();
	}

	/** Shows another group's cities, with another city marked. */
	public void notifyData(ArrayList<CityListEntity> cityList, String choose) {
		this.choose = choose;
		notifyData(cityList);
	}

	@Override
	public int getCount() {
		return cityList == null ? 0 : cityList.size();
	}

	@Override
	public Object getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.citychoose_list_item, null);
		}
		TextView title = (TextView) view.findViewById(com.welmevex.R.id.title);
		LinearLayout group = (LinearLayout) view.findViewById(R.id.ll_group);
		String city = cityList.get(position).getCitySon();
		title.setText(city);
		boolean chosen = city != null && city.equals(choose);
		group.setBackgroundColor(mContext.getResources().getColor(chosen ? R.color.zj_back4_color : com.eldero.platform.R.color.white));
		title.setTextColor(mContext.getResources().getColor(chosen ? R.color.zj_main_color : R.color.color_07));
		return view;
	}
}
