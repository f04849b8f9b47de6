/*
 * Opens the map screen and pushes later map updates, as a process-wide singleton. openMap asks for
 * coarse and fine location through PermissionHelper. On a grant it takes the same path as
 * openMapWithoutPermissionRequest: the parameters and page-status listener are written to
 * MapParamHelper's static fields, then ZWMapActivity is started from the caller's activity.
 * updateMap instead wraps a MapParam in a ZWMapEvent and posts it as a sticky event on the default
 * EventBus.
 */
package com.alibaba.gov.android.location.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.location.MapPageStatusListener;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.permission.PermissionCallback;
import com.alibaba.gov.android.foundation.permission.PermissionHelper;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.location.activity.ZWMapActivity;
import com.alibaba.gov.android.location.event.ZWMapEvent;
import com.alibaba.gov.android.location.helper.MapParamHelper;

import org.greenrobot.eventbus.EventBus;

public class ZWMapService implements IMapService {

    /**
     * Holder idiom: the instance is built once, on the first getInstance call.
     */
    private static class ZWMapServiceHolder {
        private static final ZWMapService sZWMapService = new ZWMapService();
    }

    public static ZWMapService getInstance() {
        return ZWMapServiceHolder.sZWMapService;
    }

    /**
     * 打开地图.
     * @param activity
     * @param mapParam mapParam
     */
    @Override
    public void openMap(Activity activity, @Nullable MapParam mapParam) {
        // Passes a null listener, so once the map opens any previously stored page-status listener
        // is replaced with null.
        openMap(activity, mapParam, null);
    }

    /**
     * 打开地图并设置地图page事件.
     * @param activity
     * @param mapParam mapParam
     * @param mapPageStatusListener map page status listener
     */
    @Override
    public void openMap(Activity activity, @Nullable MapParam mapParam, MapPageStatusListener mapPageStatusListener) {
        // The permission request is built on the application context; the caller's activity is
        // used only after a grant.
        PermissionHelper.with(ApplicationAgent.getApplication())
                .permission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        openMapInternal(activity, mapParam, mapPageStatusListener);
                    }

                    @Override
                    public void shouldShowRational(String permission) {
                        // Rationale and rejection only toast the permission name; the map is not
                        // opened and no listener is told.
                        ToastUtil.showToast(permission);
                    }

                    @Override
                    public void onPermissionReject(String permission) {
                        ToastUtil.showToast(permission);
                    }
                }).request();
    }

    @Override
    public void openMapWithoutPermissionRequest(Activity activity, @Nullable MapParam mapParam) {
        // Same null-listener replacement as the two-argument openMap.
        openMapWithoutPermissionRequest(activity, mapParam, null);
    }

    @Override
    public void openMapWithoutPermissionRequest(Activity activity, @Nullable MapParam mapParam, MapPageStatusListener mapPageStatusListener) {
        // The caller must already hold location permission.
        openMapInternal(activity, mapParam, mapPageStatusListener);
    }

    @Override
    public void updateMap(MapParam mapParam) {
        ZWMapEvent zwMapEvent = new ZWMapEvent();
        zwMapEvent.mapParam = mapParam;
        // Sticky posting keeps the latest event in EventBus, so a subscriber that registers
        // afterwards still receives it. Each call replaces the previous sticky ZWMapEvent.
        EventBus.getDefault().postSticky(zwMapEvent);
    }

    private void openMapInternal(Activity activity, @Nullable MapParam mapParam, MapPageStatusListener mapPageStatusListener) {

        // Stored statically before the activity starts, so the values exist when the screen runs;
        // a null mapParam is stored as null.
        MapParamHelper.setMapParam(mapParam);

        MapParamHelper.setMapPageStatusListener(mapPageStatusListener);

        checkLocationStatus(activity);
    }

    private void checkLocationStatus(Activity activity){
        openMapWithLocation(activity);
    }

    private void openMapWithLocation(Activity activity){
        // A null activity opens nothing, yet the parameters and listener stored above remain in
        // MapParamHelper.
        if (activity != null) {
            Intent intent = new Intent();
            // The explicit intent carries no extras, so no map data travels through it.
            intent.setClass(activity, ZWMapActivity.class);
            activity.startActivity(intent);
        }
    }
}
