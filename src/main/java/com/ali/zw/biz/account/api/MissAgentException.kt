package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException

/**
 * An ApiException subtype, so generic API error handling still catches it.
 */
class MissAgentException(msg: String?) : ApiException(msg) {
}
