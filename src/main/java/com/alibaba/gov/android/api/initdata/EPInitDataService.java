package com.alibaba.gov.android.api.initdata;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;

/**
 * Init data of a page template (its "initData" object), fetched from the portal.
 */
public interface EPInitDataService {
    Observable<JSON> getInitData(String templateName, Integer status);
}
