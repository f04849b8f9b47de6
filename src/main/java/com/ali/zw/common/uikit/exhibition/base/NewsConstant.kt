package com.ali.zw.common.uikit.exhibition.base

/**
 * 新闻公告TAG类型
 */
object NewsConstant {
    /**
     * 新闻
     */
    const val TYPE_NEWS = "news"
    /**
     * 公告
     */
    const val TYPE_ANNOUNCE = "announce"
    /**
     * 消息
     */
    const val TYPE_MESSAGE = "message"

    /**
     * 点击头像
     */
    const val CLICK_TAG_AVATAR = 0
    /**
     * 点击消息
     */
    const val CLICK_TAG_MSG = 1
    /**
     * 点击二维码
     */
    const val CLICK_TAG_QR_CODE = 2
    /**
     * 点击政务服务
     */
    const val CLICK_TAG_GOV = 3
    /**
     * 点击新闻动态
     */
    const val CLICK_TAG_NEWS = 4
    /**
     * 点击公告动态
     */
    const val CLICK_TAG_NOTICE = 5
}
