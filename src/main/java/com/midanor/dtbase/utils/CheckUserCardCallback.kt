/*
 * Request callback for CommonInfo results whose success and failure handlers are native, working
 * with the stored SheBaoUtil and zjsbk string.
 */
package com.midanor.dtbase.utils

import com.midanor.dtdataengine.bean.CommonInfo
import com.midanor.dtdataengine.info.ErrorMessage
import com.midanor.dtdataengine.inter.IRequestCallback
import com.j2c.enhance.SoLoad371662184

class CheckUserCardCallback(private val util: SheBaoUtil, private val zjsbk: String) : IRequestCallback<CommonInfo> {
    external override fun onFetchSuccess(data: CommonInfo)

    /**
     * A failure can come with a null errorMessage.
     */
    external override fun onFetchFail(errorMessage: ErrorMessage?)

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CheckUserCardCallback::class.java)
        }
    }
}
