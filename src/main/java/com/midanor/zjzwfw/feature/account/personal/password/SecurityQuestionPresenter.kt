/*
 * Security-question flows for a personal account, all implemented natively: fetching the question
 * list, saving three question-answer pairs, reading the account's saved questions, and submitting
 * three pairs through checkOldPwdQuestion.
 */
package com.midanor.zjzwfw.feature.account.personal.password

import com.midanor.zjzwfw.account.PersonalAccountRepo
import com.ali.zw.biz.account.model.personal.CheckOldPwdQuestionResultBean
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean
import com.ali.zw.biz.account.model.personal.SafePwdQuestionsBean
import com.j2c.enhance.SoLoad371662184

import io.reactivex.Completable
import io.reactivex.Single

class SecurityQuestionPresenter {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", SecurityQuestionPresenter::class.java)
        }
    }

    external fun initSecurityQuestions(): Single<List<InitPwdQuestionBean>>

    external fun saveQuestionAndAnswer(q1: String, a1: String, q2: String, a2: String, q3: String, a3: String, serialnum: String? = null, setupnum1: String? = null): Completable

    external fun getMyPwdQuestions(): Single<SafePwdQuestionsBean>

    /**
     * A Single emits exactly one CheckOldPwdQuestionResultBean or an error, and never completes
     * empty.
     */
    external fun checkOldPwdQuestion(q1: String, a1: String, q2: String, a2: String, q3: String, a3: String): Single<CheckOldPwdQuestionResultBean>


    private val repo: PersonalAccountRepo = PersonalAccountRepo.getInstance()
}
