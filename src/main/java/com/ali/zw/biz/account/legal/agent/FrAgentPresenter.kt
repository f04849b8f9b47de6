/*
 * Runs the legal account repository's agent-information check and bind requests and reports
 * success through optional callbacks. Each request first clears the shared CompositeDisposable.
 * Starting a check or a bind therefore drops any request still pending, so only one is tracked at
 * a time. Results arrive on the Android main thread, and failures become a toast rather than a
 * callback.
 */
package com.ali.zw.biz.account.legal.agent

import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.common.BasePresenter
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.framework.tools.Tools
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FrAgentPresenter : BasePresenter() {
    private val mDisposable = CompositeDisposable()
    private val mRepo = LegalAccountRepo.getInstance()
    /**
     * Both callbacks are nullable, so a success with no callback set is silently dropped.
     */
    var checkResultCallback: FrAgentView.CheckResultCallback? = null
    var bindResultCallback: FrAgentView.BindResultCallback? = null

    fun checkAgentInfo(name: String, number: String) {
        // Clearing disposes the earlier check or bind, so its result never arrives.
        mDisposable.clear()
        mDisposable.add(mRepo.checkFrAgentInfo(name, number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    checkResultCallback?.checkPass()
                }, {
                    // Errors never reach the callback; the user only sees the message
                    // ExceptionResolver maps from the throwable.
                    Tools.showToast(ExceptionResolver.msgFor(it))
                }))
    }

    fun bindAgentInfo(loginName: String, name: String, number: String) {
        mDisposable.clear()
        mDisposable.add(mRepo.bindFrAgentInfo(loginName, name, number)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    bindResultCallback?.bindPass()
                }, {
                    Tools.showToast(ExceptionResolver.msgFor(it))
                }))
    }

    /**
     * clear, unlike dispose, leaves the container usable, so new requests still work after
     * unsubscribing.
     */
    override fun unsubscribe() {
        mDisposable.clear()
    }

    interface FrAgentView {
        interface CheckResultCallback {
            fun checkPass()
        }

        interface BindResultCallback {
            fun bindPass()
        }
    }
}
