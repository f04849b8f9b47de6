package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.core.ApiException

/**
 * net voucher pwd is wrong Exception
 */
class NetVoucherPwdWrongException(msg: String?) : ApiException(msg)
