package com.ali.zwinterface.api.lbs.location;

import android.content.Context;

/**
 * <p>定位能力接口（直接使用{@link #doRequestLocationUpdates(Context, IZWLocationListener)}进行单次定位）</p>
 */
public interface IZWLocationManager {
    /**
     * 单次定位
     * @param context 上下文
     * @param listener 定位结果回调监听器({@link IZWLocationListener})
     */
    void doRequestLocationUpdates(Context context, IZWLocationListener listener);

    /**
     * 单次定位
     * @param requestConfig 定位配置对象
     * @param listener 定位结果回调监听器({@link IZWLocationListener})
     */
    void doRequestLocationUpdates(ZWLocationRequestConfig requestConfig, IZWLocationListener listener);

    /**
     * 停止定位
     */
    void removeUpdates();
}
