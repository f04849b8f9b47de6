/*
 * Provides a map screen for picking a location and returning it to the hybrid/web layer. onCreate
 * binds views and reads optional extras (a search keyword and coordinates), which also reveal the
 * POI search panel, then sets up the map and a one-shot high-accuracy location fix. The first fix
 * centres the map, on the extra coordinates when both are nonzero, and, given a keyword, starts a
 * 3000 m nearby POI search. Each finished camera move reverse-geocodes the map centre into tvOk
 * and re-arms tvSure to return latitude, longitude and address as JSON. Text typed in the search
 * field runs a city-limited keyword search whose results replace the list and markers.
 */
package com.ali.zw.biz.common.activity;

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

import com.ali.zw.foundation.browser.ZWBrowserManager;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.foundation.jupiter.hybrid.helper.TempEGHelper;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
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
import com.midanor.zhengwuwang.adapter.MapSearchResultAdapter;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;

/**
 * 获取地址信息
 * 小程序地图
 */
public class LocationMapActivity extends Activity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, AMapLocationListener, LocationSource, PoiSearch.OnPoiSearchListener, MapSearchResultAdapter.ISearchResultClickListener {
    private MapView mMapView = null;
    private UiSettings uiSettings;

    private RelativeLayout rlBack;
    private TextView tvTitle;

