/*
 * Holds one banner or message record as a plain mutable bean: each field is read and written
 * through a matching getter and setter, with no checks or conversions. equals and hashCode rest on
 * just three fields, id, createTime and imgUrl. Two records that differ only in titles, payment
 * details, app names or links therefore count as the same.
 */
package com.midanor.dtview.bean;

import android.text.TextUtils;

import java.util.List;

public class BannerAndMsgInfo {

    /**
     * Until a setter runs, each field keeps its Java default: null for the strings and the list, 0
     * for the ints.
     */
    private String imgUrl;
    private String messageType;
    private String createTime;
    private int bannerType;
    private String contentTitle;
    private int deleted;
    private int id;
    private String modifyTime;
    private String pageInfoId;
    private int provinceLevel;
    private String remark;
    private String url;
    private int urlType;
    private String actionName1;
    private String actionName2;
    private String actionUrl1;
    private String actionUrl2;
    private String appIcon;
    private String appIconBack;
    private String appId;
    private String appIdBack;
    private String appName;
    private String appNameBack;
    private String contentUrl;
    private int currentProcess;
    private String folder;
    private String origin;
    private String paymentExplain;
    private int paymentMoney;
    private String paymentObject;
    private String paymentTime;
    private int paymentType;
    private String process;
    private String serialNumber;
    private String text;
    private String timePoint;
    private String title;
    /**
     * Stored and returned as the same list object; the getter and setter neither copy it nor
     * replace null with an empty list.
     */
    private List<String> processList;


    public String getImgUrl() {
        return imgUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from an explicit 0; the same holds for
     * every int getter here.
     */
    public int getBannerType() {
        return bannerType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getDeleted() {
        return deleted;
    }

    /**
     * id is one of the three fields used by equals and hashCode.
     */
    public int getId() {
        return id;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPageInfoId() {
        return pageInfoId;
    }

    public int getProvinceLevel() {
        return provinceLevel;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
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

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppIconBack() {
        return appIconBack;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppIdBack() {
        return appIdBack;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppNameBack() {
        return appNameBack;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getCurrentProcess() {
        return currentProcess;
    }

    public String getFolder() {
        return folder;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPaymentExplain() {
        return paymentExplain;
    }

    public int getPaymentMoney() {
        return paymentMoney;
    }

    public String getPaymentObject() {
        return paymentObject;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public String getProcess() {
        return process;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getText() {
        return text;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<String> getProcessList() {
        return processList;
    }

    /**
     * Changing imgUrl, createTime or id on an object already kept in a hash-based set or map
     * changes its hash code, so the object may no longer be found there.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * createTime is compared by exact text in equals, and null matches only null.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    /**
     * id is an equality key, so the same hash-based collection rule as for imgUrl applies.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPageInfoId(String pageInfoId) {
        this.pageInfoId = pageInfoId;
    }

    public void setProvinceLevel(int provinceLevel) {
        this.provinceLevel = provinceLevel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public void setActionName1(String actionName1) {
        this.actionName1 = actionName1;
    }

    public void setActionName2(String actionName2) {
        this.actionName2 = actionName2;
    }

    public void setActionUrl1(String actionUrl1) {
        this.actionUrl1 = actionUrl1;
    }

    public void setActionUrl2(String actionUrl2) {
        this.actionUrl2 = actionUrl2;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppIconBack(String appIconBack) {
        this.appIconBack = appIconBack;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppIdBack(String appIdBack) {
        this.appIdBack = appIdBack;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppNameBack(String appNameBack) {
        this.appNameBack = appNameBack;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCurrentProcess(int currentProcess) {
        this.currentProcess = currentProcess;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPaymentExplain(String paymentExplain) {
        this.paymentExplain = paymentExplain;
    }

    public void setPaymentMoney(int paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public void setPaymentObject(String paymentObject) {
        this.paymentObject = paymentObject;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProcessList(List<String> processList) {
        this.processList = processList;
    }


    @Override
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any fields.
        if (this == obj) {
            return true;
        }
        // instanceof makes null and other types unequal; an instance of a subclass can still
        // match.
        if (obj instanceof BannerAndMsgInfo) {
            BannerAndMsgInfo msgInfo = (BannerAndMsgInfo) obj;
            // The ids must match first. Then createTime and imgUrl are compared with
            // TextUtils.equals, which treats two nulls as equal and null against any string, even
            // an empty one, as unequal.
            if (this.id == msgInfo.getId()) {
                // Reads imgUrl directly from the other object's field, which gives the same value
                // as its getter.
                if (TextUtils.equals(this.createTime, msgInfo.getCreateTime()) && TextUtils.equals(this.imgUrl, msgInfo.imgUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals with the usual multiply-by-31 step, counting null
        // as 0, so equal objects get equal codes. For example, id 5 with both strings null gives
        // 31 * (31 * 5 + 0) + 0 = 4805.
        int result = id;
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        return result;
    }
}
