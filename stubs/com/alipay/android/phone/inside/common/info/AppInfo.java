// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.common.info.AppInfo): the host app's
// registration with the SDK. This app registers with no Alipay gateway, so its product id is not set (empty).
package com.alipay.android.phone.inside.common.info;

public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getProductID() {
        return "";
    }
}
