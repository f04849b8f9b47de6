/*
 * Receives the outcome of a request typed to CommonInfo, with both success and failure handled
 * natively. It keeps the SheBaoUtil and zjsbk it was built with.
 */
package com.midanor.dtbase.utils

import com.midanor.dtdataengine.bean.CommonInfo
import com.midanor.dtdataengine.info.ErrorMessage
import com.midanor.dtdataengine.inter.IRequestCallback
import com.j2c.enhance.SoLoad371662184

class BindSocialCardCallback(private val util: SheBaoUtil, private val zjsbk: String): IRequestCallback<CommonInfo> {
    external override fun onFetchSuccess(data: CommonInfo)

    /**
     * errorMessage is nullable, so a failure may arrive without any message.
     */
    external override fun onFetchFail(errorMessage: ErrorMessage?)

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BindSocialCardCallback::class.java)
        }
    }
}
