/*
 * Lets the user pick a region from two linked lists: a group list (cityGroupList) filters a city
 * list (cityInfoList), and CityChangeBlf loads both. The starting group and chosen city come from
 * the shared preferences keys "groupid" and "city_user", which default to "1" and "浙江省". Tapping a
 * group reloads the cities and refreshes both adapters. Tapping a city writes its name, webid,
 * areacode and parent group back to preferences and copies webid and areacode into BaseConfig's
 * static fields. It then finishes with result code 33 and the name under "cityname".
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanvirel.clickstatistics.ClickStatisticsTask;

import com.eldero.android.platform.utils.SharedPrefsUtil;
import com.eldero.android.zhejiang.activity.R;
import com.eldero.android.zhejiang.application.control.adapter.CityChooseListAdapter;
import com.eldero.android.zhejiang.application.control.adapter.CityListAdapter;
import com.eldero.android.zhejiang.application.model.blf.CityChangeBlf;
import com.eldero.android.zhejiang.application.model.entity.CityGroupEntity;
import com.eldero.android.zhejiang.application.model.entity.CityListEntity;
import com.eldero.android.zhejiang.base.BaseActivity;
import com.eldero.android.zhejiang.config.BaseConfig;

import java.util.ArrayList;

public class CityChangeActivity extends BaseActivity {

	private ListView cityListView, citychooesListView;
	private TextView top_title_txt;
	private RelativeLayout top_back_rl;
	private CityListAdapter cityListAdapter;
	private CityChooseListAdapter chooseListAdapter;
	private ArrayList<CityListEntity> cityInfoList = new ArrayList<CityListEntity>();
	private ArrayList<CityGroupEntity> cityGroupList = new ArrayList<CityGroupEntity>();
	/**
	 * Group id that filters the city list; initView overwrites it from preferences and each group
	 * tap replaces it.
	 */
	private String group = "1";
	/**
	 * Name of the current city; it is handed to CityListAdapter and matched against getCitySon in
	 * onResume to scroll to that row.
	 */
	private String choose = "浙江省";// 默认
	private CityChangeBlf cityChangeBlf;
	public SharedPrefsUtil prefsUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_change);
		// Views must be looked up before initView, which attaches adapters and listeners to them.
		findViewById();
		initView();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ClickStatisticsTask.stop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ClickStatisticsTask.destory();
	}
	private void findViewById() {
		cityListView = (ListView) findViewById(R.id.city_list);
		citychooesListView = (ListView) findViewById(R.id.city_chooes_list);
		top_title_txt = (TextView) findViewById(R.id.top_title_txt);
		top_back_rl = (RelativeLayout) findViewById(com.eldero.platform.R.id.top_back_rl);
		// A cache colour hint of 0 (transparent) lets the list background show through while
		// scrolling.
		cityListView.setCacheColorHint(0);
		citychooesListView.setCacheColorHint(0);
		top_title_txt.setText("地区选择");
	}

	private void initView() {
		prefsUtil = new SharedPrefsUtil();
		group = (String) prefsUtil.get(BaseConfig.APP_MSG, this, "groupid", "1");
		choose = (String) prefsUtil.get(BaseConfig.APP_MSG, this, "city_user", "浙江省");
		cityChangeBlf = new CityChangeBlf(this, null);
		// Groups load once, and getData fills cityInfoList for the saved group before the adapter
		// is built, because CityListAdapter is constructed with that list.
		cityGroupList = cityChangeBlf.getCitygroup();
		getData();
		cityListAdapter = new CityListAdapter(this, cityInfoList, choose);
		cityListView.setAdapter(cityListAdapter);
		cityListView.setOnItemClickListener(citysClickListener);
		chooseListAdapter = new CityChooseListAdapter(this, cityGroupList, group);
		citychooesListView.setAdapter(chooseListAdapter);
		citychooesListView.setOnItemClickListener(onItemClickListener);
		top_back_rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CityChangeActivity.this.finish();
			}
		});
	}



	/**
	 * Replaces cityInfoList with a new list from CityChangeBlf for the current group; anything
	 * holding the old list must be handed the new one.
	 */
	private void getData() {
		cityInfoList = cityChangeBlf.getCitylist(group);
	}

	/**
	 * Group tap: switches group, reloads cities and tells both adapters, so the group list can
	 * mark the new group and the city list shows its cities.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			group = cityGroupList.get(position).getGroupId();
			getData();
			chooseListAdapter.notifyData(group);
			// The city adapter still holds the previous list object, so the new list is passed in
			// explicitly.
			cityListAdapter.notifyData(cityInfoList);

		}
	};
	private AdapterView.OnItemClickListener citysClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// All four values come from the same tapped entry, so the stored group is that city's
			// parent and the next visit opens on the same group.
			prefsUtil.put(BaseConfig.APP_MSG, CityChangeActivity.this, "city_user", cityInfoList.get(position).getCitySon());
			prefsUtil.put(BaseConfig.APP_MSG, CityChangeActivity.this, "webid",cityInfoList.get(position).getWebid());
			prefsUtil.put(BaseConfig.APP_MSG, CityChangeActivity.this, "areacode",cityInfoList.get(position).getAreacode());
			prefsUtil.put(BaseConfig.APP_MSG, CityChangeActivity.this, "groupid",cityInfoList.get(position).getCityParent());
//			地区切换
			BaseConfig.webid = cityInfoList.get(position).getWebid();
			BaseConfig.areacode = cityInfoList.get(position).getAreacode();
			// Reuses the launching intent as the result, so the caller gets its own extras back
			// plus "cityname".
			Intent i = getIntent();
			i.putExtra("cityname", cityInfoList.get(position).getCitySon());
			setResult(33, i);
			finish();
		}
	};


	@Override
	protected void onResume() {
		super.onResume();
		// The loop does not stop at the first match, so if names repeat, the last matching row is
		// selected; no match leaves the scroll position as it was.
		for (int i = 0; i < cityInfoList.size(); i++) {
			if (choose.equals(cityInfoList.get(i).getCitySon())) {
				cityListView.setSelection(i);
			}
		}
	}
}
