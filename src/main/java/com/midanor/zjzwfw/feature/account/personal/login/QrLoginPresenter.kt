/*
 * Presenter for QR-code login that reports back to its view through QrLoginView. qrLogin and
 * unsubscribe are native, and mDisposable and mRepo are its state.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import com.midanor.zhengwuwang.presenter.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.j2c.enhance.SoLoad371662184

import io.reactivex.disposables.CompositeDisposable

class QrLoginPresenter(private val mView: QrLoginView) : BasePresenter() {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", QrLoginPresenter::class.java)
        }
    }

    /**
     * Collects subscriptions so they can be disposed together; once it is disposed, anything added
     * later is disposed immediately.
     */
    private val mDisposable = CompositeDisposable()

    private val mRepo = PersonalAccountRepo.getInstance()

    external fun qrLogin(qrUrl: String)

    external override fun unsubscribe()


    /**
     * Views implement onLoginSuccess to be told when QR login succeeds.
     */
    interface QrLoginView : BaseView{
        fun onLoginSuccess()
    }
}
