/*
 * ApiException subtype carrying a nullable message; handlers can test its type.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

class RetrievePhoneTooOftenException(msg: String?) : ApiException(msg)
