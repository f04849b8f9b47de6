/*
 * Manages the account's security questions. It loads candidate questions, saves three
 * question-and-answer pairs, reads back the saved questions and checks answers to the existing
 * ones. Every call sends the access token, read at call time, to the repository and delivers on
 * the main thread.
 */
package com.ali.zw.biz.account.ui.personal.password

import com.ali.zw.biz.account.PersonalAccountRepo
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.model.personal.CheckOldPwdQuestionResultBean
import com.ali.zw.biz.account.model.personal.CheckQuestionAndAnswerBody
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean
import com.ali.zw.biz.account.model.personal.SafePwdQuestionsBean
import com.ali.zw.biz.account.model.personal.SavePwdQuestionBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Description: 设置密保问题
 */
class SecurityQuestionPresenter {

    private val repo = PersonalAccountRepo.getInstance()

    fun initSecurityQuestions(): Single<List<InitPwdQuestionBean>> {
        return repo.initSecurityQuestions(AccountHelper.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * serialnum and setupnum1 default to null, so the plain save call can omit them. When given,
     * they follow the three pairs into SavePwdQuestionBody.
     */
    fun saveQuestionAndAnswer(
        q1: String,
        a1: String,
        q2: String,
        a2: String,
        q3: String,
        a3: String,
        serialnum: String? = null,
        setupnum1: String? = null
    ): Completable {
        // Pairs are passed by position, so swapping arguments would silently attach an answer to
        // the wrong question.
        return repo.saveQuestionAndAnswer(
            SavePwdQuestionBody(q1, a1, q2, a2, q3, a3, serialnum, setupnum1),
            AccountHelper.accessToken
        ).observeOn(AndroidSchedulers.mainThread())
    }

    //我的密保问题
    fun getMyPwdQuestions(): Single<SafePwdQuestionsBean> {
        return repo.getMySecurityQuestions(AccountHelper.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
    }

    //验证旧问题密保问题
    fun checkOldPwdQuestion(
        q1: String,
        a1: String,
        q2: String,
        a2: String,
        q3: String,
        a3: String
    ): Single<CheckOldPwdQuestionResultBean> {
        // Unlike the save body, this one receives only the six strings, with no serial or step
        // value.
        return repo.checkOldPwdQuestion(
            CheckQuestionAndAnswerBody(q1, a1, q2, a2, q3, a3),
            AccountHelper.accessToken
        ).observeOn(AndroidSchedulers.mainThread())
    }

}
