/*
 * Plain response model carrying a success flag, result and error codes, trace and environment
 * identifiers, and per-id error entries.
 */
package com.alibaba.gov.android.licensecenter.api.model;

import java.util.List;

public class BaseResult {
    public String resultCode;
    public boolean success;
    public String errorMsg;
    public String errorCode;

    public String traceId;
    public String env;

    public List<ExtraData> extraData;

    public static class ExtraData {

        public String id;
        public String errorMsg;
    }
}
