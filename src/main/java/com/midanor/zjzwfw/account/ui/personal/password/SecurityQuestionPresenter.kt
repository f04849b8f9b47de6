/*
 * Wraps the repository's security-question calls. Each method reads AccountHelper.accessToken at
 * call time and passes it with its arguments, packed into a request body where the call needs one,
 * and delivers results on the Android main thread. The presenter keeps no state beyond the
 * repository singleton, so the methods can be called in any order.
 */
package com.midanor.zjzwfw.account.ui.personal.password

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.personal.CheckOldPwdQuestionResultBean
import com.ali.zw.biz.account.model.personal.CheckQuestionAndAnswerBody
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean
import com.ali.zw.biz.account.model.personal.SafePwdQuestionsBean
import com.ali.zw.biz.account.model.personal.SavePwdQuestionBody
import com.ali.zw.biz.account.helper.AccountHelper
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class SecurityQuestionPresenter {
	private val repo = PersonalAccountRepo.getInstance()

	fun initSecurityQuestions(): Single<List<InitPwdQuestionBean>> = repo.initSecurityQuestions(AccountHelper.accessToken)
			.observeOn(AndroidSchedulers.mainThread())

	/**
	 * serialnum and setupnum1 default to null and go into SavePwdQuestionBody after the three
	 * question/answer pairs, in that order.
	 */
	fun saveQuestionAndAnswer(q1: String, a1: String,
	                          q2: String, a2: String,
	                          q3: String, a3: String,
	                          serialnum: String? = null,
	                          setupnum1: String? = null): Completable = repo.saveQuestionAndAnswer(
			SavePwdQuestionBody(q1, a1,
					q2, a2,
					q3, a3,
					serialnum, setupnum1),
			AccountHelper.accessToken)
			.observeOn(AndroidSchedulers.mainThread())

	fun getMyPwdQuestions(): Single<SafePwdQuestionsBean> = repo.getMySecurityQuestions(AccountHelper.accessToken)
			.observeOn(AndroidSchedulers.mainThread())

	fun checkOldPwdQuestion(q1: String, a1: String,
	                        q2: String, a2: String,
	                        q3: String, a3: String): Single<CheckOldPwdQuestionResultBean> = repo.checkOldPwdQuestion(
			CheckQuestionAndAnswerBody(q1, a1, q2, a2, q3, a3),
			AccountHelper.accessToken)
			.observeOn(AndroidSchedulers.mainThread())
}
