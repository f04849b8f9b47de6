/*
 * BadTokenException subtype for invalid tokens; the message may be null.
 */
package com.midanor.zjzwfw.rxdatasource

class InvalidTokenException(msg: String?) : BadTokenException(msg)
