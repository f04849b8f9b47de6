/*
 * ApiException subtype for ID card conflicts; the message may be null.
 */
package com.midanor.zjzwfw.rxdatasource

class IdCardConflictException(msg: String?) : ApiException(msg)
