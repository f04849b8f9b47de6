// Stand-in for the closed Alipay Inside SDK (com.alipay.android.phone.inside.common.setting.InsideSetting): the
// SDK's settings. No Alipay mobile gateway is in this build, so its address is not set (empty).
package com.alipay.android.phone.inside.common.setting;

public final class InsideSetting {
    private InsideSetting() {
    }

    public static String getMobilegwUrl() {
        return "";
    }
}
