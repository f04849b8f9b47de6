/*
 * Type identifiers compared against the "type" field of configured share items and used to pick a
 * default service class.
 */
package com.alibaba.gov.android.share.common.helper;

public class ShareType {

    public static final String TYPE_WECHAT_ShARE = "WeChatShare";
    public static final String TYPE_WEIBO_SHARE = "WeiboShare";
    public static final String TYPE_WECHAT_MOMENTS_SHARE = "WeChatMomentsShare";
    public static final String TYPE_DING_TALK_SHARE = "DingTalkShare";
    public static final String TYPE_COPY_LINK_SHARE = "CopyLinkShare";
}
