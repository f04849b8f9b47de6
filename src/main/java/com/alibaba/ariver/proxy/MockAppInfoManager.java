/*
 * Serves app models read from bundled assets and caches them in memory by app id; nothing is
 * written back. getAppInfoModel answers from the cache or falls through to getAppModel, which
 * loads "packages/<appId>.appinfo.json" and fills the cache. Update times, URL mapping and bulk
 * saving are fixed stubs.
 */
package com.alibaba.ariver.proxy;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockAppInfoManager implements RVAppInfoManager {

    /**
     * Parsed models are keyed by app id; an entry is added on its first successful load and is
     * never removed.
     */
    private final Map<String, AppModel> mMockedModels = new ConcurrentHashMap<String, AppModel>();

    @Override
    public void saveAppModelList(@NonNull List<AppModel> appInfoModels) {

    }

    @Override
    public AppModel getAppModel(@NonNull AppInfoQuery query) {
        if (mMockedModels.containsKey(query.getAppId())) {
            return mMockedModels.get(query.getAppId());
        }
        // Resources come from the environment service with a null app id; for app id "demo" the
        // asset read is packages/demo.appinfo.json.
        String json = IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null),
                "packages/" + query.getAppId() + ".appinfo.json");
        // A missing asset is not cached, so later queries for that id read the asset again.
        if (json == null) {
            return null;
        }
        AppModel model = JSONUtils.parseObject(json.getBytes(), AppModel.class);
        mMockedModels.put(query.getAppId(), model);
        return model;
    }

    @Override
    public AppInfoModel getAppInfoModel(@NonNull AppInfoQuery query) {
        if (mMockedModels.containsKey(query.getAppId())) {
            return mMockedModels.get(query.getAppId()).getAppInfoModel();
        }
        AppModel appModel = getAppModel(query);
        return appModel != null ? appModel.getAppInfoModel() : null;
    }

    @Override
    public long getLastUpdateTime(String appId) {
        return 0;
    }

    @Override
    public void refreshUpdateTime(String appId, long timestamp) {
    }

    @Override
    @Nullable
    public String findUrlMappedAppId(String url) {
        return null;
    }
}
