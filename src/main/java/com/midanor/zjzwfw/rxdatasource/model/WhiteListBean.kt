/*
 * Immutable data holder for one whitelist entry, with equals, hashCode and copy generated from its
 * five fields.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class WhiteListBean (
        val createTime: String,
        val deleted: Int,
        val id: Int,
        val modifyTime: String,
        val url: String)
