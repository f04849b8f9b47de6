/*
 * Builder-made set of location request options. The Builder fills in defaults at construction: GPS
 * off, a 30-second minimum interval, a 31-second timeout, address lookup on, and speed and Wi-Fi
 * scanning off. Only GPS can be changed through it, and build returns that same object, so later
 * setter calls on the Builder still change a config that was already built.
 */
package com.ali.zwinterface.api.lbs.location;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * <p>定位配置</p>
 */
public class ZWLocationRequestConfig {
    /**
     * 31 000 ms, one second longer than the default interval below.
     */
    private static final long LOCATION_TIME_OUT = TimeUnit.SECONDS.toMillis(31);
    private static final long DEFAULT_LOCATION_INTERVAL = TimeUnit.SECONDS.toMillis(30);
    private static final boolean IS_NEED_ADDRESS = true;

    private Context context;
    private boolean gpsEnable;
    // 业务类型
    String bizType;
    /**
     * The Builder never sets this, so it stays null.
     */
    String isH5;
    // 请求自定义超时时间
    long overtime;
    // 是否需要地址信息
    boolean isNeedAddress;
    // 最小请求间隔
    long miniInterval;
    // 是否需要获取速度
    boolean needSpeed;
    // 是否扫描 wifi
    boolean wifiscan;

    /**
     * Private, so instances come only from the Builder.
     */
    private ZWLocationRequestConfig() {
    }

    public static class Builder {
        private ZWLocationRequestConfig zwLocationRequestConfig;

        public Builder(Context context) {
            zwLocationRequestConfig = new ZWLocationRequestConfig();
            // The context is stored as given; nothing here rejects null.
            zwLocationRequestConfig.context = context;
            zwLocationRequestConfig.gpsEnable = false;
            zwLocationRequestConfig.miniInterval = DEFAULT_LOCATION_INTERVAL;
            zwLocationRequestConfig.overtime = LOCATION_TIME_OUT;
            zwLocationRequestConfig.isNeedAddress = IS_NEED_ADDRESS;
            zwLocationRequestConfig.needSpeed = false;
            zwLocationRequestConfig.wifiscan = false;
        }

        public Builder setGPSEnable(boolean gpsEnable) {
            zwLocationRequestConfig.gpsEnable = gpsEnable;
            return this;
        }

        public ZWLocationRequestConfig build() {
            return zwLocationRequestConfig;
        }
    }
}
