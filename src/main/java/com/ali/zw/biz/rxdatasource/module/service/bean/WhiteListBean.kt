/*
 * Holds one whitelist record: a URL with its id, deletion flag and two timestamps.
 */
package com.ali.zw.biz.rxdatasource.module.service.bean

data class WhiteListBean(
    val createTime: String,
    val deleted: Int,
    val id: Int,
    val modifyTime: String,
    val url: String
)
