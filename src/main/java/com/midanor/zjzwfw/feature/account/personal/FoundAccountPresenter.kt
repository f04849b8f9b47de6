/*
 * Runs the account-recovery network calls on UserRepo, each with the current token, and delivers
 * results on the Android main thread. Results go to whichever of three optional view callbacks
 * fits the call. Only one request is tracked at a time: every method first disposes mDisposable,
 * so starting a new call cancels the one still running. Each chain's doFinally dismisses the
 * caller's loading dialog after success, error or disposal, and errors go to showErrorMsg. Views
 * attach by setting the public view fields, and unsubscribe cancels whatever is pending.
 */
package com.midanor.zjzwfw.feature.account.personal

import com.midanor.zhengwuwang.presenter.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBean
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountZMValidBean
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountChangePhoneBody
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountSetPassBody
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class FoundAccountPresenter : BasePresenter() {
    var mAuthView: AuthView? = null
    var mPasswordView: PasswordView? = null
    var mModifyPhoneView: ModifyPhoneView? = null


    /**
     * Shared by every request method and by unsubscribe. A call made while another is in flight
     * replaces it, and the older chain's doFinally still runs on disposal.
     */
    private var mDisposable: Disposable? = null
    private val mRepo = UserRepo.getInstance()

    fun initZm(serialNum: String) {
        mDisposable?.dispose()
        // On success, hands the response's bizNo and merchantId to startZm.
        mDisposable = mRepo.retrieveAccountZMInit(AccountUtil.getTokenOrEmpty(), serialNum).observeOn(AndroidSchedulers.mainThread())
                .doFinally { mAuthView?.dismissDialog() }
                .subscribe({ item: ZmCertBizDataBean -> mAuthView?.startZm(item.bizNo, item.merchantId) }, { showErrorMsg(it) })
    }

    fun notifyZm(bizNo: String, serialNum: String) {
        mDisposable?.dispose()
        // On success, passes the setupnum1 field of the validation result to passAuth.
        mDisposable = mRepo.retrieveAccountZMValid(AccountUtil.getTokenOrEmpty(), bizNo, serialNum)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mAuthView?.dismissDialog() }
                .subscribe({ item: FoundAccountZMValidBean -> mAuthView?.passAuth(item.setupnum1) }, { showErrorMsg(it) })
    }

    fun notifyAlipayAuth(authCode: String, serialNum: String) {
        mDisposable?.dispose()
        // Here the emitted value itself is the serial number handed to passAuth.
        mDisposable = mRepo.retrieveAccountAlipayValid(AccountUtil.getTokenOrEmpty(), authCode, serialNum).observeOn(AndroidSchedulers.mainThread())
                .doFinally { mAuthView?.dismissDialog() }
                .subscribe({ mAuthView?.passAuth(it) }, { showErrorMsg(it) })
    }

    //重设密码接口
    fun resetPassword(password: String, serialnum: String, setupnum1: String) {
        mDisposable?.dispose()
        // The single password argument fills both password fields of the request body.
        mDisposable = mRepo.retrieveAccountSetPass(RetrieveAccountSetPassBody(AccountUtil.getTokenOrEmpty(), password, password, serialnum, setupnum1))
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { mPasswordView?.dismissDialog() }
            .subscribe({ mPasswordView?.resetSuccess(it) }, { showErrorMsg(it) })
    }

    //更换绑定手机号接口
    /**
     * @param resetPhone 0：否 1：是
     */
    fun resetPhone(resetPhone: Boolean, serialnum: String, setupnum2: String) {
        mDisposable?.dispose()
        // The Boolean is sent as "1" for true and "0" for false. The fragment passes its modify
        // serial number as setupnum2, so a skip sends the same serials with "0".
        mDisposable = mRepo.retrieveAccountChangePhone(
            RetrieveAccountChangePhoneBody(
                AccountUtil.getTokenOrEmpty(), serialnum, if(resetPhone) "1" else "0", setupnum2
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                    mModifyPhoneView?.dismissDialog()
                }
            .subscribe(
                { mModifyPhoneView?.setPhoneSuccess() },
                { showErrorMsg(it) })

    }

    /**
     * Disposes only the current request; the view fields stay set.
     */
    override fun unsubscribe() {
        mDisposable?.dispose()
    }

    interface AuthView : BaseView {
        fun startZm(bizNo: String, merchantID: String)
        fun passAuth(passSerialNum: String)
    }

    interface PasswordView: BaseView {
        fun resetSuccess(modifySerialNum: String)
    }

    interface ModifyPhoneView: BaseView {
        fun setPhoneSuccess()
    }
}
