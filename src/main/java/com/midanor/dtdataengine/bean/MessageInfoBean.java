package com.midanor.dtdataengine.bean;

/**
 * Response envelope: success, resultCode and errorDetail come straight from the JSON, the payload under data.
 */
public class MessageInfoBean {
    private boolean success;
    private int resultCode;
    private String errorDetail;
    private String title;
    private String text;
    private String createAt;
    private String createTimestamp;
    private String contentUrl;
    private String appName;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getCreateTimestamp() {
        return createTimestamp;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getAppName() {
        return appName;
    }
}
