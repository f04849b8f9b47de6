/*
 * Carries one payment notice: payer, payee, total, due and creation times, and its charge items as
 * BillProjectBean entries.
 */
package com.ali.zw.biz.rxdatasource.model

/**
 * Only expiredTimestamp is typed Any; every other scalar field is a String.
 */
data class BillBean(
        val noticeNo: String,
        val payListNo: String,
        val totalMoney: String,
        val payeeCode: String,
        val expiredPayDate: String,
        val payer: String,
        val makeTimestamp: String,
        val makeTime: String,
        val payeeName: String,
        val isCountOverDue: String,
        val expiredPayTime: String,
        val expiredTimestamp: Any,
        val makeDate: String,
        val project: List<BillProjectBean>

)
