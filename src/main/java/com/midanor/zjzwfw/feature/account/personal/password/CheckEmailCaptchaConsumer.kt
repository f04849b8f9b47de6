package com.midanor.zjzwfw.feature.account.personal.password

import com.j2c.enhance.SoLoad371662184
import io.reactivex.functions.Consumer

/**
 * A shared object, so every stream that uses it reaches the same consumer.
 */
internal object CheckEmailCaptchaConsumer : Consumer<String> {

    init {
        // Loads the library that provides the external function bodies
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CheckEmailCaptchaConsumer::class.java)
    }

    /**
     * External body; it receives the email captcha string.
     */
    external override fun accept(captcha: String)

}
