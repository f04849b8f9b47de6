/*
 * Pairs one banner ExhibitionBean with a list of notice entries so both travel together as one
 * value. The fields are package-private, so classes in this package can read them without the
 * accessors.
 */
package com.ali.zw.biz.homepage.holder.bean;

import com.midanor.dtdataengine.bean.ExhibitionBean;
import com.midanor.dtdataengine.bean.NoticeInfo;

import java.util.List;

public class HotSpotBannerBean {


    ExhibitionBean bannnerExhibitionBean;

    List<NoticeInfo.DataBean> noticeInfoList; // 消息信息中的消息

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
