/*
 * Turns a map URL into a navigation launch, one callback at a time. openMapRouterDialog parses the
 * destination, requestPermission asks for location access, getCurrentLocationAndGo waits for one
 * fix, and selectMapDialog lets the user pick an installed map app whose BaseMap subclass launches
 * navigation. A failure at any step ends the flow quietly or with a toast. The shared instance
 * also reports page and click events to monitoring, reusing mParams each time.
 */
package com.ali.zw.foundation.maprouter.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.foundation.maprouter.map.BaiduMap;
import com.ali.zw.foundation.maprouter.map.BaseMap;
import com.ali.zw.foundation.maprouter.map.GaodeMap;
import com.ali.zw.foundation.maprouter.map.TencentMap;
import com.ali.zw.foundation.maprouter.util.MapPackageUtil;
import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.foundation.manager.ActivityManager;
import com.alibaba.gov.android.framework.permission.PermissionProposer;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析地图URL，定位当前位置后弹窗选择已安装的地图应用并发起导航
 */
public class MapRouter implements IPageMonitor {

    /**
     * Created lazily by getInstance and then shared, so map and mParams keep their values from one
     * routing request to the next.
     */
    private static MapRouter INSTANCE;

    /**
     * 用户选择的地图
     */
    private BaseMap map;
    /**
     * 地图业务参数
     */
    private HashMap<String,String> mParams = new HashMap<>();

    public static MapRouter getInstance(){
        if (INSTANCE == null){
            INSTANCE = new MapRouter();
        }
        return INSTANCE;
    }

    /**
     * 浙里办内所有地图导航从这个方法走
     * @param context activity
     * @param urlStr    地图URL
     */
    public void openMapRouterDialog(Context context,String urlStr){
        if (context == null || TextUtils.isEmpty(urlStr)){
            return;
        }
        Uri mapUri = Uri.parse(urlStr);
        if (mapUri == null){
            return;
        }

        //地图页面监控用的，请勿删除
        mParams.put("url",urlStr);
        // Page appearance is recorded before parsing, so a URL that then fails to parse is still
        // reported.
        ZWMonitorUtils.pageAppear(this);
        ZWMonitorUtils.updatePageName(this,"Page_mapRouter");

        BaseMap.MapInfo destinationInfo;
        try {
            destinationInfo = parseDestInfo(mapUri);//解析URL获取目的地信息
        } catch (NullPointerException | NumberFormatException e) {
            return;
        }
        requestPermission(context, destinationInfo);
    }

    //从URL的latitude、longitude、locationName参数解析目的地
    private BaseMap.MapInfo parseDestInfo(Uri mapUri) {
        // For example, ?latitude=30.27&longitude=120.15&locationName=X gives MapInfo(30.27,
        // 120.15, X); locationName may be absent and then stays null.
        double lat = Double.parseDouble(mapUri.getQueryParameter("latitude"));
        double lon = Double.parseDouble(mapUri.getQueryParameter("longitude"));
        String locationName =  mapUri.getQueryParameter("locationName");
        return new BaseMap.MapInfo(lat,lon,locationName);
    }


    private void requestPermission(Context context,BaseMap.MapInfo destinationInfo) {
        // Location is fetched only after both location permissions are granted; a denial shows a
        // toast and ends the flow.
        PermissionProposer.buildPermissionTask(context,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION"})
                .setTaskOnPermissionGranted(new Runnable() {
                    @Override
                    public void run() {
                        getCurrentLocationAndGo(context,destinationInfo);
                    }
                }).setTaskOnPermissionDenied(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("请打开定位权限");
                    }
                }).execute();
    }

    private void getCurrentLocationAndGo(Context context,BaseMap.MapInfo destinationInfo) {
        //获取用户当前位置
        final ILocationService locationService =(ILocationService)ServiceManager.getInstance().getService(ILocationService.class.getName());
        // If no location service is registered, nothing further happens and no dialog appears.
        if (locationService != null){
            // 权限已申请过，定位时不再申请权限
            locationService.startLocationWithoutPermissionRequest(new ILocationListener() {
                @Override
                public void onLocationChanged(Map<String, Object> result) {
                    // Stopping on the first fix makes one request open one dialog rather than one
                    // per update.
                    locationService.stopLocation();
                    // Latitude and longitude are expected as BigDecimal values in the result map;
                    // any other type throws ClassCastException here.
                    double lat = ((BigDecimal)result.get("latitude")).doubleValue();
                    double lon = ((BigDecimal)result.get("longitude")).doubleValue();
                    // When both values are at least zero, gotoMap plans a route from this point
                    // instead of opening the one-point link.
                    BaseMap.MapInfo curInfo = new BaseMap.MapInfo(lat,lon,"当前位置");
                    //选择地图
                    selectMapDialog(context, curInfo,destinationInfo);
                }

                @Override
                public void onLocationServicesStatusChanged(boolean isSupport) {
                }
            });
        }
    }

    //弹窗选择地图应用
    private void selectMapDialog(final Context context, final BaseMap.MapInfo curLoc, final BaseMap.MapInfo destinationInfo) {
        final List<String> installedPackageList = MapPackageUtil.getInstalledPackageName(context);
        if (installedPackageList.size() == 0){
            Tools.showToast("您的手机未安装导航App,请先下载哦");
            return;
        }

        // The dialog attaches to the foreground activity from ActivityManager, while the passed
        // context is still what launches the map.
        BottomDialog mDialog = new BottomDialog(
                ActivityManager.getInstance().getCurrentActivity(), installedPackageList);
        mDialog.setClickListener(new BottomDialog.OnSelectListener() {
            @Override
            public void onSelect(int index, String packageName) {
                //地图页面监控用的，请勿删除
                switch (index){
                    case 0:
                        ZWMonitor.getInstance().traceClickEvent("Page_mapRouter","amap",mParams);
                        map = new GaodeMap();
                        break;
                    case 1:
                        ZWMonitor.getInstance().traceClickEvent("Page_mapRouter","baiduMap",mParams);
                        map = new BaiduMap();
                        break;
                    case 2:
                        ZWMonitor.getInstance().traceClickEvent("Page_mapRouter","tecentMap",mParams);
                        map = new TencentMap();
                        break;
                }
                if (map != null)
                    map.gotoMap(context,curLoc, destinationInfo);
            }

            @Override
            public void onCancel() {
                //地图页面监控用的，请勿删除
                ZWMonitorUtils.pageDisAppear(MapRouter.this);
                ZWMonitor.getInstance().traceClickEvent("Page_mapRouter","cancel",mParams);
            }
        });
        mDialog.show();
    }


}
