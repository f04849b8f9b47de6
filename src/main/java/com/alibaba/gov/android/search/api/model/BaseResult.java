/*
 * Common response envelope extended by typed results: success flag, result and error codes, trace
 * id and per-item error entries.
 */
package com.alibaba.gov.android.search.api.model;

import java.util.List;

/**
 * 所有响应 类的基类
 *
 */
public class BaseResult {
    public String env;
    public String errorCode;
    public String errorMsg;
    public List<ExtraData> extraData;
    public String resultCode;
    public boolean success;
    public String traceId;

    public static class ExtraData {
        public String errorMsg;
        public String id;
    }
}
