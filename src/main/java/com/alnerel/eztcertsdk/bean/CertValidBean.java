/*
 * Carries the outcome of checking a local certificate, held as strings with accessors. The flags
 * valid, canModify and canPostpone are Strings, and their is-prefixed getters return that String
 * rather than a boolean, so callers must compare text. A field that was never set reads as null.
 */
package com.alnerel.eztcertsdk.bean;

/**
 * 本地证书校验
 */

public class CertValidBean {

    public String category;
    public String certSn;
    public String reason;
    public String valid;
    public String yearSerEnd;
    public String canModify;
    public String canPostpone;
    public String operation;

    public String getCategory() {
        return category;
    }

    public String getCertSn() {
        return certSn;
    }

    public String getOperation() {
        return operation;
    }

    public String getReason() {
        return reason;
    }
    public String getYearSerEnd() {
        return yearSerEnd;
    }
    /**
     * Returns the raw String, which is null when unset rather than false.
     */
    public String isCanModify() {
        return canModify;
    }
    public String isCanPostpone() {
        return canPostpone;
    }
    public String isValid() {
        return valid;
    }
    public void setCanModify(String canModify) {
        this.canModify = canModify;
    }
    public void setCanPostpone(String canPostpone) {
        this.canPostpone = canPostpone;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setCertSn(String certSn) {
        this.certSn = certSn;
    }
    public void setOperation(String operation) {
        this.operation = operation;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setValid(String valid) {
        this.valid = valid;
    }
    public void setYearSerEnd(String yearSerEnd) {
        this.yearSerEnd = yearSerEnd;
    }
}
