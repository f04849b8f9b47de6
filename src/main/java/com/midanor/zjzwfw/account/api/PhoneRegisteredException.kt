/*
 * ApiException subtype with a nullable message, kept separate for catch-by-type handling.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

class PhoneRegisteredException(msg: String?) : ApiException(msg)
