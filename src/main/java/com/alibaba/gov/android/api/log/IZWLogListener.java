package com.alibaba.gov.android.api.log;

import android.support.annotation.NonNull;

/**
 * 日志的拦截处理回调
 */
public interface IZWLogListener {
    /**
     * 日志的拦截
     *
     * @param logType 日志级别
     * @param tag     tag
     * @param message 日志的内容
     */
    void onLogListener(int logType, @NonNull String tag, @NonNull String message);
}
