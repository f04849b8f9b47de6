/*
 * Distinct ApiException subtype, catchable by its own type; its message may be null.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

class IdCardConflictException(msg: String?) : ApiException(msg)
