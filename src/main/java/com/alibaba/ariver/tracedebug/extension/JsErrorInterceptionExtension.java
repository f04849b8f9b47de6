/*
 * Forwards JavaScript errors raised in a worker or in the JS engine to the trace reporter. Both
 * intercept callbacks share one path, so each error becomes a single SCRIPT trace record stamped
 * with the current wall-clock time.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.fastjson.JSONObject;

/**
 * description：error intercept
 */
public class JsErrorInterceptionExtension implements JsErrorInterceptPoint {

    private TraceDataReporter mReporter;

    public JsErrorInterceptionExtension(TraceDataReporter reporter) {
        this.mReporter = reporter;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onWorkerErrorIntercept(String page, String error) {
        sendError(page, error);
    }

    @Override
    public void onJsEngineErrorIntercept(String page, String error) {
        sendError(page, error);
    }

    /**
     * Packs the error text and page into a JSON payload; the reporter given to the constructor
     * must be non-null, because it is called with no check.
     */
    private void sendError(String page, String error) {
        JSONObject data = new JSONObject();
        data.put("message", error);
        data.put("page", page);
        TraceDataBean bean = TraceDataBean.obtain("",
                "J",
                "SCRIPT",
                System.currentTimeMillis(),
                data.toJSONString());
        mReporter.sendTraceData(bean);
    }
}