    /**
     * Set by activate() and cleared by deactivate(); onLocationChanged pushes the first fix
     * through it to the map's location layer.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient aMapLocationClient;
    private AMapLocationClientOption aMapLocationClientOption;
    /**
     * Ensures the marker, zoom and camera move happen only for the first successful fix.
     */
    private boolean isFirstLoc = true;
    // 显示当前选中的地址
    private TextView tvOk;
    // 确认选择定位信息
    private TextView tvSure;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Holds the most recent POI query; onPoiSearched ignores results whose query does not equal
     * it, so an older async response cannot overwrite a newer search.
     */
    private PoiSearch.Query query;
    /**
     * A non-empty value switches on keyword mode: nearby search on the first fix, result markers
     * on the map, and a confirm button that only closes the screen.
     */
    private String searchPOI;
    private PoiSearch poiSearch;
    // 每页数据为10条
    private int count = 10;
    /**
     * Stays 0 throughout, so every search requests only the first page.
     */
    private int pageNum = 0;
    /**
     * This same list instance is handed to the adapter, so it is refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private ArrayList<PoiItem> positions = new ArrayList<PoiItem>();
    private MapSearchResultAdapter mMapSearchResultAdapter;
    private PoiItem mCurrentItem;
    /**
     * Markers currently drawn for POI results, kept so they can be removed before new ones are
     * added.
     */
    private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();
    private TextWatcher mSearchWatcher;
    @BindView(R.id.ll_poi_search)
    LinearLayout llPoiSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.lv_search_result)
    ListView lvSearchResult;
    /**
     * Zero means "not supplied"; both coordinates must be nonzero for them to override the device
     * fix.
     */
    private double searchLatitude = 0;
    private double searchLongitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_map);
        // Binding must happen before getIntentData, which touches the bound llPoiSearch.
        ButterKnife.bind(LocationMapActivity.this);
        getIntentData();
        initView(savedInstanceState);
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchPOI = bundle.getString("search");
            searchLatitude = bundle.getDouble("latitude");
            // Bundle.getDouble yields 0.0 for a missing key, which the code reads as "no
            // coordinates given".
            searchLongitude = bundle.getDouble("longitude");
            // The search panel appears whenever the intent carries any extras at all, even without
            // a keyword.
            llPoiSearch.setVisibility(View.VISIBLE);
        }
    }


    private void initView(Bundle savedInstanceState) {
        mMapView = (MapView) findViewById(R.id.mapView);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        tvTitle.setText("地图定位");
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Every finished camera move triggers reverse geocoding through onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
        // Registering this activity as the location source makes the map call activate() and hand
        // over mListener.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        uiSettings = aMap.getUiSettings();// 实例化UiSettings类
        uiSettings.setMyLocationButtonEnabled(true);// 显示默认的定位按钮
        // 定位初始化
        aMapLocationClient = new AMapLocationClient(getApplicationContext());
        aMapLocationClientOption = new AMapLocationClientOption();
        // 设置定位回调监听
        aMapLocationClient.setLocationListener(this);
        // 设置高精度定位模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位一次 默认不是
        aMapLocationClientOption.setOnceLocation(true);
        // 需要返回地址信息
        aMapLocationClientOption.setNeedAddress(true);
        aMapLocationClientOption.setMockEnable(false);
        aMapLocationClientOption.setWifiActiveScan(false);
        // 给定位客户端对象设置定位参数
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        // 启动定位
        aMapLocationClient.startLocation();

        // 地理编码
        geocoderSearch = new GeocodeSearch(this);
        // Reverse-geocode results come back through onRegeocodeSearched on this listener.
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // Releases the location client created in initView.
        aMapLocationClient.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
        // The watcher is added here and removed in onPause, so only one instance is attached while
        // the screen is in the foreground.
        etSearch.addTextChangedListener(mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change, including clearing the field, starts a new search limited to
                // 杭州 and shows the result list.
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
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
        etSearch.removeTextChangedListener(mSearchWatcher);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // 定位成功回调信息，设置相关消息
                final double latitude = aMapLocation.getLatitude();// 获取纬度
                final double longitude = aMapLocation.getLongitude();// 获取经度
                final String address = aMapLocation.getAddress();
                final String province = aMapLocation.getProvince();
                final String city = aMapLocation.getCity();
                final String adName = aMapLocation.getDistrict();
                final String snippet = aMapLocation.getStreet();
                final String cityCode = aMapLocation.getCityCode();
                final String adCode = aMapLocation.getAdCode();
                final String title = aMapLocation.getPoiName();
                System.out.println("latitude:" + latitude + ";longitude:" + longitude + ";address:" + address + ";province:" + province + ";city:" + city + ";adName:" + adName
                        + ";snippet:" + snippet + ";cityCode:" + cityCode + ";adCode:" + adCode + ";title:" + title);
                LatLng mLatLng;
                // Extra coordinates take precedence; for example, extras 30.27/120.15 centre the
                // map there rather than at the device position.
                if (searchLatitude != 0 && searchLongitude != 0) {
                    mLatLng = new LatLng(searchLatitude, searchLongitude);
                } else {
                    mLatLng = new LatLng(latitude, longitude);
                }
                // 通过接口传过来的值，搜索附近有多少条记录
                if (!TextUtils.isEmpty(searchPOI)) {
                    LatLonPoint latLonPoint;
                    if (searchLatitude != 0 && searchLongitude != 0) {
                        latLonPoint = new LatLonPoint(searchLatitude, searchLongitude);
                    } else {
                        latLonPoint = new LatLonPoint(latitude, longitude);
                    }
                    // With explicit coordinates the city is passed as "", so only the 3000 m bound
                    // limits the search; otherwise the device's city is used as well.
                    startSearchPOI(searchPOI, (searchLatitude != 0 && searchLongitude != 0) ? "" : city, latLonPoint);
                }

                if (isFirstLoc) {
                    aMap.addMarker(new MarkerOptions().position(mLatLng));
                    // 将地图移动到定位点
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(mLatLng));
                    // 点击定位按钮 能够将地图的中心移动到定位点
                    mListener.onLocationChanged(aMapLocation);
                    isFirstLoc = false;
                }

            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Confirmation text is disabled while the camera moves, until the new centre has been
        // geocoded.
        tvOk.setEnabled(false);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        tvOk.setEnabled(false);
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Reverse-geocodes the new map centre within a 50 m radius using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        tvOk.setText("定位中...");
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 逆地理编码回调 获取地图中心点的地址信息
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 is treated as success; any other code shows "无法定位".
        if (rCode == 1000) {
            //获取和展示所有地址相关信息
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress(); //省+城市+区+街道 +门牌号信息
                // Drops everything up to and including the first "区", e.g. "浙江省杭州市西湖区文三路" becomes
                // "文三路"; without "区", indexOf gives -1, so the whole string is kept.
                addressName = addressName.substring(addressName.indexOf("区") + 1);
                LatLonPoint latLonPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                tvOk.setText(addressName);
                tvOk.setEnabled(true);
                final String data = "latitude:" + latLonPoint.getLatitude() + ";longitude:" + latLonPoint.getLongitude() + ";address:" + addressName;
                // The listener is replaced after every successful geocode, so confirming always
                // sends the latest centre; before the first success tvSure has no listener.
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In keyword mode confirming only closes the screen and returns nothing.
                        if (!TextUtils.isEmpty(searchPOI)) {
                            finish();
                        } else {
                            JSONObject response = new JSONObject();
                            try {
                                response.put("result", data);
                                ResultCallBack callBack = new ResultCallBack();
                                // Wraps the response with status code 0 and "true" in the hybrid
                                // engine's result format.
                                String callBackStr = callBack.onResultCallBack(0, "true", response);
                                // The result goes to three receivers in turn: the hybrid engine,
                                // the browser's map callback, then TempEGHelper's. The screen
                                // closes only if none of these throws a JSONException.
                                Hybrid.mCallBackFunction.onCallBack(callBackStr);

                                IJSCallback mapCallback = ZWBrowserManager.getInstance().getMapCallback();
                                if (mapCallback != null)
                                    mapCallback.onSuccess(response);
                                if (TempEGHelper.mMapCallback != null) {
                                    TempEGHelper.mMapCallback.onSuccess(response);
                                }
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
     * 地理编码回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 根据地区按搜索
     *
     * @param keyWord 关键词
     * @param c       搜索的区域
     */
    public void positionSearch(String keyWord, String c) {
        // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一
        // 空字符串代表全部搜索 第三个参数表示城市区号 空字符串代表全国
        query = new PoiSearch.Query(keyWord, "", c);
        // Shares page size and page number with startSearchPOI but sets no search bound, so
        // results are limited only by city.
        query.setPageSize(count);
        query.setPageNum(pageNum);
        //是否严格按照要求范围
        query.setCityLimit(true);

        // 初始化poiSearch对象
        poiSearch = new PoiSearch(this, query);

        // 设置回调函数
        poiSearch.setOnPoiSearchListener(this);
        // Results arrive in onPoiSearched, which compares them against the query field set above.
        poiSearch.searchPOIAsyn();
    }

    /**
     * 根据经纬度 关键词 城市 搜索
     *
     * @param keyWord 关键词
     * @param c       搜索的城市
     * @param llp     搜索中心点
     */
    private void startSearchPOI(String keyWord, String c, LatLonPoint llp) {


        // 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一
        // 空字符串代表全部搜索 第三个参数表示城市区号 空字符串代表全国
        query = new PoiSearch.Query(keyWord, "", c);
        // Same setup as positionSearch, plus the circular bound around llp added below.
        query.setPageSize(count);
        query.setPageNum(pageNum);
        //是否严格按照要求范围
        query.setCityLimit(true);

        // 初始化poiSearch对象
        poiSearch = new PoiSearch(this, query);

        // 设置回调函数
        poiSearch.setOnPoiSearchListener(this);
        // 设置搜索区域为以 坐标 3000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(llp, 3000, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * poi搜索回调
     *
     * @param poiResult 搜索结果
     * @param rCode     返回码
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        System.out.println("onPoiSearched  Thread" + Thread.currentThread().getName());
        if (rCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Reference to the latest query stored in the field; results from a superseded
                // search are dropped.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    handleRefreshPoi(poiResult);
                }
            }
        }

    }

    /**
     * 得到poi列表后更新列表
     *
     * @param poiResult 搜索结果
     */
    private void handleRefreshPoi(PoiResult poiResult) {
        ArrayList<PoiItem> list = poiResult.getPois();
        // A null or empty result leaves the previous positions untouched; the list and markers are
        // then redrawn from those.
        if (list != null && !list.isEmpty()) {
            positions.clear();
            positions.addAll(list);
        }
        refreshList();
    }

    private void refreshList() {
        // Markers are drawn only in keyword mode; old ones are removed first so the map matches
        // the current positions.
        if (!TextUtils.isEmpty(searchPOI)) {
            for (Marker item : mPoiMarks) {
                item.remove();
            }
            mPoiMarks.clear();
            for (int i = 0; i < positions.size(); i++) {
                if (positions.get(i) != null) {
                    LatLonPoint latLonPoint = positions.get(i).getLatLonPoint();
                    if (latLonPoint != null) {
                        LatLng poiLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        Marker poiMarker = aMap.addMarker(new MarkerOptions()
                                .position(poiLatLng)
                                .title(positions.get(i).getTitle())
                                .snippet(positions.get(i).getDirection())
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_position_red))
                                .draggable(true));
                        mPoiMarks.add(poiMarker);
                    }
                }
            }
        }
        // Because positions is never set to null, the adapter is created or notified only when
        // there is at least one item.
        if (positions == null || !positions.isEmpty()) {
            // The adapter is created once, on the first non-empty result, and is notified on later
            // refreshes.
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
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void searchResultListener(PoiItem currentItem) {
        // Selecting an item hides the list, clears the drawn markers and leaves a single marker on
        // the chosen POI; the camera does not move.
        lvSearchResult.setVisibility(View.GONE);
        mCurrentItem = currentItem;
        if (mCurrentItem != null) {
            for (Marker item : mPoiMarks) {
                item.remove();
            }
            LatLonPoint latLonPoint = mCurrentItem.getLatLonPoint();
            if (latLonPoint != null) {
                LatLng poiLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                Marker poiMarker = aMap.addMarker(new MarkerOptions()
                        .position(poiLatLng)
                        .title(mCurrentItem.getTitle())
                        .snippet(mCurrentItem.getDirection())
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_position_red))
                        .draggable(true));
                mPoiMarks.add(poiMarker);
            }
        }
    }
}
