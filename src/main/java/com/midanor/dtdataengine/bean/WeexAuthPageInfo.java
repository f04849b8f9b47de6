package com.midanor.dtdataengine.bean;

import java.util.List;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class WeexAuthPageInfo {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private List<AuthPageInfo> data;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public List<AuthPageInfo> getData() {
        return data;
    }

    public static class AuthPageInfo {
        private String pageCode;

        public String getPageCode() {
            return pageCode;
        }
    }
}
