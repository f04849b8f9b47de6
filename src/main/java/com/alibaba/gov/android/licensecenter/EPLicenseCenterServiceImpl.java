/*
 * Service registered by the module: it names itself EPLicenseCenter and returns null for every
 * config lookup, whatever key or type is asked.
 */
package com.alibaba.gov.android.licensecenter;

import com.alibaba.gov.android.api.pbk.licensecenter.IEPLicenseCenterService;
import com.alibaba.gov.android.eppbkit.EPPBBaseServiceImpl;

public class EPLicenseCenterServiceImpl extends EPPBBaseServiceImpl implements IEPLicenseCenterService {
    @Override
    public <T> T getConfigByModule(String key, Class<T> returnClass) {
        return null;
    }

    @Override
    public String moduleName() {
        return "EPLicenseCenter";
    }
}
