/*
 * Declares a distinct ApiException type whose message may be null.
 */
package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.core.ApiException

class NotFoundNetIdInfoException(msg: String?) : ApiException(msg)
