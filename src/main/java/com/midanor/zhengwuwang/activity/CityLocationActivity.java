/*
 * Shows a two-level site picker: a city list and a second list with the areas of the chosen city.
 * Both adapters share mCityList and mCityChildren. initViews asks CityAreaController for the areas
 * under code 330000. initCityLocation receives that tree, rebuilds the city list and reopens the
 * city and area saved in SharedPreferences. A tap on a city without children, or on an area, saves
 * the choice in SiteInfoHelper and in preferences. It then returns the choice to the caller when
 * the action extra is "1", or otherwise fetches a new template through TemplateController.
 */
package com.midanor.zhengwuwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.personal.address.CityAreaController;
import com.ali.zw.biz.main.TemplateController;
import com.ali.zw.common.site.helper.SiteInfoHelper;
import com.ali.zw.foundation.monitor.service.api.TracePage;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.zhengwuwang.adapter.MyCityAreaAdapter;
import com.midanor.zhengwuwang.adapter.MyCityListAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.CityLocationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择地区列表页
 */
@TracePage(name = "sitelist_oldversion")
@Deprecated
public class CityLocationActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private ListView lvCity;
    private ListView lvCityArea;
    private MyCityListAdapter mMyCityListAdapter;
    private MyCityAreaAdapter mMyCityAreaAdapter;
    private CityAreaController mCityAreaController;
    private String locationCode;
    private String locationName;
    private String cityName;
    private String mAction;
    /**
     * Index of the city to reopen. It starts from the city_location_ preference and is replaced in
     * initCityLocation when a city text matches the saved city_name.
     */
    private int mCityPosition;
    /**
     * Index of the area to highlight. It starts from area_location_ and is replaced when any area
     * text matches city_location_name; the last match across all cities wins.
     */
    private int mAreaPosition;
    private TemplateController mTemplateController;
    /**
     * The adapters receive these lists by reference in initViews, so the lists are cleared and
     * refilled in place and then followed by a notify call instead of being replaced.
     */
    private List<CityLocationInfo.DataBean.ChildrenBeanXX> mCityList = new ArrayList<>();
    private List<CityLocationInfo.DataBean.ChildrenBeanXX.ChildrenBeanX> mCityChildren = new ArrayList<>();
    /**
     * An action extra equal to this value makes the screen return its choice through setResult
     * instead of applying it.
     */
    private static final String sCode = "1";

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_city_location;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        lvCity = (ListView) findViewById(com.alibaba.gov.android.search.R.id.lv_city);
        lvCityArea = (ListView) findViewById(com.eldero.android.zhejiang.activity.R.id.lv_area_in_city);
    }

    @Override
    public void initViews() {
        tvTitle.setText("站点列表");

        mMyCityListAdapter = new MyCityListAdapter(this, mCityList);
        lvCity.setAdapter(mMyCityListAdapter);

        mMyCityAreaAdapter = new MyCityAreaAdapter(this, mCityChildren);
        lvCityArea.setAdapter(mMyCityAreaAdapter);

        mCityAreaController = new CityAreaController(this);
        // Cached data for 330000 is loaded first, and the returned flag tells getArea whether a
        // cache already exists.
        boolean hasCache = mCityAreaController.initCacheData("330000");
        mCityAreaController.getArea("330000", hasCache);
        mTemplateController = new TemplateController();

        mCityPosition = SharedPreferencesUtil.getInt("city_location_", 0);
        mAreaPosition = SharedPreferencesUtil.getInt("area_location_", 0);

    }

    @Override
    public void addListeners() {
        //一级菜单点击监听事件
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectCity(position,1);

            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void getIntentData() {

        Intent mIntent = getIntent();
        Bundle bundle = mIntent.getExtras();
        if (bundle != null) {
            mAction = bundle.getString("action");
        }
    }

    /**
     * Selects the city at positionCity and fills the area list with its children; pos 1 means a
     * user tap and any other value a silent restore. A city with no isv web id is refused with a
     * toast before anything is cleared, so the previous area list stays. A city without children
     * counts as a final choice only when pos is 1. The area click listener is replaced on each
     * call so that it captures the current positionCity.
     */
    private void selectCity(int positionCity,int pos) {
        if(mCityList.get(positionCity).getIsvWebId() == null){
            Toast.makeText(CityLocationActivity.this, "很抱歉,此地区暂不支持请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        //根据点击的分组一进行二级分组列表的显示
        mCityChildren.clear();
        mMyCityListAdapter.setSelectedPosition(positionCity);
        if(pos ==1){
            if (mCityList.get(positionCity).getChildren() != null) {
                mCityChildren.addAll(mCityList.get(positionCity).getChildren());
            }else {
                // For a city without children no area code is saved. The result carries an empty
                // cityName, while the city_name preference gets the city text, which
                // initCityLocation later compares against city texts.
                SiteInfoHelper.saveLocationInfo(mCityList.get(positionCity).getCode(), null);
                SharedPreferencesUtil.putString("isvwebis", mCityList.get(positionCity).getIsvWebId());
                SharedPreferencesUtil.putString("org_code", mCityList.get(positionCity).getOrgCode());
                SharedPreferencesUtil.putInt("city_location_", positionCity);
                locationCode = mCityList.get(positionCity).getCode();
                locationName = mCityList.get(positionCity).getText();
                Intent mIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("webId", mCityList.get(positionCity).getIsvWebId());
                LogUtil.v("webId: " + mCityList.get(positionCity).getIsvWebId());
                bundle.putString("orgCode", mCityList.get(positionCity).getOrgCode());
                bundle.putString("locationCode", locationCode);
                bundle.putString("locationName", locationName);
                bundle.putString("cityName", "");
                mIntent.putExtras(bundle);
                // With action "1" the choice goes back to the caller and the city_location keys
                // are not written. Otherwise the choice is stored and a template is fetched while
                // this screen stays open.
                if (mAction != null && mAction.equals(sCode)) {
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    SharedPreferencesUtil.putString("city_location", locationCode);
                    SharedPreferencesUtil.putString("city_location_name", locationName);
                    SharedPreferencesUtil.putString("city_name", locationName);
                    mTemplateController.fetchTemplate(CityLocationActivity.this, true);
                }
            }
        }else {
            if (mCityList.get(positionCity).getChildren() != null) {
                mCityChildren.addAll(mCityList.get(positionCity).getChildren());
            }
        }

        // The area highlight is kept only when this city is the one stored under city_location_,
        // read with a default of -1. For example, with saved city 2 and a tap on city 5 that has
        // children, the area selection resets to -1. A tap on a city without children has just
        // written this key, so the check passes for it.
        if (positionCity != SharedPreferencesUtil.getInt("city_location_", -1)) {
            mMyCityAreaAdapter.setSelectedPosition(-1);
            mMyCityAreaAdapter.notifyDataSetInvalidated();
        }
        mMyCityListAdapter.notifyDataSetInvalidated();
        mMyCityAreaAdapter.notifyDataSetChanged();
        // Parent city text, sent as cityName in the area result and stored as city_name, so
        // initCityLocation can match this city again.
        cityName = mCityList.get(positionCity).getText();

        //二级菜单点击监听事件
        lvCityArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                if(mCityChildren.get(position).getIsvWebId() == null){
                    Toast.makeText(CityLocationActivity.this, "很抱歉,此地区暂不支持请重新选择", Toast.LENGTH_SHORT).show();
                    return;
                }

                //埋点
                Map<String, String> params = new HashMap<>();
                params.put("siteName",mCityChildren.get(position).getText());
                ZWMonitorUtils.traceExposureEvent(CityLocationActivity.this,"sitelist_all_clk_oldversion",params);

                // Both the city code and the area code are saved, along with both list positions,
                // so the next visit can restore them.
                SiteInfoHelper.saveLocationInfo(mCityList.get(positionCity).getCode(),
                        mCityChildren.get(position).getCode());
                SharedPreferencesUtil.putString("isvwebis", mCityChildren.get(position).getIsvWebId());
                SharedPreferencesUtil.putString("org_code", mCityChildren.get(position).getOrgCode());
                SharedPreferencesUtil.putInt("area_location_", position);
                SharedPreferencesUtil.putInt("city_location_", positionCity);
                locationCode = mCityChildren.get(position).getCode();
                locationName = mCityChildren.get(position).getText();
                Intent mIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("webId", mCityChildren.get(position).getIsvWebId());
                bundle.putString("orgCode", mCityChildren.get(position).getOrgCode());
                bundle.putString("locationCode", locationCode);
                bundle.putString("locationName", locationName);
                bundle.putString("cityName", cityName);
                mIntent.putExtras(bundle);
                if (mAction != null && mAction.equals(sCode)) {
                    setResult(RESULT_OK, mIntent);
                    finish();
                } else {
                    SharedPreferencesUtil.putString("city_location", locationCode);
                    SharedPreferencesUtil.putString("city_location_name", locationName);
                    SharedPreferencesUtil.putString("city_name", cityName);
                    mTemplateController.fetchTemplate(CityLocationActivity.this, true);
                }
            }
        });


    }

    /**
     * 获取城市列表成功回调
     *
     * @param mCityLocationInfo
     */
    public void initCityLocation(CityLocationInfo mCityLocationInfo) {
        // Rebuilds mCityList from the tree and finds the saved city and area by comparing texts
        // with the city_name and city_location_name preferences. For example, cities A, B and C
        // with a saved city_name of B give mCityPosition 1. When no text matches, the values read
        // in initViews stay.
        mCityList.clear();

        if (mCityLocationInfo.getData().getChildren() != null) {
            for (int i = 0; i < mCityLocationInfo.getData().getChildren().size(); i++) {
                LogUtil.d(SharedPreferencesUtil.getString("city_name", ""));
                if (mCityLocationInfo.getData().getChildren().get(i).getText().equals(SharedPreferencesUtil.getString("city_name", ""))) {
                    mCityPosition = i;
                }

                if (mCityLocationInfo.getData().getChildren().get(i).getChildren() != null) {
                    for (int j = 0; j < mCityLocationInfo.getData().getChildren().get(i).getChildren().size(); j++) {
                        if (mCityLocationInfo.getData().getChildren().get(i).getChildren().get(j).getText().equals(SharedPreferencesUtil.getString("city_location_name", ""))) {
                            mAreaPosition = j;
                        }
                    }
                }

                mCityList.add(mCityLocationInfo.getData().getChildren().get(i));
            }
        }
        // The range check stops a stale saved index from throwing when the new list is shorter or
        // empty. Mode 0 only shows that city's areas.
        if (mCityPosition >= 0 && mCityPosition < mCityList.size()) {
            selectCity(mCityPosition,0);
        }
        // Runs after selectCity, which may have reset the area selection to -1, so the restored
        // area is marked again.
        mMyCityAreaAdapter.setSelectedPosition(mAreaPosition);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the controller created in initViews from the event bus when the activity is
        // destroyed.
        super.onDestroy();
        mCityAreaController.unregisterEventBus();
    }

}
