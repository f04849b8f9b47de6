/*
 * Forwards auth-level results to whatever callback GlobalHolder holds when each call arrives, and
 * drops them when none is set.
 */
package com.alibaba.gov.android.login

import com.alibaba.gov.android.api.login.IAuthForLevelCallback
import com.alibaba.gov.android.login.util.GlobalHolder

class WrapperAuthForLevelCallback() : IAuthForLevelCallback {
    /**
     * A null flag makes !! throw before the delegate is reached.
     */
    override fun onSuccess(b: Boolean?) {
        onSuccess(b!!)
    }

    fun onSuccess(b: Boolean) {
        GlobalHolder.sAuthForLevelCallback?.onSuccess(b)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        GlobalHolder.sAuthForLevelCallback?.onError(errorCode, errorMsg)
    }
}
