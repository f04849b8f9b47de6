// Stand-in for the Ariver mini-program container SDK (closed): a lookup of an app's information, by app id.
package com.alibaba.ariver.resource.api.models;

public class AppInfoQuery {
    private final String appId;

    public AppInfoQuery(String appId) {
        this.appId = appId;
    }

    public static AppInfoQuery make(String appId) {
        return new AppInfoQuery(appId);
    }

    public String getAppId() {
        return appId;
    }
}
