/*
 * Sends one primary identity-authentication request built from the entered name, ID number, sex
 * and nation, plus the current token and a fixed 1, and reports the outcome to the view on the
 * main thread. On either outcome the dialog is dismissed first. Errors then split three ways: a
 * bad token asks for re-login, an ID-card conflict becomes an old-account bean, and anything else
 * becomes a toast. A single CompositeDisposable holds the pending request, and both a new call and
 * unsubscribe clear it.
 */
package com.ali.zw.biz.account.personal

import com.ali.zw.biz.account.AccountAuthRepo
import com.ali.zw.biz.account.api.IdCardConflictException
import com.ali.zw.biz.account.helper.BadTokenException
import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.ali.zw.biz.common.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.account.FoundAccountOldAccountBean
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.Tools
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

@Deprecated(message = "支持卡证后，这个接口不用了")
class IdentityAuthenticationPresenter(private val mView: IdentityAuthenticationView) : BasePresenter() {

    override fun unsubscribe() {
        // Clearing disposes the pending request, so no callback reaches a view that has gone away.
        mDisposable.clear()
    }

    private val mDisposable = CompositeDisposable()
    private val mRepo = AccountAuthRepo.getInstance()

    fun identityAuthentication(name: String, id: String, sex: String, nation: String) {
        // Dropping any earlier request first means only the latest call can dismiss the dialog or
        // report a result, even if the user submits twice.
        mDisposable.clear()
        mDisposable.add(mRepo.primaryIdentityAuth(
                IdentityAuthenticationBody(
                        name, id, sex,
                        nation, AccountUtil.getTokenOrEmpty(), 1
                )
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    mView.dismissDialog()
                    mView.authSuccess()
                }, Consumer {
                    mView.dismissDialog()
                    // Only two exception types get their own handling; any other failure falls
                    // through to the toast built by ExceptionResolver.
                    when(it) {
                        is BadTokenException -> {
                            mView.reLogin()
                        }
                        is IdCardConflictException -> {
                            // For this exception the message text is parsed as JSON describing the
                            // account that already holds the ID card, and that bean is handed to
                            // the view.
                            mView.onIdCardConflict(Gson().fromJson(it.message, FoundAccountOldAccountBean::class.java))
                        }
                        else -> {
                            Tools.showToast(ExceptionResolver.msgFor(it))
                        }
                    }
                }))
    }

    interface IdentityAuthenticationView : BaseView{

        /**
         * 登录过期，请重新登录
         */
        fun reLogin()

        /**
         * 认证成功
         */
        fun authSuccess()

        /**
         * 认证接口返回身份证号已经在其他账号绑定
         */
        fun onIdCardConflict(bean: FoundAccountOldAccountBean)
    }
}
