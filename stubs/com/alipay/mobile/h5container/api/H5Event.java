// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5Event): an
// event (a page's JS call or a page state change) with its action, page and parameters.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public class H5Event {
    private final String action;
    private final H5Page h5page;
    private final JSONObject param;

    public H5Event(String action, H5Page h5page, JSONObject param) {
        this.action = action;
        this.h5page = h5page;
        this.param = param == null ? new JSONObject() : param;
    }

    public String getAction() {
        return action;
    }

    public H5Page getH5page() {
        return h5page;
    }

    public JSONObject getParam() {
        return param;
    }
}
