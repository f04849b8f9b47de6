/*
 * Contract for certificate operations. Each takes an Activity and a callback for that operation,
 * and init supplies the user parameters that the other calls use.
 */
package com.alibaba.gov.android.external.certid.service;

import android.app.Activity;

import java.util.Map;

public interface ICertIdService {

    void init(Map<String, Object> params);

    /**
     * 本地证书列表
     */
    void openCertPage(Activity activity, IOpenCertPageCallback callback);

    /**
     * 二维码激活证书
     */
    void qrLogin(Activity activity, String json, IQrLoginCallback callback);

    /**
     * 证书签名
     */
    void processData(Activity activity, String name, String json, IProcessDataCallback callback);

}
