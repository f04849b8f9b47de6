/*
 * Declares the legal-account operations as RxJava streams. Login and profile lookups emit a
 * LegalInfoBean. Operations with no useful result are Completable and only signal success or an
 * error. Captcha, check-way and answer checks emit a single value. Callers receive failures as
 * stream errors rather than return codes.
 */
package com.ali.zw.biz.account.data.legal

import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.legal.CheckWayBean
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LegalAccountDataSource {
    fun legalLogin(body: LoginBody): Single<LegalInfoBean>
    fun legalUserInfo(token: String): Observable<LegalInfoBean>
    fun checkFrAgentInfo(name: String, number: String): Completable
    fun bindFrAgentInfo(loginName: String, agentName: String, number: String): Completable

    fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable
    fun bindPhone(token: String, newPhone: String, ticket: String): Completable
    fun bindEmail(token: String, newEmail: String, ticket: String): Completable

    /** 忘记密码相关 */
    fun forgetPasswordGetCaptcha(): Single<String>
    fun forgetPasswordCheckCaptcha(inputCaptcha: String, captchaId: String): Completable
    fun getCheckWayForFr(accountName: String): Single<CheckWayBean>
    fun sendCaptchaForFr(captchaType: String, sendTarget: String, functionType: String): Completable
    /**
     * Unlike sendCaptchaForFr, this emits a String instead of completing, so a caller can carry
     * the result into a later call.
     */
    fun checkCaptchaForFr(captchaType: String, captcha: String, sendTarget: String, functionType: String): Single<String>
    fun checkQAForFr(answer: String, account: String): Single<String>
    fun setNewPwdForFr(accountName: String, password: String, ticket: String, optType: String): Completable
}
