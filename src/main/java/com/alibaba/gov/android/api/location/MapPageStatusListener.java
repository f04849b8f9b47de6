package com.alibaba.gov.android.api.location;

import android.content.Context;

/**
 * Callbacks from the map page; destroy, back press and loaded are all required.
 */
public abstract class MapPageStatusListener {
    /**
     *  地图页面WebView销毁时回调
     */
    public abstract void destroy(Context context);

    /**
     * 地图页面onBackPressed被触发时回调
     * @param context activity 的 context
     * @return 是否拦截事件，后面要处理则返回true。不用后续处理传false
     */
    public abstract boolean onBackPressed(Context context);

    /**
     * 页面加载结束回调
     * @param activity 地图页面的activity
     */
    public abstract void loaded(Context activity);
}
