/*
 * A sealed subtype of ApiException, so only declarations in the same module and package may extend
 * it.
 */
package com.midanor.zjzwfw.rxdatasource

sealed class BadTokenException(msg: String?) : ApiException(msg)
