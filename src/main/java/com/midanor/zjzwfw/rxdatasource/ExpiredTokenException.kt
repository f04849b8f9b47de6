package com.midanor.zjzwfw.rxdatasource

import com.midanor.zjzwfw.core.BadTokenException

/**
 * token过期时的Exception
 */
class ExpiredTokenException(msg: String?)
    : BadTokenException(msg)
