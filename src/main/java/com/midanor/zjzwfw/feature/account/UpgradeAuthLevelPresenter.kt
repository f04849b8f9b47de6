/*
 * Drives the account-authentication upgrade through UserRepo: an Alipay auth-code check, plus a
 * two-call ZmCert flow that first fetches biz data to start certification and then reports its
 * result. All three requests share one mDisposable, so starting any request cancels whichever one
 * is still running, and unsubscribe cancels the last. Results reach the attached view on the main
 * thread, and the view's dialog is dismissed in doFinally. An IdCardConflictException carries the
 * conflicting old account as JSON in its message, which is parsed into a
 * FoundAccountOldAccountBean for the view. If a view is not set, its callbacks are skipped
 * silently.
 */
package com.midanor.zjzwfw.feature.account

import com.midanor.zhengwuwang.presenter.BasePresenter
import com.midanor.zhengwuwang.presenter.BaseView
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.core.ApiException
import com.midanor.zjzwfw.rxdatasource.IdCardConflictException
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertSyncBody
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class UpgradeAuthLevelPresenter : BasePresenter() {

    /**
     * Singleton repository that performs the network calls for all three requests.
     */
    private val mRepo: UserRepo = UserRepo.getInstance()

    /**
     * Each view must be assigned before its request starts; every callback uses a safe call.
     */
    var mAlipayAuthView: AlipayAuthView? = null
    var mZmCertView: ZmCertView? = null

    /**
     * Holds the single request in flight across all three methods.
     */
    private var mDisposable: Disposable? = null

    fun notifyApipayAuthCode(authCode: String) {
        // Disposing first keeps a late result of an earlier request, from either flow, from
        // reaching a view.
        mDisposable?.dispose()
        mDisposable = mRepo.alipayAuth(AccountUtil.getTokenOrEmpty(), authCode)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mAlipayAuthView?.dismissDialog() }
                .subscribe({
                    mAlipayAuthView?.onAlipayAuthPass()
                }, { throwable ->
                    if (throwable is IdCardConflictException) {
                        mAlipayAuthView?.run {
                            val gson = Gson()
                            // The conflict exception's message is the JSON form of the existing
                            // account that already owns this ID card.
                            val foundAccountOldAccountBean: FoundAccountOldAccountBean = gson.fromJson(throwable.message!!, object : TypeToken<FoundAccountOldAccountBean>() {

                            }.type)
                            alipayAuthonIdCardConflict(foundAccountOldAccountBean)
                        }
                    } else {
                        showErrorMsg(throwable)
                    }
                })
    }

    /**
     * First ZmCert step: on success the view receives bizNo and merchantId to launch
     * certification.
     */
    fun getZmCertBizData(name: String, cardNumber: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.getZmCertBizData(ZmCertBizDataBody(name, cardNumber,
                1, AccountUtil.getTokenOrEmpty(), 1))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mZmCertView?.dismissDialog() }
                .subscribe({ bizDataBean ->
                    mZmCertView?.startZmCert(bizDataBean.bizNo, bizDataBean.merchantId)
                }, { throwable ->
                    if (throwable is IdCardConflictException) {
                        mZmCertView?.run {
                            val gson = Gson()
                            // Same JSON parsing as the Alipay branch, done here with a Class
                            // instead of a TypeToken.
                            val foundAccountOldAccountBean: FoundAccountOldAccountBean = gson.fromJson(throwable.message, FoundAccountOldAccountBean::class.java)
                            onIdCardConflict(foundAccountOldAccountBean)
                        }
                    } else {
                        showErrorMsg(throwable)
                    }
                })
    }

    /**
     * Second ZmCert step, called with the bizNo from getZmCertBizData once certification returns.
     */
    fun notifyZmCertifyResult(name: String, cardNumber: String, bizNo: String) {
        mDisposable?.dispose()
        mDisposable = mRepo.notifyZmCertifyResult(ZmCertSyncBody(name, cardNumber,
                bizNo, AccountUtil.getTokenOrEmpty()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { mZmCertView?.dismissDialog() }
                .subscribe({
                    mZmCertView?.syncZmCertStatus(true)
                }, { throwable ->
                    if (throwable is ApiException) {
                        mZmCertView?.syncZmCertStatus(false)
                    } else {
                        showErrorMsg(throwable)
                    }
                })
    }

    /**
     * Callbacks for the Alipay path; a conflict hands over the existing account.
     */
    interface AlipayAuthView : BaseView {
        fun onAlipayAuthPass()
        fun alipayAuthonIdCardConflict(bean: FoundAccountOldAccountBean)
    }

    /**
     * Callbacks for the ZmCert path, one per stage: start, conflict, final status.
     */
    interface ZmCertView : BaseView {
        fun startZmCert(bizNO: String, merchantID: String)
        fun onIdCardConflict(bean: FoundAccountOldAccountBean)
        fun syncZmCertStatus(isSuccess: Boolean)
    }

    override fun unsubscribe() {
        mDisposable?.dispose()
    }
}
