/*
 * BadTokenException subtype, so handlers of that base type catch it too.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.BadTokenException

class InvalidLoginException(msg: String?) : BadTokenException(msg)
