/*
 * Declares accessors for the client's credentials and auth mode, plus the marker headers and base
 * URLs that route requests. QRApi tags methods with a "name:true" header, and
 * HostSwitchInterceptor maps it to a base URL.
 */
package com.fenvilin.library.provider.net.api;

public interface ApiConfig {

    int getMode();

    void setMode(int mode);

    String getAppKey();

    void setAppKey(String appKey);

    String getAppId();

    void setAppId(String appId);

    String getOriginId();

    void setOriginId(String originId);

    String getAppSecretKey();

    void setAppSecretKey(String appSecretKey);

    /**
     * 切换 base_url 用的请求头常量
     */
    String DOWNLOAD_URL_HEADER = "download_url";
    String SAVE_BASE_INFO_HEADER = "save_base_info";
    String TRUE = "true";
    String TRUE_VALUE = TRUE;
    String DOWNLOAD_URL_HEADER_TRUE = DOWNLOAD_URL_HEADER + ":" + TRUE;

    String SAVE_BASE_INFO_HEADER_TRUE = SAVE_BASE_INFO_HEADER + ":" + TRUE;

    /**
     * 定义你的多个 base_url
     */
    //下载接口 的 baseUrl
    String DOWNLOAD_BASE_URL = "https://service.example:9097/";
    //新网卡码图片上传接口 的 baseUrl
    String SAVE_BASE_INFO_BASE_URL = "https://service.example:9098/";

    //验证 接口 的 baseUrl
    String DEFAULT_BASE_URL = "https://service.example:9098/";


}
