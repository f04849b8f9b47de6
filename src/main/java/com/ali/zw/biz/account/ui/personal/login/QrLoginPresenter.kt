/*
 * Sends a scanned QR code with the current access token to the repository, leaving main-thread
 * delivery to the caller.
 */
package com.ali.zw.biz.account.ui.personal.login

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Completable

class QrLoginPresenter {

    private val mRepo = PersonalAccountRepo.getInstance()

    fun login(qrUrl: String): Completable {
        return mRepo.qrLogin(AccountHelper.accessToken, qrUrl)
    }
}
