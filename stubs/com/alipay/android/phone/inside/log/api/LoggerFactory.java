// Stand-in for the Inside SDK's log factory: trace lines go to the mPaaS logging stand-in's
// TraceLogger (android.util.Log), and so do recorded exceptions (there is no log upload server
// here).
package com.alipay.android.phone.inside.log.api;

import com.alipay.mobile.common.logging.api.TraceLogger;

public class LoggerFactory {
    private static final ExceptionLogger sExceptionLogger = new ExceptionLogger();

    public static TraceLogger getTraceLogger() {
        return com.alipay.mobile.common.logging.api.LoggerFactory.getTraceLogger();
    }

    public static ExceptionLogger getExceptionLogger() {
        return sExceptionLogger;
    }

    public static class ExceptionLogger {
        public void addException(String type, String code, Throwable t) {
            getTraceLogger().error(type, code, t);
        }
    }
}
