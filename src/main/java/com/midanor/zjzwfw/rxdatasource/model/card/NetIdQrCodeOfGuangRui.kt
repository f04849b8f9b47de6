package com.midanor.zjzwfw.rxdatasource.model.card

/**
 * 广睿平台二维码请求返回的 baseCode
 */
class NetIdQrCodeOfGuangRui(
        val baseCode: String
)
