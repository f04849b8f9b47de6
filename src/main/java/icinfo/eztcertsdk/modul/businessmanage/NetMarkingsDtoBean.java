/*
 * Serializable holder of twenty fields, each a private value with a plain getter and setter that
 * store and return the reference unchanged. Most fields are typed Object, so callers must check or
 * cast whatever a setter or deserializer put there. Only letter, businessLicense, idCardFace and
 * idCardBack are Strings. Implementing Serializable lets an instance be placed in a Bundle or
 * Intent extra.
 */
package icinfo.eztcertsdk.modul.businessmanage;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that id, and instances serialized before the change no longer
 * deserialize.
 */
public class NetMarkingsDtoBean implements Serializable {

    /**
     * Typed Object, so any value type is accepted here without conversion.
     */
    private Object id;
    private Object orderNo;
    private Object markItem;
    /**
     * markBefore and markAfter are stored independently; nothing in this class compares them or
     * fills markIsdiffent.
     */
    private Object markBefore;
    private Object markAfter;
    private Object markIsdiffent;
    private Object markMarkings;
    private Object markDate;
    /**
     * These four fields are the only String-typed ones; the rest accept any object.
     */
    private String letter;
    private String businessLicense;
    private String idCardFace;
    private String idCardBack;
    /**
     * businessName, creditNo, regNumber and deptNo each have a matching History field further
     * down; the two are set separately and never kept in step.
     */
    private Object businessName;
    private Object creditNo;
    private Object regNumber;
    private Object deptNo;
    private Object businessNameHistory;
    private Object creditNoHistory;
    private Object regNumberHistory;
    private Object deptNoHistory;

    public Object getId() {
        return id;
    }

    /**
     * Setters store the reference as given, with no null check or copy, and getters hand back that
     * same reference.
     */
    public void setId(Object id) {
        this.id = id;
    }

    public Object getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Object orderNo) {
        this.orderNo = orderNo;
    }

    public Object getMarkItem() {
        return markItem;
    }

    public void setMarkItem(Object markItem) {
        this.markItem = markItem;
    }

    public Object getMarkBefore() {
        return markBefore;
    }

    public void setMarkBefore(Object markBefore) {
        this.markBefore = markBefore;
    }

    public Object getMarkAfter() {
        return markAfter;
    }

    public void setMarkAfter(Object markAfter) {
        this.markAfter = markAfter;
    }

    /**
     * Returns whatever was stored, not necessarily a Boolean; callers must test its type before
     * treating it as a flag.
     */
    public Object getMarkIsdiffent() {
        return markIsdiffent;
    }

    public void setMarkIsdiffent(Object markIsdiffent) {
        this.markIsdiffent = markIsdiffent;
    }

    public Object getMarkMarkings() {
        return markMarkings;
    }

    public void setMarkMarkings(Object markMarkings) {
        this.markMarkings = markMarkings;
    }

    public Object getMarkDate() {
        return markDate;
    }

    public void setMarkDate(Object markDate) {
        this.markDate = markDate;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getIdCardFace() {
        return idCardFace;
    }

    public void setIdCardFace(String idCardFace) {
        this.idCardFace = idCardFace;
    }

    /**
     * Like the other String fields, this stays null until a setter or deserializer fills it.
     */
    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public Object getBusinessName() {
        return businessName;
    }

    public void setBusinessName(Object businessName) {
        this.businessName = businessName;
    }

    public Object getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(Object creditNo) {
        this.creditNo = creditNo;
    }

    public Object getRegNumber() {
        return regNumber;
    }

    public void setRegNumber(Object regNumber) {
        this.regNumber = regNumber;
    }

    public Object getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(Object deptNo) {
        this.deptNo = deptNo;
    }

    /**
     * Independent of getBusinessName; reading one never falls back to the other.
     */
    public Object getBusinessNameHistory() {
        return businessNameHistory;
    }

    public void setBusinessNameHistory(Object businessNameHistory) {
        this.businessNameHistory = businessNameHistory;
    }

    public Object getCreditNoHistory() {
        return creditNoHistory;
    }

    public void setCreditNoHistory(Object creditNoHistory) {
        this.creditNoHistory = creditNoHistory;
    }

    public Object getRegNumberHistory() {
        return regNumberHistory;
    }

    public void setRegNumberHistory(Object regNumberHistory) {
        this.regNumberHistory = regNumberHistory;
    }

    public Object getDeptNoHistory() {
        return deptNoHistory;
    }

    /**
     * Like every setter here, it accepts null, which simply clears the field.
     */
    public void setDeptNoHistory(Object deptNoHistory) {
        this.deptNoHistory = deptNoHistory;
    }
}
