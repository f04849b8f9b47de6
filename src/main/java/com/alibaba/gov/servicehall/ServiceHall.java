/*
 * Opens the service hall map page and keeps its top tip view in step with location permission and
 * the system location switch. openServiceHall fetches the location service and asks for location
 * permission; whatever the answer, the map opens, centred either on a live fix or on a geocode of
 * the app's region city. initAndOpenMap saves those coordinates and configures one static MapParam
 * builder, which the bottom-sheet callback later changes and rebuilds. The permission flag and
 * location service are static and shared by every callback, so openServiceHall must run first or
 * the location steps return early.
 */
package com.alibaba.gov.servicehall;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.gov.android.api.location.IBottomSheetCallback;
import com.alibaba.gov.android.api.location.ILocationListener;
import com.alibaba.gov.android.api.location.ILocationService;
import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.api.location.OnResultListener;
import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.LocationUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.eldero.android.zhejiang.activity.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 服务大厅入口类
 */
public class ServiceHall {
    /**
     * Preference keys for the map's starting coordinates; initAndOpenMap writes them and the map
     * page's destroy callback removes them.
     */
    public static final String SERVICE_HALL_DEFAULT_LATITUDE = "service_hall_default_latitude";
    public static final String SERVICE_HALL_DEFAULT_LONGITUDE = "service_hall_default_longitude";

    private static final String TAG = "serviceHall";

    /**
     * Last permission result, written by the permission callbacks and read by the tip view logic
     * to choose its message.
     */
    private static boolean sPermissionGranted;
    /**
     * Set only by openServiceHall; every method that needs it returns silently while it is null.
     */
    private static ILocationService mLocationService;
    /**
     * Kept static so the bottom-sheet callbacks can change and rebuild the very parameters the map
     * was opened with.
     */
    static MapParam.MapParamBuilder sBuilder;

    /**
     * 入口方法
     */
    public static void openServiceHall(final Activity activity) {
        // Must be assigned before the permission request, because the permission callbacks go on
        // to use it.
        mLocationService = (ILocationService) ServiceManager.getInstance().getService(ILocationService.class.getName());
        requestPermission(activity);
    }

