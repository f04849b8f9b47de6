/*
 * Holds the timing and data of one JS API call, filled through a fluent Builder and then read by
 * the monitor and logging. Cost is never stored; toString and toJson each derive it as callback
 * time minus start call time. toJson maps the fields to export keys, and the comparator orders
 * models by start time.
 */
package com.alibaba.ariver.tools.core.jsapimonitor;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

@Keep
public class JsApiPerformanceModel {
    private String mAppId;
    private String mCallId;
    private String mJsApiName;
    private JSONObject mCallParam;
    private long mStartCallTime;
    private long mCallbackTime;
    private String mCallMode;
    private String mPage;
    private JSONObject mCallResult;

    /**
     * Returns the start-time difference cast to int: starts 1000 and 1200 give -200, placing the
     * earlier call first.
     */
    public static final Comparator<JsApiPerformanceModel> PERFORMANCE_MODEL_COMPARATOR = new Comparator<JsApiPerformanceModel>() {
        @Override
        public int compare(JsApiPerformanceModel o1, JsApiPerformanceModel o2) {
            return (int) (o1.getStartCallTime() - o2.getStartCallTime());
        }
    };

    /**
     * Copies every builder field; anything not set on the builder stays null or 0.
     */
    public JsApiPerformanceModel(Builder builder) {
        this.mAppId = builder.mAppId;
        this.mCallId = builder.mCallId;
        this.mJsApiName = builder.mJsApiName;
        this.mCallParam = builder.mCallParam;
        this.mStartCallTime = builder.mStartCallTime;
        this.mCallbackTime = builder.mCallbackTime;
        this.mCallMode = builder.mCallMode;
        this.mPage = builder.mPage;
        this.mCallResult = builder.mCallResult;
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public String getCallId() {
        return mCallId;
    }

    public void setCallId(String callId) {
        this.mCallId = callId;
    }

    public String getJsApiName() {
        return mJsApiName;
    }

    public void setJsApiName(String jsApiName) {
        this.mJsApiName = jsApiName;
    }

    public JSONObject getCallParam() {
        return mCallParam;
    }

    public void setCallParam(JSONObject callParam) {
        this.mCallParam = callParam;
    }

    public long getStartCallTime() {
        return mStartCallTime;
    }

    public void setStartCallTime(long startCallTime) {
        this.mStartCallTime = startCallTime;
    }

    public long getCallbackTime() {
        return mCallbackTime;
    }

    public void setCallbackTime(long callbackTime) {
        this.mCallbackTime = callbackTime;
    }


    /**
     * Call mode has no setter, so only the Builder can set it.
     */
    public String getCallMode() {
        return this.mCallMode;
    }

    public void setCallResult(JSONObject result) {
        this.mCallResult = result;
    }

    public JSONObject getCallResult() {
        return this.mCallResult;
    }

    public String getPage() {
        return mPage;
    }

    public void setPage(String page) {
        this.mPage = page;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("appId=").append(mAppId).append("->");
        sb.append("jsapi name=").append(mJsApiName).append("->");
        sb.append("page=").append(mPage).append("->");
        sb.append("call mode=").append(mCallMode).append("->");
        sb.append("start call time=").append(mStartCallTime).append("->");
        // Cost is derived, e.g. callback 5250 minus start 5000 prints "cost time=250ms".
        sb.append("cost time=").append(mCallbackTime - mStartCallTime).append("ms")
                .append("->");
        // Null param or result print as the text "null" instead of throwing.
        sb.append("call param=").append(mCallParam != null ? mCallParam.toJSONString() : "null").append("->");
        sb.append("call result=").append(mCallResult != null ? mCallResult.toJSONString() : "null");
        return sb.toString();
    }

    /**
     * Export form: "isSync" carries the call mode string unchanged, "order" the call id, and a
     * null result becomes an empty object under "respData".
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", mJsApiName);
        jsonObject.put("cost", mCallbackTime - mStartCallTime);
        jsonObject.put("startTime", mStartCallTime);
        jsonObject.put("isSync",mCallMode);
        jsonObject.put("order", mCallId);
        jsonObject.put("reqParams", mCallParam);
        jsonObject.put("respData", mCallResult != null ? mCallResult : new JSONObject());
        return jsonObject;
    }

    /**
     * Each setter stores one value and returns the same builder for chaining; build may be called
     * with any subset set.
     */
    @Keep
    public static class Builder {
        private String mAppId;
        private String mCallId;
        private String mJsApiName;
        private JSONObject mCallParam;
        private long mStartCallTime;
        private long mCallbackTime;
        private String mCallMode;
        private String mPage;
        private JSONObject mCallResult;

        public Builder appId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public Builder callId(String callId) {
            this.mCallId = callId;
            return this;
        }

        public Builder jsApiName(String jsApiName) {
            this.mJsApiName = jsApiName;
            return this;
        }

        public Builder callParam(JSONObject callParam) {
            this.mCallParam = callParam;
            return this;
        }

        public Builder startCallTime(long startCallTime) {
            this.mStartCallTime = startCallTime;
            return this;
        }

        public Builder callbackTime(long callbackTime) {
            this.mCallbackTime = callbackTime;
            return this;
        }

        public Builder callMode(String callMode) {
            this.mCallMode = callMode;
            return this;
        }

        public Builder page(String page) {
            this.mPage = page;
            return this;
        }

        public Builder callResult(JSONObject callResult) {
            this.mCallResult = callResult;
            return this;
        }

        public JsApiPerformanceModel build() {
            return new JsApiPerformanceModel(this);
        }
    }
}
