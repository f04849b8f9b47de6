/*
 * ApiException subclass forwarding a nullable message, so callers can catch this case separately.
 */
package com.ali.zw.biz.rxdatasource

import com.ali.zw.biz.account.helper.ApiException

class NotFoundNetIdInfoException(msg: String?) : ApiException(msg)
