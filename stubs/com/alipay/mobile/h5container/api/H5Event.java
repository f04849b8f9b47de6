// Stand-in for the closed mPaaS Nebula container (com.alipay.mobile.h5container.api.H5Event): an
// event (a page's JS call or a page state change) with its action, page and parameters.
package com.alipay.mobile.h5container.api;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class H5Event {
    /** Why a call failed, as the page is told. */
    public enum Error {
        NONE, NOT_FOUND, INVALID_PARAM, UNKNOWN_ERROR, FORBIDDEN
    }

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

    /** The screen the page is shown in, or null. */
    public Activity getActivity() {
        Context context = h5page == null || h5page.getContentView() == null ? null : h5page.getContentView().getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
