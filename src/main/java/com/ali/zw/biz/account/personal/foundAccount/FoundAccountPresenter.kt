/*
 * Wraps the repository calls of the found-account flow. initZm, notifyZm and notifyAlipayAuth
 * return streams observed on the main thread for the caller to subscribe to. resetPassword and
 * resetPhone subscribe themselves and report to mPasswordView or mModifyPhoneView, which the
 * caller sets beforehand. Both share mDisposable, so starting either cancels whichever request is
 * still pending, and unsubscribe cancels it too.
 */
package com.ali.zw.biz.account.personal.foundAccount

import android.content.Context

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.personal.FoundAccountZMValidBean
import com.ali.zw.biz.account.model.personal.RetrieveAccountChangePhoneBody
import com.ali.zw.biz.account.model.personal.RetrieveAccountSetPassBody
import com.ali.zw.biz.common.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.ali.zw.framework.tools.AccountUtil
import com.midanor.alibabalib.ZmCertHelper

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

class FoundAccountPresenter : BasePresenter() {
    var mPasswordView: PasswordView? = null
    /**
     * Set by the modify-phone fragment; while it is null, results are dropped, but errors still go
     * to showErrorMsg.
     */
    var mModifyPhoneView: ModifyPhoneView? = null

    private val mRepo = PersonalAccountRepo.getInstance()
    /**
     * One slot shared by resetPassword and resetPhone, so only the latest of those requests can
     * report back.
     */
    private var mDisposable: Disposable? = null

    fun initZm(serialNum: String, context: Context): Single<ZmCertBizDataBean> {
        val token = AccountUtil.getTokenOrEmpty()
        val metaInfo = ZmCertHelper.getMetaInfo(context)
        return mRepo.retrieveAccountInitZhima(token, serialNum, metaInfo)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun notifyZm(bizNo: String, serialNum: String): Single<FoundAccountZMValidBean> {
        return mRepo.retrieveAccountSyncZhimaResult(AccountUtil.getTokenOrEmpty(),
                bizNo, serialNum).observeOn(AndroidSchedulers.mainThread())
    }

    fun notifyAlipayAuth(authCode: String, serialNum: String): Single<String> {
        return mRepo.retrieveAccountByAlipay(AccountUtil.getTokenOrEmpty(), authCode, serialNum)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun resetPassword(password: String, serialnum: String, setupnum1: String) {
        // Cancels an earlier request first, so repeated taps leave a single active call.
        mDisposable?.dispose()
        mDisposable = mRepo.retrieveAccountSetPwd(
                RetrieveAccountSetPassBody(
                        token = AccountUtil.getTokenOrEmpty(),
                        password = password,
                        passwordConfirm = password,
                        serialnum = serialnum,
                        setupnum1 = setupnum1
                )
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mPasswordView?.dismissDialog()
                    // The emitted string is handed on as the serial that the next step needs.
                    mPasswordView?.resetSuccess(it)
                }, {
                    mPasswordView?.dismissDialog()
                    showErrorMsg(it)
                })
    }

    fun resetPhone(replace:Boolean, serialnum: String, setupnum2: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.retrieveAccountChangePhone(
                RetrieveAccountChangePhoneBody(
                        token = AccountUtil.getTokenOrEmpty(),
                        serialnum = serialnum,
                        isedit = "1".takeIf { replace } ?: "0" ,
                        setupnum2 = setupnum2
                )

        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    mModifyPhoneView?.dismissDialog()
                    mModifyPhoneView?.setPhoneSuccess()
                }, {
                    // The dialog is closed on both the success and the error path before anything
                    // else runs.
                    mModifyPhoneView?.dismissDialog()
                    showErrorMsg(it)
                })
    }

    override fun unsubscribe() {
        // The field is kept, and disposing an already disposed Disposable has no effect.
        mDisposable?.dispose()
    }


    interface PasswordView : BaseView {
        fun resetSuccess(modifySerialNum: String)

    }

    interface ModifyPhoneView : BaseView {
        fun setPhoneSuccess()
    }
}
