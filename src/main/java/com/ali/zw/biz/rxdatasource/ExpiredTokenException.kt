/*
 * Token-expiry error raised by toData and maybeData, typed as a BadTokenException.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.account.helper.BadTokenException

class ExpiredTokenException(msg: String?): BadTokenException(msg)
