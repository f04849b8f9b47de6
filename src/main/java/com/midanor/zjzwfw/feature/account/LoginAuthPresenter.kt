/*
 * Runs account verification requests against UserRepo and reports the results on the main thread
 * to whichever SMS or face view is set. Face verification takes two steps: initZm obtains a bizNo
 * and keeps it with the ticket, the view starts the external flow, and then notifyZm sends both
 * values back. All requests share one Disposable, so starting any request cancels the one in
 * flight. unsubscribe cancels the last one.
 */
package com.midanor.zjzwfw.feature.account

import com.midanor.zhengwuwang.presenter.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LoginAuthPresenter : BasePresenter() {
    private val mRepo = UserRepo.getInstance()
    /**
     * Single slot for the current request, replaced by every call below.
     */
    private var mDisposable: Disposable? = null
    /**
     * Set only by a successful initZm and reused by notifyZm.
     */
    private var mBizNo: String? = null
    private var mTicket: String? = null
    var mSmsAuthView: SmsAuthView? = null
    var mFaceAuthView: FaceAuthView? = null

    fun initZm(name: String, idCard: String, ticket: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.deviceLoginZMInit(name, idCard, ticket)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mFaceAuthView?.dismissDialog() }
                .subscribe({
                    mBizNo = it.bizNo
                    mTicket = ticket
                    mFaceAuthView?.startZm(it.bizNo, it.merchantId)
                }, {
                    showErrorMsg(it)
                })
    }

    fun notifyZm() {
        mDisposable?.dispose()
        // Calling this before initZm has succeeded throws NullPointerException from the non-null
        // assertions.
        mDisposable = mRepo.deviceLoginZMNotify(mBizNo!!, mTicket!!)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mFaceAuthView?.dismissDialog() }
                .subscribe({
                    mFaceAuthView?.zmAuthSuccess()
                }, {
                    showErrorMsg(it)
                })
    }

    fun sendSmsCaptcha(ticket: String, phone: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.deviceLoginSendMobileCode(ticket, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mSmsAuthView?.sendCaptchaResult(true)
                }, {
                    showErrorMsg(it)
                    mSmsAuthView?.sendCaptchaResult(false)
                })
    }

    fun validSmsCaptcha(ticket: String, code: String, phone: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.deviceLoginConfirmMobileCode(ticket, code, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mSmsAuthView?.dismissDialog() }
                .subscribe({
                    mSmsAuthView?.smsAuthSuccess()
                }, {
                    showErrorMsg(it)
                })
    }

    override fun unsubscribe() {
        mDisposable?.dispose()
    }

    interface SmsAuthView : BaseView {
        fun sendCaptchaResult(success: Boolean)
        fun smsAuthSuccess()
    }

    interface FaceAuthView : BaseView {
        fun startZm(bizNo: String, merchantID: String)
        fun zmAuthSuccess()
    }
}
