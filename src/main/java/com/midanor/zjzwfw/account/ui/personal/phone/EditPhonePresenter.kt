/*
 * Wraps the two phone-binding steps. sendSmsCaptcha asks the repository to send an SMS code to the
 * number, and bind then submits the number with that code. Both results arrive on the main thread.
 */
package com.midanor.zjzwfw.account.ui.personal.phone

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.personal.ResetPhoneBody
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

class EditPhonePresenter {
	private val repo = PersonalAccountRepo.getInstance()

	fun sendSmsCaptcha(phone: String): Completable = repo.bindPhoneSendSmsCaptcha(
			phone,
			AccountHelper.accessToken)
			.observeOn(AndroidSchedulers.mainThread())

	/**
	 * Unlike sendSmsCaptcha, the token travels inside ResetPhoneBody. The Maybe can complete empty
	 * with no point-task bean.
	 */
	fun bind(phone: String, captcha: String): Maybe<AccountPointTaskBean> = repo.bindPhone(
			ResetPhoneBody(
					phone,
					captcha,
					AccountHelper.accessToken))
			.observeOn(AndroidSchedulers.mainThread())
}
