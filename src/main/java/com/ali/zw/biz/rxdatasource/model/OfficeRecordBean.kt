package com.ali.zw.biz.rxdatasource.model

/**
 * The content field nests a UserFeedbackContentBean rather than plain text.
 */
data class OfficeRecordBean(
    val title: String,
    val source: String,
    val updateTime: String,
    val content: UserFeedbackContentBean,
    val type: String
)
