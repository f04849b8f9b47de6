// Stand-in for the mPaaS logging SDK's LoggerFactory: trace logs go to android.util.Log; client
// events and behaviour records are kept in memory (there is no log upload server here).
package com.alipay.mobile.common.logging.api;

public class LoggerFactory {
    private static final TraceLogger sTraceLogger = new TraceLogger();
    private static final LogContext sLogContext = new LogContext();
    private static final BehavorLogger sBehavorLogger = new BehavorLogger();
    private static final MonitorLogger sMonitorLogger = new MonitorLogger();

    public static TraceLogger getTraceLogger() {
        return sTraceLogger;
    }

    public static LogContext getLogContext() {
        return sLogContext;
    }

    public static BehavorLogger getBehavorLogger() {
        return sBehavorLogger;
    }

    public static MonitorLogger getMonitorLogger() {
        return sMonitorLogger;
    }
}
