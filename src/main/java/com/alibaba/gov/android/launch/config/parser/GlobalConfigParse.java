package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;
import android.os.Bundle;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;
import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * 全局配置解析器
 */
public class GlobalConfigParse implements IConfigParse {

    private static final String TAG = "GlobalConfigParse";

    private static final String ALIBABA_GOV_GLOBAL_CONFIG = "alibaba_gov_global_config";


    @Override
    public void init(Application application) {

    }

    @Override
    public void parseConfig() {
        parseConfigInternal();
    }

    /**
     * Copies the alibaba_gov_global_config string into AppConfig, its addresses at the portal.server
     * setting. Without metadata nothing is set.
     * A missing key passes null to AppConfig.
     */
    private void parseConfigInternal(){
        try{
            // 获取metadata对象
            Bundle bundle = MetaDataInfo.getMetaData();
            if (bundle != null) {
                //获取 alibaba_gov_global_config 配置
                String metaString = bundle.getString(ALIBABA_GOV_GLOBAL_CONFIG);
                // 存入到 AppConfig 中
                AppConfig.setGlobalConfig(BuildConfig.onPortalServer(metaString));
            }
        }catch (Exception e){
            // Failures are only logged, so startup continues.
            GLog.e(TAG,e.getLocalizedMessage(),e);
        }
    }
}
