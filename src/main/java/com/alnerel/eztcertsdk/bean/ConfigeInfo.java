/*
 * Holds a user's identity, service URLs and per-operation values as public String fields with
 * accessors, and can be seeded from an APIConfigeInfo. The copying constructor takes only ten
 * identity and session values. The URL fields, optionType, categoryBh, businessParams, faceResult
 * and scanResult stay null until a setter fills them. It implements Serializable, so any field
 * added must also be serializable for that to keep working.
 */
package com.alnerel.eztcertsdk.bean;

import com.alnerel.eztcertsdk.config.APIConfigeInfo;

import java.io.Serializable;

public class ConfigeInfo implements Serializable {
    public String frMobile;
    public String frUserId;
    public String frName;
    public String frIdNum;
    public String userType;
    public String optionType;
    /**
     * Upper-case fields hold service URLs; only their setters fill them, never the copying
     * constructor.
     */
    public String  LINKSGOOD;
    public String  ZJZWFW;
    public String  VERIFICATIONURL;
    public String  BASECERTURL;
    public String categoryBh;
    public String accountId;
    public String businessParams;
    public String faceResult;
    public String scanResult;
    public String realLevel;//可信等级
    public String userUniqueId;//联连 唯一id
    public String ticket;
    public String deviceId;


    public String getAccountId() {
        return accountId;
    }

    public String getBASECERTURL() {
        return BASECERTURL;
    }

    public String getBusinessParams() {
        return businessParams;
    }

    public String getCategoryBh() {
        return categoryBh;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getFaceResult() {
        return faceResult;
    }

    public String getFrIdNum() {
        return frIdNum;
    }

    public String getFrMobile() {
        return frMobile;
    }

    public String getFrName() {
        return frName;
    }

    public String getFrUserId() {
        return frUserId;
    }

    public String getLINKSGOOD() {
        return LINKSGOOD;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getRealLevel() {
        return realLevel;
    }

    public String getScanResult() {
        return scanResult;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getVERIFICATIONURL() {
        return VERIFICATIONURL;
    }

    public String getZJZWFW() {
        return ZJZWFW;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setBASECERTURL(String BASECERTURL) {
        this.BASECERTURL = BASECERTURL;
    }

    public void setBusinessParams(String businessParams) {
        this.businessParams = businessParams;
    }

    public void setCategoryBh(String categoryBh) {
        this.categoryBh = categoryBh;
    }

    public void setFaceResult(String faceResult) {
        this.faceResult = faceResult;
    }

    public void setFrIdNum(String frIdNum) {
        this.frIdNum = frIdNum;
    }

    public void setFrMobile(String frMobile) {
        this.frMobile = frMobile;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public void setFrUserId(String frUserId) {
        this.frUserId = frUserId;
    }

    public void setLINKSGOOD(String LINKSGOOD) {
        this.LINKSGOOD = LINKSGOOD;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setRealLevel(String realLevel) {
        this.realLevel = realLevel;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public void setVERIFICATIONURL(String VERIFICATIONURL) {
        this.VERIFICATIONURL = VERIFICATIONURL;
    }

    public void setZJZWFW(String ZJZWFW) {
        this.ZJZWFW = ZJZWFW;
    }

    /**
     * Leaves every field null so the caller can fill it through setters.
     */
    public ConfigeInfo() {
    }

    /**
     * Copies values that APIConfigeInfo exposes through getters, and apiConfigeInfo must be
     * non-null or the first read throws NullPointerException. Unset source values copy as null:
     * accountId and userUniqueId, for example, stay null unless EZTOptionApi has already written
     * them onto the source after its account lookup.
     */
    public ConfigeInfo(APIConfigeInfo apiConfigeInfo){
        this.frMobile =apiConfigeInfo.getFrMobile();
        this.frUserId = apiConfigeInfo.getFrUserId();
        this.frName = apiConfigeInfo.getFrName();
        this.frIdNum = apiConfigeInfo.getFrIdNum();
        this.userType = apiConfigeInfo.getUserType();
        this.accountId = apiConfigeInfo.getAccountId();
        // The source getter is spelled getUserUniquerId, and it returns that object's userUniqueId
        // field.
        this.userUniqueId = apiConfigeInfo.getUserUniquerId();
        this.ticket = apiConfigeInfo.getTicket();
        this.realLevel = apiConfigeInfo.getRealLevel();
        this.deviceId = apiConfigeInfo.getDeviceId();
    }
}
