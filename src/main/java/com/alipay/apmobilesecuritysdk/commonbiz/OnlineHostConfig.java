/*
 * A shared instance that returns fixed defaults: environment 0 and an empty online host.
 */
package com.alipay.apmobilesecuritysdk.commonbiz;

import android.content.Context;

public class OnlineHostConfig {
    
    private static OnlineHostConfig instance = new OnlineHostConfig();
    
    public static OnlineHostConfig getInstance() {
        return instance;
    }

    /**
     * 获取客户端环境，默认返回0。
     */
    public int getEnvConfig(Context context) {
        return 0;
    }

    /**
     * 获取线上域名，默认为空
     */
    public String getOnlineHostAdress(){
        return "";
    }
}
