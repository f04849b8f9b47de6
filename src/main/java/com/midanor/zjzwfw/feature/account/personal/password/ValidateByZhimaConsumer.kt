package com.midanor.zjzwfw.feature.account.personal.password

import com.j2c.enhance.SoLoad371662184
import io.reactivex.functions.Consumer

/**
 * A shared object; its init loads the library on first access.
 */
internal object ValidateByZhimaConsumer : Consumer<String> {

    init {
        // Loads the library that provides the external function bodies
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ValidateByZhimaConsumer::class.java)
    }

    /**
     * External body; it receives the bizNo string.
     */
    external override fun accept(bizNo: String)

}
