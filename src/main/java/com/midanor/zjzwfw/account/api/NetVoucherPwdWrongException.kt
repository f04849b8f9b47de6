/*
 * Distinct ApiException subtype with a nullable message, matchable by its type.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

class NetVoucherPwdWrongException(msg: String?) : ApiException(msg)
