/*
 * Holds one certificate record: LitePalSupport maps each field to a column, DaoUtils saves and
 * queries it, and fastjson turns lists of it into JSON strings. Several accessors replace null.
 * caName, encCertContent, encSerialNum, SDKVersion and startDate become "" on both read and write;
 * category only on write; and orgCode falls back to uniscid. The fields are public, so assigning
 * them directly skips that null handling.
 */
package com.dao;

import com.alibaba.fastjson.annotation.JSONField;
import com.litepal_n.crud.LitePalSupport;

/**
 * DaoUtils creates rows with save(), changes them with updateAll and removes them with deleteAll;
 * no id field is declared here.
 */
public class DoubleCertInfoBean extends LitePalSupport {
    /**
     * 序列编号
     */
    public String serialNum;//证书的SN
    /**
     * 证书密码
     */
    public String password;
    /**
     * 证书在CA中的编号
     */
    public String certId;
    /**
     * 证书内容
     */
    public String certContent;
    /**
     * 主体名称
     */
    @JSONField(name="CN")
    public String CN;
    /**
     * O, like the fields below without comments, is a plain text column with no logic beyond its
     * getter and setter.
     */
    public String O;
    public String isValid;
    /**
     * 生效日期
     */
    public String effectiveDate;
    /**
     * 过期日期
     */
    public String expiryDate;
    /**
     * 证书所属机构的名称
     */
    public String entName;
    public String yearSerEnd;
    /**
     * 证书所属组织机构的统一社会信用代码
     */
    public String uniscid;
    /**
     * CA商家
     */
    public String caName;
    public String certType;
    /**
     * userType and zwwUserId together pick the rows returned by DaoUtils.queryByAccount and
     * queryListByAccount.
     */
    public String userType;
    public String zwwUserId;
    public String accountId;
    public String operation;
    public String oldCertSn;
    public String encCertContent;
    /**
     * encSerialNum is the lookup value of DaoUtils.queryByEncSerialNum.
     */
    public String encSerialNum;
    public String corpid;
    public String reason;
    /**
     * 是否可以变更
     */
    public String canModify;
    public String canPostpone;
    /**
     * The annotation fixes the JSON key to exactly "SDKVersion", as it does for CN and conName.
     */
    @JSONField(name = "SDKVersion")
    public String SDKVersion;
    @JSONField(name = "conName")
    public String conName;
    /**
     * 证书分类
     */
    public String category;
    /**
     * 单位组织机构代码证号，为空时取统一社会信用代码
     */
    public String orgCode;
    /**
     * 证书开始使用时间
     */
    public String startDate;
    /**
     * standbyOne, standbyTwo and standbyThree have no handling here beyond plain get and set.
     */
    public String standbyOne;
    public String standbyTwo;
    public String standbyThree;

    public String getAccountId() {
        return accountId;
    }

    public String getCN() {
        return CN;
    }

    /**
     * Callers of this getter never see null, but the column itself can still hold null if the
     * field was assigned directly.
     */
    public String getCaName() {
        return caName == null ? "" : caName;
    }

    public String getCanModify() {
        return canModify;
    }

    public String getCanPostpone() {
        return canPostpone;
    }

    public String getCategory() {
        return category;
    }

    public String getCertContent() {
        return certContent;
    }

    public String getCertId() {
        return certId;
    }

    public String getCertType() {
        return certType;
    }

    public String getConName() {
        return conName;
    }

    public String getCorpid() {
        return corpid;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getEncCertContent() {
        // Same null-to-"" rule as getCaName; the matching setter stores "" too.
        return encCertContent == null ? "" : encCertContent;
    }

    public String getEncSerialNum() {
        return encSerialNum == null ? "" : encSerialNum;
    }

    public String getEntName() {
        return entName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getO() {
        return O;
    }

    public String getOldCertSn() {
        return oldCertSn;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrgCode() {
        // Reads uniscid at call time: with orgCode null and uniscid "X1", this returns "X1".
        return orgCode == null ? uniscid : orgCode;
    }

    /**
     * The value depends on how the bean was loaded. It is passed through ApiUtils.a after
     * queryByAccount or queryByEncSerialNum, and left as stored after queryListByAccount.
     */
    public String getPassword() {
        return password;
    }

    public String getReason() {
        return reason;
    }

    public String getSDKVersion() {
        return SDKVersion == null ? "" : SDKVersion;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getStandbyOne() {
        return standbyOne;
    }

    public String getStandbyThree() {
        return standbyThree;
    }

    public String getStandbyTwo() {
        return standbyTwo;
    }

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public String getUniscid() {
        return uniscid;
    }

    public String getUserType() {
        return userType;
    }

    public String getYearSerEnd() {
        return yearSerEnd;
    }

    public String getZwwUserId() {
        return zwwUserId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCN(String cN) {
        this.CN = cN;
    }

    public void setCaName(String caName) {
        // setCaName(null) stores "", so a later save writes an empty string rather than null.
        this.caName = caName == null ? "" : caName;
    }

    public void setCanModify(String canModify) {
        this.canModify = canModify;
    }

    public void setCanPostpone(String canPostpone) {
        this.canPostpone = canPostpone;
    }

    public void setCategory(String category) {
        // Writes "" for null, while getCategory returns the field unchanged, so a null assigned
        // directly still reads back as null.
        this.category = category == null ? "" : category;
    }

    public void setCertContent(String certContent) {
        this.certContent = certContent;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setEncCertContent(String encCertContent) {
        this.encCertContent = encCertContent == null ? "" : encCertContent;
    }

    public void setEncSerialNum(String encSerialNum) {
        this.encSerialNum = encSerialNum == null ? "" : encSerialNum;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setO(String o) {
        this.O = o;
    }

    public void setOldCertSn(String oldCertSn) {
        this.oldCertSn = oldCertSn;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrgCode(String orgCode) {
        // The fallback copies uniscid as it is now, so order matters. setOrgCode(null) before
        // setUniscid("X1") leaves the field null, though getOrgCode still returns "X1".
        this.orgCode = orgCode == null ? uniscid : orgCode;
    }

    public void setPassword(String password) {
        // Stores the value unchanged; DaoUtils.insert and updateByCertSn pass it through
        // ApiUtils.b before writing.
        this.password = password;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSDKVersion(String sDKVersion) {
        this.SDKVersion = sDKVersion == null ? "" : sDKVersion;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setStandbyOne(String standbyOne) {
        this.standbyOne = standbyOne;
    }

    public void setStandbyThree(String standbyThree) {
        this.standbyThree = standbyThree;
    }

    public void setStandbyTwo(String standbyTwo) {
        this.standbyTwo = standbyTwo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate == null ? "" : startDate;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setYearSerEnd(String yearSerEnd) {
        this.yearSerEnd = yearSerEnd;
    }

    public void setZwwUserId(String zwwUserId) {
        this.zwwUserId = zwwUserId;
    }
}
