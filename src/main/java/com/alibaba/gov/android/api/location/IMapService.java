package com.alibaba.gov.android.api.location;

import android.app.Activity;
import android.support.annotation.Nullable;

/**
 * Opens a WebView map page; the WithoutPermissionRequest variants skip the runtime permission
 * prompt.
 */
public interface IMapService {

    /**
     * 打开一个页面WebView，展示地图
     * @param fromActivity 从哪个activity打开
     * @param mapParam 地图数据
     */
    void openMap(Activity fromActivity, @Nullable MapParam mapParam);

    /**
     * 打开一个页面WebView，展示地图
     * @param fromActivity 从哪个activity打开
     * @param mapParam 地图数据
     * @param pageStatusListener 页面WebView销毁时回调
     */
    void openMap(Activity fromActivity, @Nullable MapParam mapParam, MapPageStatusListener pageStatusListener);

    /**
     * 打开一个页面WebView，展示地图
     * @param fromActivity 从哪个activity打开
     * @param mapParam 地图数据
     * @param pageStatusListener 页面WebView销毁时回调
     */
    void openMapWithoutPermissionRequest(Activity fromActivity, @Nullable MapParam mapParam, MapPageStatusListener pageStatusListener);

    /**
     * 打开一个页面WebView，展示地图
     * @param fromActivity 从哪个activity打开
     * @param mapParam 地图数据
     */
    void openMapWithoutPermissionRequest(Activity fromActivity, @Nullable MapParam mapParam);

    /**
     * 更新地图管理的渲染参数
     * @param mapParam 地图参数
     */
    void updateMap(MapParam mapParam);

}
