/*
 * Bundles user profile strings (auth level, head status, audited head picture, avatar, nick name)
 * with four lists of messages, notices, news banners and breaking news, typed with the data
 * engine's beans. Every field starts null and is set and read through plain accessors without
 * copying or null checks. Callers must therefore handle a missing list or string.
 */
package com.midanor.dtview.bean;

import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.midanor.dtdataengine.bean.MessageInfoBean;
import com.midanor.dtdataengine.bean.NewsBannerInfo;
import com.midanor.dtdataengine.bean.NoticeInfo;

import java.util.List;

public class HomeMsgInfo {
    /**
     * The profile values are kept as strings, so any numeric or coded meaning is left to the code
     * that reads them.
     */
    private String authLevel;
    private String headStatus;
    private String auditHeadpic;
    private String avatarUrl;
    private String nickName;
    private List<MessageInfoBean> msgInfo;
    private List<NoticeInfo.DataBean> noticeInfoList;
    private List<NewsBannerInfo.DataBean> newsBannerInfoList;

    /**
     * Like the other lists, this is stored as the caller's own object; changing that list after
     * setBreakingNewsList also changes what getBreakingNewsList returns.
     */
    private List<BreakingNewsInfo.DataBean> breakingNewsList;

    /**
     * Returns null until setNoticeInfoList has been called.
     */
    public List<NoticeInfo.DataBean> getNoticeInfoList() {
        return noticeInfoList;
    }

    public void setNoticeInfoList(List<NoticeInfo.DataBean> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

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
