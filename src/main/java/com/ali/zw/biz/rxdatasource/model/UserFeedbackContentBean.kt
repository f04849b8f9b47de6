/*
 * Carries one feedback item's handling department, text, date, status and reply, all as non-null
 * strings.
 */
package com.ali.zw.biz.rxdatasource.model

data class UserFeedbackContentBean(
    val handleDept: String,
    val cxm: String,
    val title: String,
    val addDate: String,
    val content: String,
    val status: String,
    val replyAdvice: String
)
