/*
 * Models a matter-detail reply: an envelope of success, errorCode and errorMsg around a Matter
 * held in data. Matter carries the viewId and sequenceNo that AffairBundle copies, along with a
 * list of Next entries, a NoticeMsg and a FlowConfig. Every class is a plain Serializable bean
 * with getters and setters, so the whole graph can be stored in an AffairBundle and sent through
 * an Intent. Nothing here validates or derives values.
 */
package com.ali.zw.biz.affair.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Description:事项详情实体
 */
public class BaseMatter implements Serializable {
    /**
     * When a reply omits them, the unset strings stay null and success stays false.
     */
    private String errorCode;
    private boolean success;
    /**
     * The matter itself; it may be null, and AffairBundle's constructor turns that case into an
     * empty viewId and sequenceNo.
     */
    private Matter data;
    private String errorMsg;

    public Matter getData() {
        return data;
    }

    public void setData(Matter data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Returns the raw flag and does not look at errorCode or data.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * All four nested classes are static, so each can be built or deserialized without an
     * enclosing BaseMatter.
     */
    public static class Matter implements Serializable{
        /**
         * Here data is a plain String, unlike the envelope's data, which is a whole Matter.
         */
        private String viewId, matterName,  sequenceNo, data;
        /**
         * This is null, not an empty list, when never set, so readers must check it before
         * iterating.
         */
        private List<Next> next;
        private NoticeMsg notice;

        private FlowConfig flowConfig;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public NoticeMsg getNotice() {
            return notice;
        }

        public FlowConfig getFlowConfig() {
            return flowConfig;
        }

        public void setFlowConfig(FlowConfig flowConfig) {
            this.flowConfig = flowConfig;
        }

        public void setNotice(NoticeMsg notice) {
            this.notice = notice;
        }

        public String getMatterName() {
            return matterName;
        }

        public void setMatterName(String matterName) {
            this.matterName = matterName;
        }

        public List<Next> getNext() {
            return next;
        }

        public void setNext(List<Next> next) {
            this.next = next;
        }

        public String getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(String sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public String getViewId() {
            return viewId;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }
    }


    /**
     * The four ids are plain strings, and isFinal defaults to false.
     */
    public static class Next implements Serializable{

        private  String currentId,nextId,nextViewId,viewId;
        /**
         * The accessors are isFinal and setFinal, so JavaBean tools see this property as "final"
         * rather than "isFinal".
         */
        private boolean isFinal;



        public String getCurrentId() {
            return currentId;
        }

        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }

        public boolean isFinal() {
            return isFinal;
        }

        public void setFinal(boolean aFinal) {
            isFinal = aFinal;
        }

        public String getNextId() {
            return nextId;
        }

        public void setNextId(String nextId) {
            this.nextId = nextId;
        }

        public String getNextViewId() {
            return nextViewId;
        }

        public void setNextViewId(String nextViewId) {
            this.nextViewId = nextViewId;
        }


        public String getViewId() {
            return viewId;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }
    }



    /**
     * containAgreement defaults to false when absent, and the four strings stay null.
     */
    public static class NoticeMsg implements Serializable{


        private  String confirmTitle;
        private  String agreementTitle;
        private  String agreementContent;
        private  boolean containAgreement;
        private  String message;

        public String getConfirmTitle() {
            return confirmTitle;
        }

        public void setConfirmTitle(String confirmTitle) {
            this.confirmTitle = confirmTitle;
        }

        public String getAgreementTitle() {
            return agreementTitle;
        }

        public void setAgreementTitle(String agreementTitle) {
            this.agreementTitle = agreementTitle;
        }

        public String getAgreementContent() {
            return agreementContent;
        }

        public void setAgreementContent(String agreementContent) {
            this.agreementContent = agreementContent;
        }

        public boolean isContainAgreement() {
            return containAgreement;
        }

        public String getMessage() {
            return message;
        }

        public void setContainAgreement(boolean containAgreement) {
            this.containAgreement = containAgreement;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }


    /**
     * Both flags default to false when the reply omits them.
     */
    public static  class FlowConfig implements Serializable{

        private boolean showHeader;
        private boolean matchUserLatestSequence;


        public boolean isShowHeader() {
            return showHeader;
        }

        public void setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
        }

        public boolean isMatchUserLatestSequence() {
            return matchUserLatestSequence;
        }

        public void setMatchUserLatestSequence(boolean matchUserLatestSequence) {
            this.matchUserLatestSequence = matchUserLatestSequence;
        }
    }
}
