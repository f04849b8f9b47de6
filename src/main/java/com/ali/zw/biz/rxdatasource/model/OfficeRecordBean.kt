package com.ali.zw.biz.rxdatasource.model

/**
 * The content field nests an OfficeRecordContentBean rather than plain text.
 */
data class OfficeRecordBean(
    val title: String,
    val source: String,
    val updateTime: String,
    val content: OfficeRecordContentBean,
    val type: String
)
