/*
 * Immutable record entry pairing title, source, update time and type strings with a nested
 * OfficeRecordContentBean.
 */
package com.midanor.zjzwfw.rxdatasource.model

import com.ali.zw.biz.rxdatasource.model.OfficeRecordContentBean

data class OfficeRecordBean constructor(
    val title : String,
    val source : String,
    val updateTime : String,
    val content : OfficeRecordContentBean,
    val type : String
)
