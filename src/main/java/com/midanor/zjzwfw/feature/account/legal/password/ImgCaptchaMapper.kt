package com.midanor.zjzwfw.feature.account.legal.password

import com.j2c.enhance.SoLoad371662184
import io.reactivex.functions.Function

/**
 * Maps one String to another; as an object it is shared across all streams that use it.
 */
internal object ImgCaptchaMapper : Function<String, String> {

    /**
     * Runs on first access to the object, so the library is loaded before apply is reached.
     */
    init {
        // Loads the library that provides the external function bodies
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ImgCaptchaMapper::class.java)
    }

    external override fun apply(resId: String): String

}
