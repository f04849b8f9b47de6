package com.ali.zw.biz.rxdatasource.model

/**
 * 意见箱的我的反馈
 */
data class UserFeedbackBean(
    val title: String, // 意见箱
    val source: String,
    val updateTime: String,
    val content: UserFeedbackContentBean,
    val type: String
)
