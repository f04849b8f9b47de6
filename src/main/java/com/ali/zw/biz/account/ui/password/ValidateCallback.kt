/*
 * Reports a passed validation step; type defaults to empty.
 */
package com.ali.zw.biz.account.ui.password

interface ValidateCallback {
    fun onValidateSuccess(nextStepNum: String, type: String = "")
}
