/*
 * Holds the homepage message data in one object: message and notice lists, breaking-news and
 * headline banner lists, plus the user's authentication level, avatar review status, avatar,
 * nickname and avatar under review. It has no logic. Each setter stores the reference it is given
 * and each getter returns it, so callers share the same list instances.
 */
package com.ali.zw.biz.homepage.holder.bean;

import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.midanor.dtdataengine.bean.MessageInfoBean;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;

import java.util.List;

public class HomeMsgInfo {


    private List<MessageInfoBean> msgInfo; // 消息信息中的消息

    private List<NoticeInfo.DataBean> noticeInfoList; // 消息信息中的消息

    public List<NoticeInfo.DataBean> getNoticeInfoList() {
        return noticeInfoList;
    }

    public void setNoticeInfoList(List<NoticeInfo.DataBean> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
    }

    private String authLevel; //0: 用户没有认证 1：初级认证 2：高级认证
    private String headStatus; //0: 新提交，1：审核通过，2：审核不通过 null: 表示未申请

    /**
     * Levels are kept as strings, so callers compare against "0", "1" or "2" rather than numbers,
     * and they get null if nothing was set.
     */
    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    private String avatarUrl;   //用户在公安总线中的头像编号

    private String nickName;    //昵称


    /*当用户在头像中级认证审核中时，通过该AuditHeadPic字段获取用户的审核头像信息*/

    private String auditHeadpic;    //模拟头像认证中的头像信息

    /**
     * A null result is a meaningful state, meaning no avatar application was made, not missing
     * data.
     */
    public String getHeadStatus() {
        return headStatus;
    }

    public String getAuditHeadpic() {
        return auditHeadpic;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public void setAuditHeadpic(String auditHeadpic) {
        this.auditHeadpic = auditHeadpic;
    }

    private List<BreakingNewsInfo.DataBean> breakingNewsList;    //快讯信息实体类
    private List<NewsBannerInfo.DataBean> newsBannerInfoList;    //头条滚动的那些图片

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public List<MessageInfoBean> getMsgInfo() {
        return msgInfo;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMsgInfo(List<MessageInfoBean> msgInfo) {
        this.msgInfo = msgInfo;
    }


    public void setBreakingNewsList(List<BreakingNewsInfo.DataBean> breakingNewsList) {
        this.breakingNewsList = breakingNewsList;
    }

    /**
     * Every list getter returns null until its matching setter runs, because no field is given an
     * empty-list default.
     */
    public List<BreakingNewsInfo.DataBean> getBreakingNewsList() {
        return breakingNewsList;
    }

    public void setNewsBannerInfoList(List<NewsBannerInfo.DataBean> newsBannerInfoList) {
        this.newsBannerInfoList = newsBannerInfoList;
    }

    public List<NewsBannerInfo.DataBean> getNewsBannerInfoList() {
        return newsBannerInfoList;
    }
}
