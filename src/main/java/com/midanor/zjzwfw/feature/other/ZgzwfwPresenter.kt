/*
 * Checks and confirms Zgzwfw registration using the current account's access token, with results
 * delivered on the main thread. checkStatus leaves subscribing to the caller, while
 * notifyConfirmed subscribes immediately.
 */
package com.midanor.zjzwfw.feature.other

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ZgzwfwPresenter {

    private val repo = PersonalAccountRepo.getInstance()

    fun checkStatus(): Single<Boolean> {
        return repo.checkZgzwfwRegistered(AccountHelper.accessToken)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Success and error are both ignored. The caller receives the Disposable so it can cancel the
     * request.
     */
    fun notifyConfirmed(): Disposable {
        return repo.confirmRegisterZgzwfw(AccountHelper.accessToken, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { }, Consumer { })
    }
}
