/*
 * Describes one certificate row of a search result, and SearchEntityBean uses it for both its
 * received and its receivable lists. A row has the enterprise name and credit code, the business
 * serial number, the corpid, the certificate name and category, the price and end date, and the
 * reason the certificate can't be reissued. Flags tell whether it can be reissued, reissued for
 * free or newly applied for, and whether it is in service. Every String getter returns an empty
 * string in place of null, so views can show a field directly. Each boolean stays false when it is
 * never set.
 */
package icinfo.eztcertsdk.modul.search;

import java.io.Serializable;

/**
 * 已领证书列表
 */

public class ReceivedListBean implements Serializable{
    private String entName;//企业名称
    private String uniscid;//企业统一社会信用代码
    private String businessCode;//业务流水号
    private String corpid;//企业标识corpid
    private String certName;//证书名称
    private String category;//证书类别
    private boolean makeUp;//证书是否可补办
    /**
     * This field is read by isFree and written by setFree. Unlike EntNewDataBean, there is no
     * isIsFree pair here.
     */
    private boolean isFree;//证书是否可免费补办
    private boolean applyNew;//是否可申请新证书
    private String categoryBh;//证书类别编号
    private boolean inService;//证书是否在服务期内
    /**
     * The price is kept as text, unlike the int fee in EntNewDataBean, so an unset price reads as
     * an empty string rather than 0.
     */
    private String fee;//证书价格
    private String endDate;//证书到期日
    /**
     * When no reason is set, its getter gives an empty string, so an absent reason shows as blank
     * text.
     */
    private String reason;//不可补办原因

    public String getEntName() {
        return entName==null?"":entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getUniscid() {
        return uniscid==null?"":uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getBusinessCode() {
        return businessCode==null?"":businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public String getCorpid() {
        return corpid==null?"":corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getCertName() {
        return certName==null?"":certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCategory() {
        return category==null?"":category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isMakeUp() {
        return makeUp;
    }

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isApplyNew() {
        return applyNew;
    }

    public void setApplyNew(boolean applyNew) {
        this.applyNew = applyNew;
    }

    public String getCategoryBh() {
        return categoryBh==null?"":categoryBh;
    }

    public void setCategoryBh(String categoryBh) {
        this.categoryBh = categoryBh;
    }

    public boolean isInService() {
        return inService;
    }

    public void setInService(boolean inService) {
        this.inService = inService;
    }

    public String getFee() {
        return fee==null?"":fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getEndDate() {
        return endDate==null?"":endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getReason() {
        return reason==null?"":reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
