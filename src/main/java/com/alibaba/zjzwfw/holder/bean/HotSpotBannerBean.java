/*
 * A plain holder that pairs a list of notice entries with one exhibition bean, read and written
 * through getters and setters, with no checks or copying.
 */
package com.alibaba.zjzwfw.holder.bean;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.NoticeInfo;

import java.util.List;

public class HotSpotBannerBean {
    List<NoticeInfo.DataBean> noticeInfoList;
    /**
     * Set and returned as given, so it can be null until the setter runs.
     */
    ExhibitionBean bannnerExhibitionBean;

    public List<NoticeInfo.DataBean> getNoticeInfoList() {
        return noticeInfoList;
    }

    public void setNoticeInfoList(List<NoticeInfo.DataBean> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
    }

    public ExhibitionBean getBannnerExhibitionBean() {
        return bannnerExhibitionBean;
    }

    public void setBannnerExhibitionBean(ExhibitionBean bannnerExhibitionBean) {
        this.bannnerExhibitionBean = bannnerExhibitionBean;
    }
}
