package com.alibaba.gov.android.initdata.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.initdata.EPInitDataService;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.initdata.controller.EPInitDataController;

import io.reactivex.Observable;

/**
 * Fetches init data through EPInitDataController.
 */
public class EPInitDataServiceImpl implements EPInitDataService {

    private static final EPInitDataServiceImpl sInstance = new EPInitDataServiceImpl();

    private EPInitDataServiceImpl() {
    }

    public static EPInitDataServiceImpl getInstance() {
        return sInstance;
    }

    @Override
    public Observable<JSON> getInitData(String templateName, Integer status) {
        return new EPInitDataController(ApplicationAgent.getApplication()).getInitData(templateName, status);
    }
}
