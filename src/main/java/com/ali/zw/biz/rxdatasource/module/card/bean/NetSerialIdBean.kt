/*
 * Data class holding one nullable voucher id, so callers must handle null.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean

data class NetSerialIdBean(
    val netVoucherId: String?
)
