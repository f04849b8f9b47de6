/*
 * Unchecked exception for API failures, carrying an optional message.
 */
package com.ali.zw.biz.account.helper

open class ApiException : RuntimeException {
    constructor(msg : String?) : super(msg)
}
