/*
 * Abstract ApiException subtype: only concrete subclasses can be thrown, and catching this type
 * covers all of them.
 */
package com.midanor.zjzwfw.core

abstract class BadTokenException(msg: String?) : ApiException(msg)
