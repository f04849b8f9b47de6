// Stand-in for the Ariver mini-program container SDK (closed): where the container gets and keeps the
// information of its apps.
package com.alibaba.ariver.resource.api.proxy;

import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.List;

public interface RVAppInfoManager {
    void saveAppModelList(List<AppModel> appModels);

    AppModel getAppModel(AppInfoQuery query);

    AppInfoModel getAppInfoModel(AppInfoQuery query);

    long getLastUpdateTime(String appId);

    void refreshUpdateTime(String appId, long timestamp);

    String findUrlMappedAppId(String url);
}
