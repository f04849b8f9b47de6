/*
 * Declares an RxJava Consumer of String bound to one ForgetLegalPwdPresenter; its accept body is
 * native, and its library loads in the companion init before the first instance exists.
 */
package com.midanor.zjzwfw.feature.account.legal.password

import com.j2c.enhance.SoLoad371662184
import io.reactivex.functions.Consumer

internal class ImgCaptchaConsumer(private val presenter: ForgetLegalPwdPresenter) : Consumer<String> {

    companion object {
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ImgCaptchaConsumer::class.java)
        }
    }

    external override fun accept(captchaId: String)

}
