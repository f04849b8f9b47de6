package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException

/**
 * 找回密码，短信验证码错误次数过多
 */
class RetrievePhoneCaptchaWrongException(msg: String?) : ApiException(msg)