    // 检测定位权限
    private static void requestPermission(final Activity activity) {
        IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        // Without a permission service the hall never opens.
        if (permissionService == null) {
            return;
        }
        // All three outcomes open the hall and differ only in the flag, so a refusal still shows
        // the map at the default location.
        permissionService.requestPermissions(ApplicationAgent.getApplication(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new IPermissionCallback() {
            @Override
            public void onPermissionGranted() {
                sPermissionGranted = true;
                openServiceHallInternal(activity);
            }

            @Override
            public void shouldShowRational(String permission) {
                sPermissionGranted = false;
                openServiceHallInternal(activity);
            }

            @Override
            public void onPermissionReject(String permission) {
                sPermissionGranted = false;
                openServiceHallInternal(activity);
            }
        });
    }

    private static void openServiceHallInternal(Activity activity) {
        boolean locationEnabled = LocationUtil.isLocationEnabled(activity);
        // The live fix needs both the permission and the system location switch; missing either
        // falls back to the region city.
        if (sPermissionGranted && locationEnabled) {//定位权限得到了并且定位按钮打开在使用定位
            openServiceHallWithLocation(activity);
        } else {
            openServiceHallWithDefaultLocation(activity);
        }
    }

    private static void openServiceHallWithDefaultLocation(final Activity activity) {
        if (mLocationService == null) {
            return;
        }
        // The region city, with any trailing "本级" removed, is passed as both arguments, and the
        // returned latitude and longitude strings are parsed by ServiceHallHelper.parseDouble.
        mLocationService.getGeocode(deleteBenji(RegionUtil.getAppRegionCity()), deleteBenji(RegionUtil.getAppRegionCity()), new OnResultListener() {
            @Override
            public void onResult(Map<String, String> result) {
                initAndOpenMap(activity, ServiceHallHelper.parseDouble(result.get("latitude")),
                        ServiceHallHelper.parseDouble(result.get("longitude")));
            }
        });
    }

    /**
     * Returns null or empty input unchanged; when the text ends with "本级" it is cut at the first
     * occurrence of that suffix, so "X本级" becomes "X".
     */
    private static String deleteBenji(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                if (str.endsWith("本级")) {
                    str = str.substring(0, str.indexOf("本级"));
                }
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage());
        }
        return str;
    }

    // 有定位权限以及定位开关开启
    private static void openServiceHallWithLocation(final Activity activity) {
        if (mLocationService == null) {
            return;
        }
        mLocationService.startLocationWithoutPermissionRequest(new ILocationListener() {
            @Override
            public void onLocationChanged(Map<String, Object> result) {
                // Stops after the first fix so the map opens only once; the result's coordinates
                // are expected to be BigDecimal values.
                mLocationService.stopLocation();
                BigDecimal latitudeBD = (BigDecimal) result.get("latitude");
                double latitude = latitudeBD.doubleValue();
                BigDecimal longitudeBD = (BigDecimal) result.get("longitude");
                double longitude = longitudeBD.doubleValue();
                initAndOpenMap(activity, latitude, longitude);
            }

            @Override
            public void onLocationServicesStatusChanged(final boolean locationEnable) {
            }
        });
    }

    /**
     * 初始化并打开地图界面
     */
    private static void initAndOpenMap(final Activity activity, final double latitude, final double longitude) {
        final IMapService mapService = (IMapService) ServiceManager.getInstance().getService(IMapService.class.getName());
        // The coordinates are saved before the map service check, so they are stored even when no
        // map opens.
        SharedPreferencesUtil.putString(SERVICE_HALL_DEFAULT_LATITUDE, String.valueOf(latitude));
        SharedPreferencesUtil.putString(SERVICE_HALL_DEFAULT_LONGITUDE, String.valueOf(longitude));
        if (mapService == null) {
            return;
        }
        final View defaultCoverView = ServiceHallHelper.getHallListView(activity);
        final ServiceHallMapTipCoverView topTipView = ServiceHallHelper.getTipView(activity);
        //初始化提示文字View
        initTopTipView(activity, topTipView, latitude, longitude);
        sBuilder = new MapParam.MapParamBuilder();
        sBuilder.pageTitle("通办大厅")
                .topTipView(topTipView)
                .minZoomLevel(13)
                .needMoveCameraToShowMarkers(true) // 多个Marker是否需要移动镜头来展示
                .peekHeight(ServiceHallHelper.DEFAULT_PEEK_HEIGHT) // BottomSheet的默认高度，收起后展示的高度
                .mapCoverView(defaultCoverView) // 覆盖到地图顶部的View
                .setCameraPosition(latitude, longitude)
                .locationIcon(BitmapFactory.decodeResource(activity.getResources(), R.drawable.zw_map_current_location_icon))//定位按钮的icon
                .setBottomSheetCallback(new IBottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // 5: BottomSheet 已被隐藏
                        if (newState == 5) {
                            // Once the sheet is hidden, a compact view replaces the cover, the
                            // sheet can no longer hide and its peek height becomes 70dp;
                            // rebuilding from sBuilder keeps every other setting.
                            final View moreView = ServiceHallHelper.getMoreView(activity);
                            sBuilder.mapCoverView(moreView) // 覆盖到地图顶部的View
                                    .setHideable(false) // 收起后是否可以被隐藏
                                    .peekHeight(ScreenUtil.dp2px(70));
                            mapService.updateMap(sBuilder.build());

                            moreView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap restores the default cover and hiding, turns off
                                    // camera moves so the map keeps its current framing, and picks
                                    // the peek height for the page now shown.
                                    sBuilder.mapCoverView(defaultCoverView) // 覆盖到地图顶部的View
                                            .setHideable(true) // 收起后是否可以被隐藏
                                            .needMoveCameraToShowMarkers(false)
                                            .peekHeight(getCurrentPeekHeight());
                                    mapService.updateMap(sBuilder.build());
                                }
                            });
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

        // When loaded, the service list is requested for the opening coordinates; destroy clears
        // the helper and both preference keys; the back key goes to the helper.
        mapService.openMapWithoutPermissionRequest(activity, sBuilder.build(), new MapPageStatusListener() {
            @Override
            public void loaded(Context context) {
                ServiceHallHelper.requestPointOfServiceList(latitude, longitude);
                ServiceHallHelper.registerEventHandler(context);
            }

            @Override
            public void destroy(Context context) {
                ServiceHallHelper.destroy();
                SharedPreferencesUtil.getSharedPreferences().edit().remove(SERVICE_HALL_DEFAULT_LATITUDE).apply();
                SharedPreferencesUtil.getSharedPreferences().edit().remove(SERVICE_HALL_DEFAULT_LONGITUDE).apply();
            }

            @Override
            public boolean onBackPressed(Context context) {
                return ServiceHallHelper.handleBackPressEvent(context);
            }
        });
    }

    /**
     * 获取到定位权限，且定位功能打开后，请求数据
     */
    private static void requestDataAfterPermissionAndLocationGranted(final Activity activity, final ServiceHallMapTipCoverView topTipView) {
        // Refreshes an open map after permission or location becomes available: it takes a new
        // fix, requests the service list for it and re-runs the tip view check, without reopening
        // the map.
        if (mLocationService == null) {
            return;
        }
        mLocationService.startLocationWithoutPermissionRequest(new ILocationListener() {
            @Override
            public void onLocationChanged(Map<String, Object> result) {
                mLocationService.stopLocation();
                BigDecimal latitudeBD = (BigDecimal) result.get("latitude");
                double latitude = latitudeBD.doubleValue();
                BigDecimal longitudeBD = (BigDecimal) result.get("longitude");
                double longitude = longitudeBD.doubleValue();
                ServiceHallHelper.requestPointOfServiceList(latitude, longitude);
                initTopTipView(activity, topTipView, latitude, longitude);
            }

            @Override
            public void onLocationServicesStatusChanged(boolean b) {
            }
        });
    }

    /**
     * 根据定位权限以及定位开关是否打开，初始化地图顶部TipView
     */
    private static void initTopTipView(final Activity activity, final ServiceHallMapTipCoverView topTipView,
                                       final double latitude, final double longitude) {
        // Checks run in order: location switch off first, then permission missing, then the
        // province check, and each earlier case returns before the next.
        boolean locationEnabled = LocationUtil.isLocationEnabled(activity);
        topTipView.getRightTextView().setVisibility(locationEnabled ? View.GONE : View.VISIBLE);
        if (!(locationEnabled)) {
            topTipView.setVisibility(View.VISIBLE);
            topTipView.getRightTextView().setVisibility(View.VISIBLE);
            topTipView.getLeftTextView().setText("您已经关闭定位功能，是否去开启");
            topTipView.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
                    if (permissionService == null) {
                        return;
                    }
                    permissionService.openPermissionBySettingPage(activity, Settings.ACTION_LOCATION_SOURCE_SETTINGS, new IPermissionOpenListener() {
                        @Override
                        public void onPermissionOpened() {
                            // On return from location settings both conditions are checked again;
                            // if either is still missing, the tip is rebuilt with the original
                            // coordinates.
                            if (sPermissionGranted && LocationUtil.isLocationEnabled(activity)) {
                                requestDataAfterPermissionAndLocationGranted(activity, topTipView);
                            } else {
                                initTopTipView(activity, topTipView, latitude, longitude);
                            }
                        }

                        @Override
                        public void onPermissionReject() {
                            GLog.i("serviceHall", "permission reject");
                        }
                    });
                }
            });
            return;
        }
        // The location switch is on here, so only the missing permission decides the message.
        if (!(sPermissionGranted)) {
            topTipView.setVisibility(View.VISIBLE);
            topTipView.getRightTextView().setVisibility(View.VISIBLE);
            topTipView.getLeftTextView().setText("请授权浙里办App获取当前位置信息");
            topTipView.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissionByOpenSettingPage(activity, topTipView, latitude, longitude);
                }
            });
            return;
        }
        // Reached only with permission granted and location on.
        checkIfShowTipView(latitude, longitude, topTipView);
    }

    private static void checkIfShowTipView(double latitude, double longitude, final ServiceHallMapTipCoverView topTipView) {
        if (mLocationService == null) {
            return;
        }
        // Reverse geocodes within a 200 radius; any province other than "浙江省", including none at
        // all, shows the out-of-province tip, and otherwise the tip is hidden.
        mLocationService.getReGeocode(latitude, longitude, 200, new OnResultListener() {
            @Override
            public void onResult(Map<String, String> result) {
                String province = result.get("province");
                if (!("浙江省".equals(province))) {
                    topTipView.getLeftTextView().setText("仅支持查看浙江省内办事大厅信息");
                    topTipView.getRightTextView().setVisibility(View.VISIBLE);
                    topTipView.setVisibility(View.VISIBLE);
                } else {
                    topTipView.setVisibility(View.GONE);
                }
            }
        });
    }

    private static int getCurrentPeekHeight() {
        // The restored peek height depends on whether the helper is showing a hall detail page: it
        // uses that item's height there and the default height elsewhere.
        if (ServiceHallHelper.isHallDetailPage()) {
            return ServiceHallHelper.getHallDetailItemHeight();
        }
        return ServiceHallHelper.DEFAULT_PEEK_HEIGHT;
    }

    private static void requestPermissionByOpenSettingPage(final Activity activity, final ServiceHallMapTipCoverView topTipView,
                                                           final double latitude, final double longitude) {
        final IPermissionService permissionService = (IPermissionService) ServiceManager.getInstance().getService(IPermissionService.class.getName());
        if (permissionService == null) {
            return;
        }
        // After the app settings page closes, permission is requested again. A grant with location
        // on refreshes the data, a grant with location off updates the tip, and a refusal only
        // clears the flag and leaves the tip unchanged.
        permissionService.openSettingDetailPage(activity, new ISettingDetailOpenListener() {
            @Override
            public void onSettingPageClosed() {
                permissionService.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new IPermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        sPermissionGranted = true;
                        if (LocationUtil.isLocationEnabled(activity)) {
                            requestDataAfterPermissionAndLocationGranted(activity, topTipView);
                        } else {
                            initTopTipView(activity, topTipView, latitude, longitude);
                        }
                    }

                    @Override
                    public void shouldShowRational(String permission) {
                        sPermissionGranted = false;
                    }

                    @Override
                    public void onPermissionReject(String permission) {
                        sPermissionGranted = false;
                    }
                });
            }
        });
    }

    private static List<MapParam.MarkerParam> getMarkerParams(final Activity activity, final double latitude, final double longitude) {
        List<MapParam.MarkerParam> markerParams = new ArrayList<>();
        MapParam.MarkerParam param = new MapParam.MarkerParam();
        param.latitude = latitude;
        param.longitude = longitude;
        param.icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zw_map_marker_normal_icon);
        markerParams.add(param);

        return markerParams;
    }
}
