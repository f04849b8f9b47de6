/*
 * Passes third-party verification results to the callback GlobalHolder holds at call time,
 * dropping them when none is set; the class is open, so subclasses can change this forwarding.
 */
package com.alibaba.gov.android.login

import com.alibaba.fastjson.JSONObject
import com.alibaba.gov.android.api.login.IThirdPartVerifyCallback
import com.alibaba.gov.android.login.util.GlobalHolder

open class WrapperThirdPartVerifyCallback() : IThirdPartVerifyCallback {
    override fun onSuccess(output: JSONObject?) {
        GlobalHolder.sThirdPartVerifyCallback?.onSuccess(output)
    }

    override fun onError(errorCode: String?, errorMsg: String?) {
        GlobalHolder.sThirdPartVerifyCallback?.onError(errorCode, errorMsg)
    }

}
