package com.alibaba.gov.android.api.dynamicres;

import com.alibaba.fastjson.JSONObject;

/**
 * Dynamic resources (remote config entries keyed "module.page.resId") of a page.
 */
public interface IDynamicResourceService {
    JSONObject getDynamicResource(Coordinate coordinate);
}
