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
    private String appIcon;
    private String appId;
    private String createTime;
    private String imgUrl;
    private String actionName1;
    private String actionName2;
    private String actionUrl1;
    private String actionUrl2;
    private int paymentMoney;
    private int paymentType;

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

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppId() {
        return appId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActionName1() {
        return actionName1;
    }

    public String getActionName2() {
        return actionName2;
    }

    public String getActionUrl1() {
        return actionUrl1;
    }

    public String getActionUrl2() {
        return actionUrl2;
    }

    public int getPaymentMoney() {
        return paymentMoney;
    }

    public int getPaymentType() {
        return paymentType;
    }
}
