/*
 * Carries the arguments of one affair between screens; being Serializable, it can travel as an
 * Intent extra, which is how AffairResultActivity reads it under "affair_bundle". The
 * three-argument constructor fills defaults from the matter, while cloneBundle copies every field
 * into a new instance.
 */
package com.ali.zw.biz.affair.bean;

import java.io.Serializable;

/**
 * Description: 传递给事项模块的参数
 */
public class AffairBundle implements Serializable {

    private BaseMatter.Matter matter;

    /**
     * 用于传递事项id，如果有matter对象就不需要这个参数
     */
    private String matterId;

    /**
     * 事项类型，掌上办，跑一次——zsb/pys
     */
    private String matterType;

    /**
     * viewId：页面id，默认取matter的viewId
     */
    private String viewId;

    private String startViewId;
    /**
     * 环境
     * online
     * daily 日常环境
     * staging 预发环境
     */
    private String endpoint;

    /**
     * 流水号，默认取matter的sequenceNo
     */
    private String sequenceNo;

    /**
     * Leaves every field null, including endpoint and startViewId, which only the other
     * constructor defaults.
     */
    public AffairBundle(){}

    public AffairBundle(BaseMatter.Matter matter, String matterId, String matterType){
        this.matter = matter;
        this.matterId = matterId;
        this.matterType = matterType;
        // With no matter, viewId and sequenceNo become empty strings rather than null.
        if(matter != null){
            this.viewId = matter.getViewId();
            this.sequenceNo = matter.getSequenceNo();
        }else{
            this.viewId = "";
            this.sequenceNo = "";
        }
        // Every bundle built through this constructor starts with these two values; callers change
        // them through the setters.
        this.endpoint = "online";
        this.startViewId = "Form";
    }

    /**
     * A shallow copy: the strings are immutable, but the new bundle shares the same Matter object,
     * so changing that matter affects both bundles.
     */
    public AffairBundle cloneBundle(){
        AffairBundle affairBundle = new AffairBundle();
        affairBundle.setMatter(this.matter);
        affairBundle.setMatterId(this.matterId);
        affairBundle.setMatterType(this.matterType);
        affairBundle.setViewId(this.viewId);
        affairBundle.setStartViewId(this.startViewId);
        affairBundle.setEndpoint(this.endpoint);
        affairBundle.setSequenceNo(this.sequenceNo);
        return affairBundle;
    }

    public String getStartViewId() {
        return startViewId;
    }

    public void setStartViewId(String startViewId) {
        this.startViewId = startViewId;
    }

    public BaseMatter.Matter getMatter() {
        return matter;
    }

    public void setMatter(BaseMatter.Matter matter) {
        this.matter = matter;
    }

    public String getMatterId() {
        return matterId;
    }

    public void setMatterId(String matterId) {
        this.matterId = matterId;
    }

    public String getMatterType() {
        return matterType;
    }

    public void setMatterType(String matterType) {
        this.matterType = matterType;
    }

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }
}
