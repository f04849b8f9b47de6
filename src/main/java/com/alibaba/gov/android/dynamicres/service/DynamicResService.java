package com.alibaba.gov.android.dynamicres.service;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.dynamicres.helper.DynamicResourceHelper;

/**
 * The dynamic resource service: reads a page's resources from the remote config.
 */
public class DynamicResService implements IDynamicResourceService {

    @Override
    public JSONObject getDynamicResource(Coordinate coordinate) {
        return DynamicResourceHelper.getDynamicResource(coordinate);
    }
}
