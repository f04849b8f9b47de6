/*
 * Wraps one fastjson JSONObject result, fixed at construction and returned as the same reference
 * by getResult.
 */
package com.ali.zw.biz.affair.event;

import com.alibaba.fastjson.JSONObject;

public class AddressSelectedEvent {

    private JSONObject result;

    public AddressSelectedEvent(JSONObject result) {
        this.result = result;
    }

    public JSONObject getResult() {
        return result;
    }
}
