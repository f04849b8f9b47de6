package com.ali.zw.common.site.helper;

import android.app.Application;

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
    private Application mApplication;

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
        // The client locates through the Application it was made with; a new one (another start
        // in the same process) gets its own client.
        if (mLocationClient == null || mApplication != ApplicationUtil.context()) {
            mApplication = ApplicationUtil.context();
            mLocationClient = new AMapLocationClient(mApplication);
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
