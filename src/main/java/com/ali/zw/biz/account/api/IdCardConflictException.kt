/*
 * Subclass of ApiException that adds no members and forwards msg.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.helper.ApiException

class IdCardConflictException(msg: String?) : ApiException(msg) {
}
