/*
 * Another BadTokenException subtype, matched by its own type or by the base.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.BadTokenException

class InvalidTokenException(msg: String?) : BadTokenException(msg)
