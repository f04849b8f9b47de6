// Stand-in for the Ariver mini-program container SDK (closed): an app as the container knows it; its
// appinfo JSON's "appInfo".
package com.alibaba.ariver.resource.api.models;

import java.io.Serializable;

public class AppModel implements Serializable {
    private AppInfoModel appInfoModel;

    public AppInfoModel getAppInfoModel() { return appInfoModel; }
    public void setAppInfoModel(AppInfoModel appInfoModel) { this.appInfoModel = appInfoModel; }
}
