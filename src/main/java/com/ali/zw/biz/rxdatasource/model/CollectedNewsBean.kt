package com.ali.zw.biz.rxdatasource.model

/**
 * 新闻收藏
 */
data class CollectedNewsBean(
    val id: Int,
    val userId: String,
    val url: String,
    val title: String,
    val origin: String,
    val createAt: String,
    val modifyAt: String,
    val deleted: Int,
    val type: String
)
