/*
 * RxJava Action bound to a QrLoginPresenter; an Action runs with no arguments, the shape RxJava
 * uses for completion callbacks.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import com.j2c.enhance.SoLoad371662184

import io.reactivex.functions.Action

internal class QrLoginPresenterQrLogin1(private val presenter: QrLoginPresenter) : Action {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", QrLoginPresenterQrLogin1::class.java)
        }
    }

    override external fun run()
}
