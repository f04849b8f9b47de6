/*
 * Separate ApiException subtype with a nullable message for type-based handling.
 */
package com.midanor.zjzwfw.account.api

import com.midanor.zjzwfw.core.ApiException

class RetrievePhoneCaptchaWrongException(msg: String?) : ApiException(msg)
