/*
 * Plain holder for the status, error and trace fields shared by the legal-login response classes,
 * which each extend it.
 */
package com.alibaba.zjzwfw.account.legallogin.data;

import java.util.List;

public class BaseResult {
    public String errorCode;
    public String resultCode;
    public String errorMsg;
    public List<ExtraData> extraData;
    public String traceId;
    public boolean success;
    public String env;

    public static class ExtraData {
        public String errorMsg;
        public String id;
    }
}
