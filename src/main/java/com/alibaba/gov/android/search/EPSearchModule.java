package com.alibaba.gov.android.search;

import com.alibaba.gov.android.api.moduleservice.IModuleService;
import com.alibaba.gov.android.api.search.ISearchService;
import com.alibaba.gov.android.eppbkit.EPPBKitPageManager;
import com.alibaba.gov.android.search.activity.SearchPBKActivity;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class EPSearchModule implements IModuleService {
    @Override
    public void loadModule() {
        // The key is the interface's full class name, so lookups must use
        // ISearchService.class.getName().
        ServiceManager.getInstance().registerService(ISearchService.class.getName(), new EPSearchServiceImpl());

        EPPBKitPageManager.INSTANCE().registerPageClassName("epgov://search/main",
                SearchPBKActivity.class.getName());
    }

    @Override
    public void loadModuleLazy() {

    }

    @Override
    public void unloadModule() {

    }
}
