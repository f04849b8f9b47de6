package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

/**
 * 未知新设备，需要验证手机
 */
class UnknownDeviceException(msg: String?) : ApiException(msg)
