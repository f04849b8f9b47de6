package com.midanor.zjzwfw.feature.analysis

/**
 * Values are the literal Chinese labels that get recorded, so editing one changes the reported
 * name.
 */
object BoothName {
    /** 应用市场, 服务分类 */
    const val MARKET_OTHER = "服务分类"
    /** 应用市场, 政务君推荐 */
    const val MARKET_RECOMMEND = "政务君推荐"
    /** 应用市场, 猜你喜欢 */
    const val MARKET_MAY_LIKE = "猜你喜欢"
    /** 我的, 个人订阅 */
    const val USER_SUBSCRIBE = "个人订阅"
    /** 内部, 应用详情 */
    const val INNER = "应用详情"
}
