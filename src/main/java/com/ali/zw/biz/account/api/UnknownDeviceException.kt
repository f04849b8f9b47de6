package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException

/**
 * 未知新设备，需要验证手机
 */
class UnknownDeviceException(msg: String?) : ApiException(msg)
