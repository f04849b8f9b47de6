/*
 * Changes the legal account's bound phone in two steps: send an SMS captcha, then check it and
 * bind the new number, with results observed on the main thread.
 */
package com.ali.zw.biz.account.ui.legal.phone

import com.ali.zw.biz.account.LegalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class EditLegalPhonePresenter {

    private val repo: LegalAccountRepo = LegalAccountRepo.getInstance()

    fun sendSmsCaptcha(phone: String): Completable {
        return repo.editPhoneSendCaptcha(phone).observeOn(AndroidSchedulers.mainThread())
    }

    fun bindNewPhone(newPhone: String, captcha: String): Completable {
        // The value emitted by the captcha check becomes the third argument of the bind call, so
        // binding runs only after a successful check.
        return repo.editPhoneCheckCaptcha(newPhone, captcha)
                .flatMapCompletable { repo.editPhoneDoBind(AccountHelper.accessToken, newPhone, it) }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
