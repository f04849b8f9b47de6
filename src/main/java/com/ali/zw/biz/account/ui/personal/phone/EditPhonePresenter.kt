/*
 * Wraps the shared account repository's phone-binding calls: sending an SMS captcha to a number,
 * then submitting that number with the captcha, each switched to the Android main thread for
 * delivery.
 */
package com.ali.zw.biz.account.ui.personal.phone

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.ResetPhoneBody

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class EditPhonePresenter {

    private val repo = PersonalAccountRepo.getInstance()

    fun sendSmsCaptcha(phone: String): Completable =
        repo.bindPhoneSendSmsCaptcha(phone, AccountHelper.accessToken)
            .observeOn(AndroidSchedulers.mainThread())

    fun bind(
        phone: String,
        captcha: String
    ): Maybe<AccountPointTaskBean> =
        repo.bindPhone(ResetPhoneBody(phone, captcha, AccountHelper.accessToken))
            .observeOn(AndroidSchedulers.mainThread())

}
