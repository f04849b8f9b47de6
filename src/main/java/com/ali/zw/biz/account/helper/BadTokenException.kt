/*
 * Abstract ApiException subtype for expired tokens, thrown only through concrete subclasses.
 */
package com.ali.zw.biz.account.helper

/**
 * token 过期
 */
abstract class BadTokenException : ApiException {
    constructor(msg : String?) : super(msg)
}
