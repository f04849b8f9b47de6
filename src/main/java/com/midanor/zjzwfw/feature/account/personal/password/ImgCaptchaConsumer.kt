/*
 * Declares an RxJava Consumer of ImageCaptchaBean that keeps the ForgetPwdPresenter it was built
 * with; accept is native, and its library loads in the companion init before the first instance is
 * created.
 */
package com.midanor.zjzwfw.feature.account.personal.password

import com.ali.zw.biz.account.model.personal.ImageCaptchaBean
import com.j2c.enhance.SoLoad371662184
import io.reactivex.functions.Consumer

internal class ImgCaptchaConsumer(private val presenter: ForgetPwdPresenter) : Consumer<ImageCaptchaBean> {

    companion object {
        init {
            // Loads the library that provides the external function bodies
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ImgCaptchaConsumer::class.java)
        }
    }

    external override fun accept(bean: ImageCaptchaBean)

}
