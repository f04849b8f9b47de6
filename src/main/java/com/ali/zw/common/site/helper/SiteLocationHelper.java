package com.ali.zw.common.site.helper;

import com.ali.zw.framework.utils.ApplicationUtil;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot GPS location with address for the site picker; each call hands the next result to the
 * listener it was given.
 */
public class SiteLocationHelper {

    private static volatile SiteLocationHelper sInstance;

    private AMapLocationClient mLocationClient;

    private SiteLocationHelper() {
    }

    public static SiteLocationHelper getInstance() {
        if (sInstance == null) {
            synchronized (SiteLocationHelper.class) {
                if (sInstance == null) {
                    sInstance = new SiteLocationHelper();
                }
            }
        }
        return sInstance;
    }

    public void startLocation(AMapLocationListener listener) {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(ApplicationUtil.context());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mLocationClient.setLocationOption(option);
        }
        mLocationClient.stopLocation();
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }
}
