/*
 * Runs two device-login verification flows through repository calls and reports each result to a
 * view on the Android main thread. In the face flow, initZm gets a bizNo and url, stores them with
 * the ticket, and hands them to the view to start face verification; notifyZm later reports the
 * outcome using those stored values. In the SMS flow, sendSmsCaptcha and validSmsCaptcha send and
 * check a captcha for a ticket and phone. All four requests share one Disposable, so starting any
 * request cancels the one still pending. Each callback skips a view field that is null.
 */
package com.ali.zw.biz.account.loginauth

import android.content.Context

import com.ali.zw.biz.account.AccountAuthRepo
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.common.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.midanor.alibabalib.ZmCertHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class LoginAuthPresenter : BasePresenter() {
    private val mRepo: AccountAuthRepo = AccountAuthRepo.getInstance()
    /**
     * Holds only the latest request; each call disposes it before replacing it, so at most one
     * request is live at a time.
     */
    private var mDisposable: Disposable? = null

    var mSmsAuthView: SmsAuthView? = null
    var mFaceAuthView: FaceAuthView? = null

    /**
     * mTicket and mBizNo are set only when initZm succeeds; until then they are null.
     */
    private var mTicket: String? = null
    private var mBizNo: String? = null


    fun initZm(name: String, idCard: String, ticket: String, context: Context) {
        // Cancels any earlier request so its callbacks cannot reach the view after this one
        // starts.
        mDisposable?.dispose()
        mDisposable = mRepo.deviceLoginInitZhima(name, idCard, ticket, ZmCertHelper.getMetaInfo(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ZmCertBizDataBean> {
                    override fun accept(t: ZmCertBizDataBean) {
                        mFaceAuthView?.dismissDialog()
                        // Stores the bizNo and ticket for notifyZm, which needs both to sync the
                        // result.
                        mBizNo = t.bizNo
                        mTicket = ticket
                        mFaceAuthView?.startZm(t.bizNo, t.url)
                    }

                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        mFaceAuthView?.dismissDialog()
                        showErrorMsg(t)
                    }

                })
    }

    fun notifyZm() {
        mDisposable?.dispose()
        // Must follow a successful initZm; otherwise mBizNo or mTicket is null and the !! throws
        // NullPointerException.
        mDisposable = mRepo.deviceLoginSyncZhimaResult(mBizNo!!, mTicket!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action {
                    override fun run() {
                        mFaceAuthView?.dismissDialog()
                        mFaceAuthView?.zmAuthSuccess()
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        mFaceAuthView?.dismissDialog()
                        showErrorMsg(t)
                    }
                })
    }

    fun sendSmsCaptcha(ticket: String, phone: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.deviceLoginSendSmsCaptcha(ticket, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action {
                    override fun run() {
                        mSmsAuthView?.sendCaptchaResult(true)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        // Failure still reports false so the view can reset its resend state.
                        showErrorMsg(t)
                        mSmsAuthView?.sendCaptchaResult(false)
                    }
                })
    }

    fun validSmsCaptcha(ticket: String, code: String, phone: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.deviceLoginValidSmsCaptcha(ticket, code, phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action {
                    override fun run() {
                        mSmsAuthView?.dismissDialog()
                        mSmsAuthView?.smsAuthSuccess()
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        mSmsAuthView?.dismissDialog()
                        showErrorMsg(t)
                    }
                })

    }

    /**
     * Disposes whichever request is pending; the view fields stay set.
     */
    override fun unsubscribe() {
        mDisposable?.dispose()
    }


    interface FaceAuthView : BaseView {
        fun startZm(bizNo: String, url: String)
        fun zmAuthSuccess()
    }

    interface SmsAuthView : BaseView {
        fun sendCaptchaResult(success: Boolean)
        fun smsAuthSuccess()
    }

}
