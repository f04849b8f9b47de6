package com.alibaba.gov.android.eppbkit;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives parser results: onSuccess gets the parsed JS output, onError gets the failure message.
 */
public interface IEPPBKitParseCallback {

    /**
     * 解析成功回调
     *
     * @param jsonObject 解析完成的到的数据
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * 解析失败后回调
     *
     * @param msg 解析失败的信息
     */
    void onError(String msg);
}
