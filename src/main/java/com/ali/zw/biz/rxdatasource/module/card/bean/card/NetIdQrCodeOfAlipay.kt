/*
 * Plain holder of two read-only strings; expireTime is kept as text, not parsed.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

class NetIdQrCodeOfAlipay(
    //网证二维码转换的qrcode
    val netVoucherId: String,
    //二维码token的失效时间
    val expireTime: String
)
