/*
 * Holds a voucher ID and its expiry, both kept as strings.
 */
package com.midanor.zjzwfw.rxdatasource.model.card

class NetIdQrCodeOfAlipay(
        val netVoucherId: String,
        // 过期时间
        val expireTime: String
)
