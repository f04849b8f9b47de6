package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException

/**
 * 找回密码，短信验证码发送太过频繁
 */
class RetrievePhoneTooOftenException(msg: String?) : ApiException(msg)
