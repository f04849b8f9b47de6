/*
 * Eagerly created singleton that reads gray-release settings by key from the IConfigService looked
 * up through ServiceManager on every call. When that service is not registered it returns an empty
 * string. Otherwise it returns whatever the service gives, and it logs the result either way.
 */
package com.ali.zw.foundation.gray;

import com.ali.zw.framework.tools.LogUtil;
import com.alibaba.gov.android.api.wirelessportal.IConfigService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class GrayScaleReleaseManager implements IGrayScaleReleaseManager {

    private static GrayScaleReleaseManager mGrayScaleReleaseManager = new GrayScaleReleaseManager();

    private GrayScaleReleaseManager() {

    }

    public static GrayScaleReleaseManager getInstance() {
        return mGrayScaleReleaseManager;
    }

    @Override
    public String getGrayConfig(String key) {
        IConfigService configService = (IConfigService) ServiceManager.getInstance().getService(IConfigService.class.getName());
        String result = null == configService ? "" : configService.getConfig(key);
        LogUtil.i(result + "");
        return result;
    }
}
