/*
 * Holds one social card record. Name and ID card number are set in the constructor. Every other
 * field is public and set directly, and the getters return the fields unchanged.
 */
package com.ali.zw.biz.certificate.data;

public class SocialCardBean {

    /**
     * Starts at 1 unless changed; orderCount starts at 0 and the string fields at null.
     */
    public int bizType = 1;

    public String name;

    public String idCard;
    public String licenseId;
    public String signNo;
    public String socialCardId;
    public String number;
    public String thirdId;
    public int orderCount;
    public String feedbackUrl;

    public SocialCardBean(String name, String idCard) {
        this.name = name;
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getBizType() {
        return bizType;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getSocialCardId() {
        return socialCardId;
    }

    public String getNumber() {
        return number;
    }

    public String getThirdId() {
        return thirdId;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }
}
