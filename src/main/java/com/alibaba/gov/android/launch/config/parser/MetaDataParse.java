/*
 * Reads the application's manifest meta-data through the package manager and stores it in
 * MetaDataInfo for the other parsers; init must run first to supply the application.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;

public class MetaDataParse implements IConfigParse{

    private Application mApplication;
    private static final String TAG = "MetaDataParse";

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    @Override
    public void parseConfig() {
        try{
            ApplicationInfo ai = mApplication.getPackageManager().getApplicationInfo(mApplication.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, and that null is stored as
            // is.
            Bundle bundle = ai.metaData;
             // 将 metadata 存入
            MetaDataInfo.setMetaData(bundle);
        }catch (Exception e){
            GLog.e(TAG,e.getLocalizedMessage(),e);
        }
    }
}
