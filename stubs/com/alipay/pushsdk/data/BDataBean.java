// Stand-in for the Alipay push SDK's BDataBean (closed SDK, not served by any registry): a push message's
// data, the JSON object with the page to open ("url") and its parameters ("params"); empty when the data
// does not parse.
package com.alipay.pushsdk.data;

import org.json.JSONObject;

public class BDataBean {
    private String url;
    private String params;

    public static BDataBean create(String data) {
        BDataBean bean = new BDataBean();
        try {
            JSONObject object = new JSONObject(data);
            bean.url = object.optString("url", null);
            bean.params = object.optString("params", null);
        } catch (Exception e) {
            // not JSON: nothing to open
        }
        return bean;
    }

    public String getUrl() {
        return url;
    }

    public String getParams() {
        return params;
    }
}
