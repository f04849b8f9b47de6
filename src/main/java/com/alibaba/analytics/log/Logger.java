/*
 * Logging sink with debug, info, warning and error methods, where warnings and errors can also
 * carry a Throwable; isValid and getLogLevel let callers check whether the logger is usable and
 * which level it reports.
 */
package com.alibaba.analytics.log;

public interface Logger {

    void logd(final String tag, final String msg);

    void logi(final String tag, final String msg);

    void logw(final String tag, final String msg);

    void loge(final String tag, final String msg);

    void logw(final String tag, final String msg, final Throwable tr);

    void loge(final String tag, final String msg, final Throwable tr);

    boolean isValid();
    int getLogLevel();
}
