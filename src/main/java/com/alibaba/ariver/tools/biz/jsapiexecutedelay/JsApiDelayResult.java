/*
 * Immutable answer to whether a JsApi call should be held back and for how long; the private
 * constructor leaves needDelay and notDelay as the only ways to build one.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

public class JsApiDelayResult {
    private boolean needDelay;
    private long delayTimeInMills;

    private JsApiDelayResult(boolean needDelay,long delayTimeInMills){
        this.needDelay = needDelay;
        this.delayTimeInMills = delayTimeInMills;
    }

    /**
     * The time is stored as given, so a zero or negative value still reports needDelay; the
     * interceptor skips those.
     */
    public static JsApiDelayResult needDelay(long delayTimeInMills){
        return new JsApiDelayResult(true,delayTimeInMills);
    }

    public static JsApiDelayResult notDelay(){
        return new JsApiDelayResult(false,-1);
    }

    public boolean isNeedDelay() {
        return this.needDelay;
    }

    public long getDelayTimeInMills() {
        return delayTimeInMills;
    }
}
