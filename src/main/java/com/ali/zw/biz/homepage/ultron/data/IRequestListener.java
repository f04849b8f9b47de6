/*
 * Callback for home data requests: parsed JSON, or an error message.
 */
package com.ali.zw.biz.homepage.ultron.data;

import com.alibaba.fastjson.JSONObject;

public interface IRequestListener {
    void requestSucc(JSONObject data);

    void requestError(String message);
}
