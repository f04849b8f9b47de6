/*
 * RxJava Consumer of Throwable bound to a QrLoginPresenter, so it can receive error signals; its
 * native accept handles each Throwable passed in.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import com.j2c.enhance.SoLoad371662184

import io.reactivex.functions.Consumer

internal class QrLoginPresenterQrLogin2<T>(private val presenter: QrLoginPresenter) : Consumer<Throwable> {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", QrLoginPresenterQrLogin2::class.java)
        }
    }

    override external fun accept(p0: Throwable)
}
