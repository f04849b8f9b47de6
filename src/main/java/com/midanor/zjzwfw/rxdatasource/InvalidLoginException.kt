/*
 * BadTokenException subtype for invalid logins; the message may be null.
 */
package com.midanor.zjzwfw.rxdatasource

class InvalidLoginException(msg: String?) : BadTokenException(msg)
