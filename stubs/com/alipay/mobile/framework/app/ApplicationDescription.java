// Stand-in for the mPaaS framework's ApplicationDescription (closed SDK, not served by any registry): an
// app entry, by its class and app id.
package com.alipay.mobile.framework.app;

import com.alipay.mobile.framework.MicroDescription;

public class ApplicationDescription extends MicroDescription<ApplicationDescription> {
    private String appId;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
}
