/*
 * Holds the details of one enterprise certificate: its serial number, container id and category
 * number, the enterprise and certificate names and credit codes, the handling operator's name, id
 * and phone, whether it is free, in service or can be modified, its end date, corpId and price.
 * Only the serial number, container id and category number getters turn a null field into an empty
 * string. Every other String getter returns the field as stored, null included. The booleans stay
 * false and the fee stays 0 until set.
 */
package icinfo.eztcertsdk.modul.certchange;

/**
 * 主体信息
 */

public class EntNewDataBean {
    private String serialNum;//序列号
    private String containerId;//容器id
    /**
     * Both isFree/setFree and isIsFree/setIsFree read and write this one field, so a value set
     * through either pair is seen through the other.
     */
    private boolean isFree;//是否免费
    private String categoryBh;//证书类别编号
    private String uniscid;//统一社会信用代码
    private String entName;//企业名称
    private String certName;//证书名称
    private String certUniscid;//证书统一社会信用代码
    private String operator;//经办人
    private String operatorId;//经办人证件号
    private String operatorPhone;//经办人手机号
    private boolean canModify;//经办信息是否可变更
    private boolean inService;//证书是否在服务期内
    private String endDate;//证书到期日
    private String corpid;//证书corpId
    /**
     * The price is a whole number and stays 0 if it is never set, so 0 alone does not tell an
     * unset price from a zero price.
     */
    private int fee;//证书价格

    public String getSerialNum() {
        // A null field becomes an empty string, so callers can concatenate it or call equals on it
        // without a null check.
        return serialNum==null?"":serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getContainerId() {
        return containerId==null?"":containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getCategoryBh() {
        return categoryBh==null?"":categoryBh;
    }

    public void setCategoryBh(String categoryBh) {
        this.categoryBh = categoryBh;
    }

    public String getUniscid() {
        // Unlike the serial number getter, this returns null when the code was never set.
        return uniscid;
    }

    public void setUniscid(String uniscid) {
        this.uniscid = uniscid;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertUniscid() {
        return certUniscid;
    }

    public void setCertUniscid(String certUniscid) {
        this.certUniscid = certUniscid;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorPhone() {
        return operatorPhone;
    }

    public void setOperatorPhone(String operatorPhone) {
        this.operatorPhone = operatorPhone;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }

    public boolean isIsFree() {
        return isFree;
    }

    public void setIsFree(boolean isFree) {
        this.isFree = isFree;
    }

    public boolean isInService() {
        return inService;
    }

    public void setInService(boolean inService) {
        this.inService = inService;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
