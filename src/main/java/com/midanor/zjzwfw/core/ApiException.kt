/*
 * Base unchecked exception for API failures; it is open so subtypes can narrow it, and the message
 * may be null.
 */
package com.midanor.zjzwfw.core

open class ApiException(msg: String?) : RuntimeException(msg)
