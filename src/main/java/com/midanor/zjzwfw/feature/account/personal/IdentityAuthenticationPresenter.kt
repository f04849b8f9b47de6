/*
 * Sends a primary identity check to AccountAuthRepo and routes the result to the view on the main
 * thread. The check carries name, id, sex, nation and the current token. Each call to
 * identityAuthentication first clears earlier subscriptions, so only the latest request can report
 * back, and unsubscribe clears them as well. The view's dialog is dismissed on both success and
 * failure before the outcome is shown.
 */
package com.midanor.zjzwfw.feature.account.personal

import com.midanor.zhengwuwang.presenter.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.account.AccountAuthRepo
import com.midanor.zjzwfw.account.api.IdCardConflictException
import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@Deprecated("支持卡证后，这个接口不用了")
class IdentityAuthenticationPresenter(private val mView: IdentityAuthenticationView) : BasePresenter() {
    private val mDisposable: CompositeDisposable = CompositeDisposable()

    private val mRepo: AccountAuthRepo = AccountAuthRepo.getInstance()

    fun identityAuthentication(name: String, id: String, sex: String, nation: String) {
        // Clearing before adding disposes any request still in flight, so a repeated submit yields
        // one result, not two.
        mDisposable.clear()
        mDisposable.add(
            mRepo.primaryIdentityAuth(IdentityAuthenticationBody(name, id, sex, nation, AccountUtil.getTokenOrEmpty(), 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mView.dismissDialog()
                        mView.authSuccess()
                    }, { e ->
                        mView.dismissDialog()

                        if (e is BadTokenException) {
                            mView.reLogin()
                        } else if (e is IdCardConflictException) {
                            // On an ID card conflict, the exception message is parsed with Gson
                            // into FoundAccountOldAccountBean, so that message must hold matching
                            // JSON.
                            val bean = Gson().fromJson(e.message, FoundAccountOldAccountBean::class.java)
                            mView.onIdCardConflict(bean)
                        } else {
                            // Every other error becomes a toast whose text comes from
                            // ExceptionResolver.
                            Tools.showToast(ExceptionResolver.msgFor(e))
                        }
                    }
                )
        )
    }

    override fun unsubscribe() {
        mDisposable.clear()
    }

    interface IdentityAuthenticationView : BaseView {

        fun authSuccess()

        fun reLogin()

        fun onIdCardConflict(bean: FoundAccountOldAccountBean)
    }

}
