package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException

/**
 * 手机号已注册异常
 */
class PhoneRegisteredException(msg: String?) : ApiException(msg)
