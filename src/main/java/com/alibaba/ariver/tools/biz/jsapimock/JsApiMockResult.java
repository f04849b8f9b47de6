/*
 * Immutable outcome of a mock lookup: a flag plus the JSON to return, built only through the two
 * factories.
 */
package com.alibaba.ariver.tools.biz.jsapimock;

import com.alibaba.fastjson.JSONObject;

/**
 * 指定jsapi返回mock结果
 */
public class JsApiMockResult {

    private static final JSONObject EMPTY_JSON = new JSONObject();

    /**
     * 是否需要mock
     */
    public final boolean needMockJsApiResult;

    /**
     * mock的结果
     */
    public final JSONObject jsApiMockResult;

    private JsApiMockResult(boolean needMockJsApiResult, JSONObject jsApiMockResult) {
        this.needMockJsApiResult = needMockJsApiResult;
        this.jsApiMockResult = jsApiMockResult;
    }

    static JsApiMockResult mock(JSONObject jsApiMockResult) {
        return new JsApiMockResult(true, jsApiMockResult);
    }

    static JsApiMockResult doNothing() {
        // A shared empty object rather than null, so callers can read jsApiMockResult without a
        // null check.
        return new JsApiMockResult(false, EMPTY_JSON);
    }
}
