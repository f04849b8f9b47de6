/*
 * Immutable holder pairing a business number and merchant id with a ticket id.
 */
package com.midanor.zjzwfw.rxdatasource.model

data class ZmCertBizDataH5Bean (
    val bizNO: String,
    val merchantID: String,
    val ticketId: String)
