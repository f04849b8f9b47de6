/*
 * ApiException subtype that callers can catch by type; its message may be null.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

class MissAgentException(msg: String?) : ApiException(msg)
