/*
 * ApiException subclass that only forwards its nullable message, adding no fields.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.account.helper.ApiException

class NetVoucherPwdWrongException(msg: String?) : ApiException(msg)
