/*
 * Describes one charge line of a bill, with amount, count, unit, standard and start date all kept
 * as strings.
 */
package com.ali.zw.biz.rxdatasource.model

data class BillProjectBean(
        val chitCode: String,
        val paymentRadio: String,
        val startCalcDate: String,
        val chMoney: String,
        val chitName: String,
        val chargeStandard: String,
        val isExistsOverDue: String,
        val metricUnit: String,
        val chCount: String
)
