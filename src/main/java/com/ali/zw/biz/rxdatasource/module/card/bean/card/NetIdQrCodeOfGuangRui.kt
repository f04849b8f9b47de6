/*
 * Plain class carrying one read-only string, baseCode, with identity equality.
 */
package com.ali.zw.biz.rxdatasource.module.card.bean.card

class NetIdQrCodeOfGuangRui(
    //网证二维码转换的qrcode
    val baseCode: String
)
