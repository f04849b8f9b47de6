/*
 * Lets the user pick a location on an AMap 2D map and, when launched with a "search" keyword,
 * shows nearby POI results. A single high-accuracy fix centres the map once: on the intent
 * coordinates when both are non-zero, otherwise on the device fix. The same fix starts a
 * 3000-metre POI search if a keyword was given. Each finished camera move runs a reverse geocode
 * that labels tvOk and rebinds tvSure, which finishes in search mode or returns the point through
 * Hybrid.mCallBackFunction. Typed searches and keyword searches both fill the positions list that
 * feeds the result list and the markers.
 */
package com.midanor.zhengwuwang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.midanor.dtbase.R;
import com.midanor.zhengwuwang.adapter.MapSearchResultAdapter;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationMapActivity extends Activity implements AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener,
        LocationSource, PoiSearch.OnPoiSearchListener, MapSearchResultAdapter.ISearchResultClickListener {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.eldero.android.zhejiang.activity.R.id.ll_poi_search)
    LinearLayout llPoiSearch;
    @BindView(com.eldero.android.zhejiang.activity.R.id.lv_search_result)
    ListView lvSearchResult;
    private MapSearchResultAdapter mMapSearchResultAdapter;
    private MapView mMapView = null;
    private UiSettings uiSettings;
    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient aMapLocationClient;
    private AMapLocationClientOption aMapLocationClientOption;
    private GeocodeSearch geocoderSearch;
    /**
     * True until the first successful fix; only that fix adds the centre marker and moves the
     * camera.
     */
    private boolean isFirstLoc = true;
    private TextView tvOk;
    private TextView tvSure;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Page size for every POI query; pageNum stays at the first page because nothing in this class
     * changes it.
     */
    private int count = 10;
    private int pageNum = 0;
    private String searchPOI;
    /**
     * Given to the list adapter; handleRefreshPoi refills it in place and refreshList redraws from
     * it.
     */
    private ArrayList<PoiItem> positions = new ArrayList<>();
    private PoiItem mCurrentItem;
    /**
     * Markers added for POI results, kept so they can be removed before the next set is drawn; the
     * centre marker from the first fix is not tracked here.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();
    private TextWatcher mSearchWatcher;
    /**
     * Zero means "not supplied". onLocationChanged uses the intent coordinates only when both are
     * non-zero.
     */
    private double searchLatitude = 0;
    private double searchLongitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.eldero.android.zhejiang.activity.R.layout.activity_map);
        ButterKnife.bind(this);
        // getIntentData touches llPoiSearch, so it has to run after ButterKnife.bind.
        getIntentData();
        initView(savedInstanceState);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchPOI = bundle.getString("search");
            searchLatitude = bundle.getDouble("latitude");
            searchLongitude = bundle.getDouble("longitude");
            // Any extras at all show the search panel. A missing "search" key leaves searchPOI
            // null, and a missing coordinate reads as 0.
            llPoiSearch.setVisibility(View.VISIBLE);
        }
    }

    private void initView(Bundle bundle) {
        mMapView = findViewById(com.eldero.android.zhejiang.activity.R.id.mapView);
        tvOk = findViewById(R.id.tv_ok);
        tvSure = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_sure);
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle.setText("地图定位");
        // Starts the MapView lifecycle; onResume, onPause, onSaveInstanceState and onDestroy below
        // forward the remaining lifecycle calls to it.
        mMapView.onCreate(bundle);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setOnCameraChangeListener(this);

        //定位
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示，非必需设置。
        /**
         * 初始化高德定位
         */
        aMapLocationClient = new AMapLocationClient(getApplicationContext());
        aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClient.setLocationListener(this);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        aMapLocationClientOption.setOnceLocation(true);// 单次定位
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setMockEnable(false);// 设置模拟定位
        aMapLocationClientOption.setWifiActiveScan(false);// 设置主动定位
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        // The fix arrives asynchronously in onLocationChanged.
        aMapLocationClient.startLocation();
        // Reverse-geocode requests are sent from onCameraChangeFinish, and their results come back
        // in onRegeocodeSearched.
        geocoderSearch = new GeocodeSearch(this);// 地址解析
        geocoderSearch.setOnGeocodeSearchListener(this);// 设置监听
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the map and the location client, each created in initView.
        mMapView.onDestroy();
        aMapLocationClient.onDestroy();// 销毁定位客户端。
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Added on every resume and removed in onPause, so one keystroke starts one search.
        etSearch.addTextChangedListener(mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including clearing the box, runs a keyword search limited to the city
                // "杭州" with no distance bound, then shows the result list.
                positionSearch(etSearch.getText().toString(), "杭州");
                lvSearchResult.setVisibility(View.VISIBLE);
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
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        etSearch.removeTextChangedListener(mSearchWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view writes its state into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        } else {
            // Error code 0 means success; any other code is only logged and the map is left
            // unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                //获取纬度，精度，位置信息
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                String address = aMapLocation.getAddress();
                String province = aMapLocation.getProvince();// 省份信息
                String city = aMapLocation.getCity();// 城市信息
                String adName = aMapLocation.getDistrict();// 区县信息
                String snippet = aMapLocation.getStreet();// 街道信息
                String cityCode = aMapLocation.getCityCode();// 城市编码
                String adCode = aMapLocation.getAdCode();// 地区编码
                String title = aMapLocation.getPoiName();// 获取当前定位点的AOI/POI/BUIL信息，可能为空
                System.out.println("latitude:" + latitude + ";longitude:" + longitude + ";address:" + address + ";province:" + province + ";city:" + city + ";adName:" + adName + ";snippet:" + snippet + ";cityCode:" + cityCode + ";adCode:" + adCode + ";title:" + title);
                LatLng latLng;
                // Both intent coordinates must be non-zero to be used; for example, latitude 30.2
                // with longitude 0 falls back to the device fix.
                if (searchLatitude != 0 && searchLongitude != 0) {
                    latLng = new LatLng(searchLatitude, searchLongitude);
                } else {
                    latLng = new LatLng(latitude, longitude);
                }

                // The POI search runs on every successful fix while a keyword is present, not only
                // on the first.
                if (!TextUtils.isEmpty(searchPOI)) {
                    LatLonPoint latLonPoint = null;
                    if (searchLatitude != 0 && searchLongitude != 0) {
                        latLonPoint = new LatLonPoint(searchLatitude, searchLongitude);
                    } else {
                        latLonPoint = new LatLonPoint(latitude, longitude);
                    }
                    // The POI search uses the city from the device fix only when the centre came
                    // from the device; otherwise the bound alone limits the area.
                    startSearchPOI(searchPOI, (searchLatitude != 0 && searchLongitude != 0) ? "" : city, latLonPoint);
                }
                if (isFirstLoc) {
                    aMap.addMarker(new MarkerOptions().position(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17f));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    // mListener is the callback the map handed over in activate; passing the fix
                    // to it feeds the map's location layer.
                    mListener.onLocationChanged(aMapLocation);// 显示地图定位结果
                    isFirstLoc = false;
                }
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map supplies this listener after setLocationSource is called; deactivate clears it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // tvOk stays disabled while the camera moves and until a new address resolves.
        tvOk.setEnabled(false);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        tvOk.setEnabled(false);
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // 50 is the search radius around the new map centre, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);//坐标解析地址，参数分别为位置点、查询范围、坐标类型
        tvOk.setText("定位中...");
        // The answer comes back in onRegeocodeSearched; until then tvOk shows the locating text.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 解析位置信息回调
     *
     * @param result 坐标解析地址
     * @param rCode  解析错误码，1000为成功
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 means success. If a successful result has no formatted address, tvOk keeps the
        // "定位中..." text and stays disabled.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                // Keeps the text after the first "区"; for example, "A区B路" gives "B路". An address
                // without "区" gives indexOf -1, so substring(0) keeps the whole address.
                String subAddressName = addressName.substring(addressName.indexOf("区") + 1);
                LatLonPoint point = result.getRegeocodeQuery().getPoint();
                tvOk.setText(subAddressName);
                tvOk.setEnabled(true);
                // The returned string has the form
                // "latitude:<lat>;longitude:<lng>;address:<trimmed address>".
                final String data = "latitude:" + point.getLatitude() + ";longitude:" + point.getLongitude() + ";address:" + subAddressName;
                // Each success replaces tvSure's listener, so confirming uses the most recently
                // resolved centre. Before the first success, this class sets no listener on
                // tvSure.
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In keyword-search mode, confirming only closes the screen; otherwise the
                        // point is sent back through the hybrid callback.
                        if (!TextUtils.isEmpty(searchPOI)) {
                            finish();
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("result", data);
                                // The JSON holding the "result" entry is wrapped by ResultCallBack
                                // with code 0 and "true" before it goes to the hybrid callback.
                                String result = new ResultCallBack().onResultCallBack(0, "true", jsonObject);
                                Hybrid.mCallBackFunction.onCallBack(result);
                                // The screen closes only after the callback has run; a
                                // JSONException is printed and leaves the screen open.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            tvOk.setEnabled(false);
            tvOk.setText("无法定位");
        }
    }

    /**
     * @param result 地理编码查询结果
     * @param rCode  返回结果成功或者失败的响应码。1000为成功，其他为失败
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Replaces the query field, so onPoiSearched keeps only the results of this latest request;
     * they arrive asynchronously.
     */
    public void positionSearch(String keyWord, String city) {
        //实例化PoiSearch对象
        query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(count);
        query.setPageNum(pageNum);//设置查询页码
        query.setCityLimit(true);//限制在当前城市
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn(); //搜索
    }

    /**
     * Works like positionSearch, but the results are restricted to a 3000-metre circle around
     * lpoint.
     */
    private void startSearchPOI(String keyWord, String city, LatLonPoint lpoint) {
        query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(count);
        query.setPageNum(pageNum);//设置查询页码
        query.setCityLimit(true);//限制在当前城市
        //实例化PoiSearch对象
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lpoint, 3000, true));
        //根据中心点坐标来搜周边的poi
        poiSearch.searchPOIAsyn();//发送请求
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        System.out.println("onPoiSearched  Thread" + Thread.currentThread().getName());
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {

                // Responses to an older request are dropped, because a newer search has already
                // reassigned query.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    handleRefreshPoi(poiResult);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


    /**
     * 刷新poi地址信息列表
     *
     * @param result
     */
    private void handleRefreshPoi(PoiResult result) {
        // A null or empty result leaves the previous positions in place, but the list and markers
        // are still refreshed.
        ArrayList<PoiItem> pois = result.getPois();
        if (pois != null && !pois.isEmpty()) {
            positions.clear();
            positions.addAll(pois);
        }
        refreshList();
    }

    private void refreshList() {
        // Markers are drawn only in keyword-search mode; plain typed searches update the list
        // alone.
        if (!TextUtils.isEmpty(searchPOI)) {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
            mPoiMarks.clear();
            for (int i = 0; i < positions.size(); i++) {
                // Null items and items without coordinates are skipped, so there can be fewer
                // markers than list entries.
                if (positions.get(i) != null) {
                    LatLonPoint latLonPoint = positions.get(i).getLatLonPoint();
                    if (latLonPoint != null) {
                        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                                .title(positions.get(i).getTitle())
                                .snippet(positions.get(i).getDirection())
                                .icon(BitmapDescriptorFactory.fromResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_position_red))
                                .draggable(true));
                        mPoiMarks.add(marker);
                    }
                }
            }
        }
        // positions is never null, so the adapter is created or notified only when there are
        // results. The first non-empty result creates it, and later results reuse it.
        if (positions == null || !positions.isEmpty()) {
            if (mMapSearchResultAdapter == null) {
                mMapSearchResultAdapter = new MapSearchResultAdapter(this, positions);
                mMapSearchResultAdapter.setSearchResultClickListener(this);
                lvSearchResult.setAdapter(mMapSearchResultAdapter);
            } else {
                mMapSearchResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void searchResultListener(PoiItem result) {
        // Hides the list, removes the tracked POI markers from the map and marks only the chosen
        // item. A null item only hides the list.
        lvSearchResult.setVisibility(View.GONE);
        mCurrentItem = result;
        if (mCurrentItem != null) {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
            LatLonPoint latLonPoint = mCurrentItem.getLatLonPoint();
            if (latLonPoint != null) {
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                        .title(mCurrentItem.getTitle())
                        .snippet(mCurrentItem.getDirection())
                        .icon(BitmapDescriptorFactory.fromResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_position_red))
                        .draggable(true));
                mPoiMarks.add(marker);
            }
        }
    }
}
