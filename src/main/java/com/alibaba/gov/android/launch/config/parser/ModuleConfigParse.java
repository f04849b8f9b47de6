/*
 * Picks the module-config meta-data key for the current environment, reads that string from the
 * stored meta-data and passes it through BuildConfig.onPortalServer into AppConfig's module
 * config.
 */
package com.alibaba.gov.android.launch.config.parser;

import android.app.Application;
import android.os.Bundle;

import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.launch.config.data.MetaDataInfo;
import com.eldero.android.zhejiang.activity.BuildConfig;

/**
 * 模块配置解析
 */
public class ModuleConfigParse implements IConfigParse {

    private static final String TAG = "ModuleConfigParse";

    private static final String ALIBABA_GOV_MODULE_CONFIG = "alibaba_gov_module_config";
    private static final String ALIBABA_GOV_MODUE_CONFIG_DAILY = "alibaba_gov_module_config_dev";
    private static final String ALIBABA_GOV_MODUE_CONFIG_PRE = "alibaba_gov_module_config_pre";
    private static final String ALIBABA_GOV_MODUE_CONFIG_TEST = "alibaba_gov_module_config_test";

    @Override
    public void init(Application application) {

    }

    @Override
    public void parseConfig() {
        try {
            // 获取metadata对象
            Bundle bundle = MetaDataInfo.getMetaData();
            // Without meta-data nothing is set; a missing key yields null, which still reaches
            // onPortalServer and AppConfig.
            if (bundle != null) {
                //获取 alibaba_gov_module_config 配置
                String metaString = bundle.getString(this.getModuleConfig());
                // 存入到 AppConfig 中
                AppConfig.setModuleConfig(BuildConfig.onPortalServer(metaString));
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    /**
     * The checks run daily, pre, test in that order and the first that holds wins. For example, if
     * isDaily and isTest both return true the dev key is chosen, and when none holds the
     * production key is used.
     */
    private String getModuleConfig() {
        // 开发环境
        if (EnvUtil.isDaily()){
            return ALIBABA_GOV_MODUE_CONFIG_DAILY;
        }
        // 预发环境
        if (EnvUtil.isPre()){
            return ALIBABA_GOV_MODUE_CONFIG_PRE;
        }

        // 测试环境
        if (EnvUtil.isTest()){
            return ALIBABA_GOV_MODUE_CONFIG_TEST;
        }

        // 其他：生产环境
        return ALIBABA_GOV_MODULE_CONFIG;
    }
}
