/*
 * Immutable message record: a nested PersonalMsgContentBean plus string title, source, updateTime,
 * type and contentUrl.
 */
package com.ali.zw.biz.rxdatasource.model

data class PersonalMsgBean(
    val content: PersonalMsgContentBean,
    val title: String,
    val source: String,
    val updateTime: String,
    val type: String,
    val contentUrl: String
)
