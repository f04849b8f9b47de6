/*
 * Shows an AMap map page configured from the MapParam held in MapParamHelper. findViews binds the
 * map and the bottom-sheet container, then initViews applies the param: cover and tip views, peek
 * height, hideable flag, markers, location style and initial camera. Sticky ZWMapEvent posts later
 * replace the views and markers and can fit the camera around the markers. Location changes,
 * bottom-sheet moves, back presses and page create and destroy are forwarded to listeners from
 * MapParamHelper, and the activity's lifecycle calls are relayed to the MapView.
 */
package com.alibaba.gov.android.location.activity;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.foundation.base.activity.ZWBaseActivity;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.location.R;
import com.alibaba.gov.android.location.event.ZWMapEvent;
import com.alibaba.gov.android.location.helper.MapParamHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地图主页面
 */
public class ZWMapActivity extends ZWBaseActivity {

    private MapView mMapView;
    // 地图
    private AMap aMap;
    /**
     * Holds the tip view from MapParam.getTopTipView.
     */
    private ViewGroup mTipViewContainer;
    /**
     * Behavior of the cover container; peek height, hideable flag and state are set from MapParam.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    // 已经添加的所有marker集合
    private List<Marker> mAddedMarkerList;
    /**
     * Holds the cover view from MapParam.getMapCoverView inside the bottom sheet.
     */
    private ViewGroup mCoverContainerWithBottomSheet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is assigned only in findViews, so the base onCreate must have run findViews
        // before this call.
        mMapView.onCreate(savedInstanceState); // 此方法必须重写
        // The listener is told only after the MapView has received onCreate.
        notifyPageCreated();
    }

    /**
     * 通知主页面创建成功
     */
    private void notifyPageCreated() {
        if (MapParamHelper.getMapPageStatusListener() != null) {
            MapParamHelper.getMapPageStatusListener().loaded(this);
        }
    }

    @Override
    protected String pageTitle() {
        // With no MapParam the title is null.
        return MapParamHelper.getMapParam() != null ? MapParamHelper.getMapParam().getPageTitle() : null;
    }

    @Override
    protected void initData(Intent intent) {
        super.initData(intent);
        // addMarker and zoomToSpan read this list, so initData must run before initViews and any
        // map event.
        mAddedMarkerList = new ArrayList<>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.gov_location_map_with_cover;
    }

    @Override
    protected void findViews() {

        mMapView = findViewById(R.id.location_map);
        aMap = mMapView.getMap();
        mTipViewContainer = (ViewGroup) findViewById(R.id.location_map_tip_cover_view);
        mCoverContainerWithBottomSheet = findViewById(R.id.zw_map_cover_with_bottom_sheet_container);
        // BottomSheetBehavior.from throws unless the container is a CoordinatorLayout child with a
        // bottom sheet behavior in the layout.
        mBottomSheetBehavior = BottomSheetBehavior.from(mCoverContainerWithBottomSheet);
    }

    @Override
    protected void initViews() {
        // Only the back image stays; setListeners gives it the listener-aware back handling.
        getTitleBar().getBackTextView().setVisibility(View.GONE);
        initViewsInternal(MapParamHelper.getMapParam());
    }

    /**
     * With no MapParam the map keeps its defaults. The views and markers come first, then the
     * location style, which can zoom, then the camera center.
     */
    private void initViewsInternal(MapParam mapParam) {
        if (mapParam != null) {
            initBottomSheetContainer(mapParam);
            parseMapParam(mapParam);
            initLocationStyle(mapParam);
            moveToInitPosition(mapParam);
        }
    }

    private void moveToInitPosition(MapParam mapParam) {
        // The array must hold at least latitude then longitude; changeLatLng moves only the
        // center, so a zoom set in initLocationStyle is kept.
        double[] latLng = mapParam.getCameraPosition();
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latLng[0], latLng[1])));
    }

    private void parseMapParam(@NonNull MapParam mapParam) {
        // A peek height of 0 leaves the behavior's peek height and state as they were.
        if (mapParam.getPeekHeight() != 0) {
            mBottomSheetBehavior.setPeekHeight(mapParam.getPeekHeight());
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        mBottomSheetBehavior.setHideable(mapParam.getHideable());
        addMarker(mapParam.getMarkerParams());
    }

    private void addMarker(List<MapParam.MarkerParam> markerParams) {
        // A null or empty list keeps the current markers; a non-empty list replaces all of them.
        if (markerParams != null && !markerParams.isEmpty()) {
            for (Marker marker : mAddedMarkerList) {
                marker.remove();
            }
            mAddedMarkerList.clear();
            for (MapParam.MarkerParam markerParam : markerParams) {
                MarkerOptions markerOptions = new MarkerOptions();
                if (!TextUtils.isEmpty(markerParam.title)) {
                    markerOptions.title(markerParam.title);
                }
                if (markerParam.icon != null) {
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerParam.icon));
                }
                markerOptions.position(new LatLng(markerParam.latitude, markerParam.longitude));
                markerOptions.draggable(true);
                // The returned Marker is kept so a later update can remove it and zoomToSpan can
                // read its position.
                mAddedMarkerList.add(aMap.addMarker(markerOptions));
            }
        }
    }

    /**
     * The MapView needs the activity's resume, pause, save and destroy calls forwarded to run and
     * release its map.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mMapView.onDestroy();
        // The listener is told only after the MapView is destroyed.
        if (MapParamHelper.getMapPageStatusListener() != null) {
            MapParamHelper.getMapPageStatusListener().destroy(this);
        }
    }

    private void initLocationStyle(@NonNull MapParam mapParam) {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // 定位蓝点展示模式
        myLocationStyle.myLocationType(2);
        myLocationStyle.interval(2592000);
        myLocationStyle.showMyLocation(true);
        // Alpha 0 makes the accuracy circle's stroke and fill fully transparent.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        if (mapParam.getLocationIcon() != null) {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(mapParam.getLocationIcon()));
        }
        // A positive min zoom level is applied once as the starting zoom by a camera move; 0 or
        // below leaves the zoom unchanged.
        if(mapParam.getMinZoomLevel() > 0) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(mapParam.getMinZoomLevel()));
        }

        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling my-location starts the location updates that reach onMyLocationChange.
        aMap.setMyLocationEnabled(true);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
    }

    private void moveCameraAfterAddMarkers(MapParam mapParam) {
        // Only updateMap calls this, so the first display never fits the camera to the markers.
        if (mapParam.needMoveCameraForShowMarkers()) {
            zoomToSpan(mapParam);
        }
    }

    /**
     * 移动地图视角以显示所有已添加的marker
     */
    public void zoomToSpan(MapParam mapParam) {
        List<LatLng> pointList = new ArrayList<>();
        for (Marker marker : mAddedMarkerList) {
            if (marker != null) {
                LatLng position = marker.getPosition();
                // Only positions with both latitude and longitude above 0 are kept; for example a
                // marker at (0, 120) is skipped.
                if (position.latitude > 0 && position.longitude > 0) {
                    pointList.add(position);
                }
            }
        }
        // With no usable positions the camera stays where it is.
        if (!pointList.isEmpty()) {
            LatLngBounds bounds = getLatLngBounds(pointList);
            // The bounds are framed with 50 dp of padding on each side.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ScreenUtil.dp2px(50)));
        }
    }

    /**
     * 根据多个点获取一个区域范围
     *
     * @param pointList
     */
    private LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        // The builder widens its box to include each point, giving the smallest box that holds
        // them all.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            LatLng p = pointList.get(i);
            b.include(p);
        }
        return b.build();
    }

    private void initBottomSheetContainer(@NonNull MapParam mapParam) {
        View mapCoverView = mapParam.getMapCoverView();
        View topTipView = mapParam.getTopTipView();
        // A null view leaves the container as it is. A non-null view is first detached from any
        // old parent, since a View can have only one parent and addView would otherwise throw.
        if (mapCoverView != null) {
            mCoverContainerWithBottomSheet.removeAllViews();
            if (mapCoverView.getParent() != null) {
                ((ViewGroup) mapCoverView.getParent()).removeView(mapCoverView);
            }
            mCoverContainerWithBottomSheet.addView(mapCoverView);
        }

        if (topTipView != null) {
            mTipViewContainer.removeAllViews();
            if (topTipView.getParent() != null) {
                ((ViewGroup) topTipView.getParent()).removeView(topTipView);
            }
            mTipViewContainer.addView(topTipView);
        }
    }


    @Override
    protected void setListeners() {
        // Only Inner_3dMap_location updates are forwarded; the object goes through fastjson to a
        // Map, and the current MapParam is read on each update.
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location instanceof Inner_3dMap_location) {
                    Inner_3dMap_location aMapLocation = (Inner_3dMap_location) location;
                    String jsonStr = JSONObject.toJSONString(aMapLocation);
                    MapParam mapParam = MapParamHelper.getMapParam();
                    if (mapParam != null && mapParam.getLocationListener() != null) {
                        mapParam.getLocationListener().onLocationChanged(JSONObject.parseObject(jsonStr, Map.class));
                    }
                }
            }
        });

        // A listener returning true has handled the back tap; false, or no listener, finishes the
        // page.
        getTitleBar().getBackImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapParamHelper.getMapPageStatusListener() != null) {
                    boolean onBackPressed = MapParamHelper.getMapPageStatusListener().onBackPressed(ZWMapActivity.this);
                    if (!onBackPressed) {
                        finish();
                    }

                } else {
                    finish();
                }
            }
        });
        // MapParam is looked up on each callback, so a param replaced later still gets the sheet
        // events.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (MapParamHelper.getMapParam() != null && MapParamHelper.getMapParam().getBottomSheetCallback() != null) {
                    MapParamHelper.getMapParam().getBottomSheetCallback().onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (MapParamHelper.getMapParam() != null && MapParamHelper.getMapParam().getBottomSheetCallback() != null) {
                    MapParamHelper.getMapParam().getBottomSheetCallback().onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    /**
     * Unlike initViewsInternal, this skips the location style and the initial center and can
     * instead fit the camera to the markers.
     */
    private void updateMap(MapParam mapParam) {
        if(mapParam != null) {
            initBottomSheetContainer(mapParam);
            parseMapParam(mapParam);
            moveCameraAfterAddMarkers(mapParam);
        }
    }

    /**
     * As a sticky subscriber, it also receives a ZWMapEvent posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMapInfoChanged(ZWMapEvent event) {
        if (event != null) {
            // Removing the sticky event keeps it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
            updateMap(event.mapParam);
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Same rule as the title-bar back image: the default back handling runs unless the listener
     * returns true.
     */
    @Override
    public void onBackPressed() {
        if (MapParamHelper.getMapPageStatusListener() == null) {
            super.onBackPressed();
        } else {
            // 不处理则退出
            if(!MapParamHelper.getMapPageStatusListener().onBackPressed(this)) {
                super.onBackPressed();
            }

        }

    }
}
