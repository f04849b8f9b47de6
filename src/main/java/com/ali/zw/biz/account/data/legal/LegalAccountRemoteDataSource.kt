/*
 * Implements LegalAccountDataSource by copying each call's arguments into a string map or request
 * body and sending it through ChoreService or LegalAccountService. Each reply is reshaped with
 * ApiTransformers: skipData turns payload-free calls into Completables, toData extracts a value,
 * and legalUserInfo uses toCacheData. Only login inspects the raw response itself, so that it can
 * raise its own exception types. The class keeps no state beyond the two injected services.
 */
package com.ali.zw.biz.account.data.legal

import com.ali.zw.biz.account.api.ApiTransformers
import com.ali.zw.biz.account.api.ChoreService
import com.ali.zw.biz.account.api.LegalAccountService
import com.ali.zw.biz.account.api.MissAgentException
import com.ali.zw.biz.account.api.UnknownDeviceException
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.legal.BindMobileOrEmailBody
import com.ali.zw.biz.account.model.legal.CheckWayBean
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class LegalAccountRemoteDataSource(
    private val choreService: ChoreService,
    private val service: LegalAccountService
) : LegalAccountDataSource {

    override fun legalLogin(body: LoginBody): Single<LegalInfoBean> {
        return choreService.legalLogin(body)
            .flatMap {
                // Order matters: an unknown-device reply fails even if success is true, and the
                // missing-agent check is reached only when success is false.
                when {
                    // The exception message is the response data converted with toString.
                    it.isUnknownDevice() -> Single.error(UnknownDeviceException(it.data.toString()))
                    // A new Gson instance parses the data field into a LegalInfoBean on every
                    // successful login.
                    it.success -> Single.just(Gson().fromJson<LegalInfoBean>(it.data, object : TypeToken<LegalInfoBean>() {}.type))
                    it.isMissingAgent() -> Single.error(MissAgentException(it.errorDetail))
                    else -> Single.error(ApiException(it.errorDetail))
                }
            }
    }

    override fun legalUserInfo(token: String): Observable<LegalInfoBean> {
        // The token travels as a map field, not a header.
        val params = mapOf("token" to token)
        return choreService.legalUserInfo(params)
            .compose(ApiTransformers.toCacheData())
    }

    override fun checkFrAgentInfo(name: String, number: String): Completable {
        // The agent's name is sent as agentName and the number as certNum, the same keys
        // bindFrAgentInfo uses.
        val params = mapOf("agentName" to name, "certNum" to number)
        return service.checkFrAgentInfo(params)
            .flatMapCompletable(ApiTransformers.skipData())
    }


    override fun bindFrAgentInfo(loginName: String, agentName: String, number: String): Completable {
        // The login name is sent under the key userName.
        val params = mapOf("userName" to loginName, "agentName" to agentName, "certNum" to number)
        return service.bindFrAgentInfo(params)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable {
        // The old password is sent as oriPassword.
        val params = mapOf("oriPassword" to oldPwd, "newPassword" to newPwd, "token" to token)
        return service.resetPassword(params)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun forgetPasswordGetCaptcha(): Single<String> {
        // The request takes no parameters, and toData yields the String payload from the reply.
        return service.getImageCaptchaForFr()
            .compose(ApiTransformers.toData())
    }

    override fun forgetPasswordCheckCaptcha(inputCaptcha: String, captchaId: String): Completable {
        // The typed text goes as code and the captcha's id as codeId.
        val params = mapOf("code" to inputCaptcha, "codeId" to captchaId)
        return service.checkImageCaptchaForFr(params)
            .flatMapCompletable(ApiTransformers.skipData())
    }


    override fun getCheckWayForFr(accountName: String): Single<CheckWayBean> {
        val params = mapOf("account" to accountName)
        return service.getCheckWayForFr(params)
            .compose(ApiTransformers.toData())
    }

    override fun sendCaptchaForFr(captchaType: String, sendTarget: String, functionType: String): Completable {
        // captchaType is sent under the key type.
        val params = mapOf("type" to captchaType, "sendTarget" to sendTarget, "functionType" to functionType)
        return service.sendCaptchaForFr(params)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun checkCaptchaForFr(captchaType: String, captcha: String, sendTarget: String, functionType: String): Single<String> {
        // Uses the same type, sendTarget and functionType keys as sendCaptchaForFr, plus
        // verificationCode for the entered captcha.
        val params = mapOf("type" to captchaType, "verificationCode" to captcha, "sendTarget" to sendTarget, "functionType" to functionType)
        return service.checkCaptchaForFr(params)
            .compose(ApiTransformers.toData())
    }

    override fun checkQAForFr(answer: String, account: String): Single<String> {
        // The answer and account go as plain fields, and toData yields the returned String.
        val params = mapOf("answer" to answer, "account" to account)
        return service.checkQAForFr(params)
            .compose(ApiTransformers.toData())
    }

    override fun setNewPwdForFr(accountName: String, password: String, ticket: String, optType: String): Completable {
        // The ticket argument is sent under the key token.
        val params = mapOf("account" to accountName, "password" to password, "token" to ticket, "optType" to optType)
        return service.setNewPwdForFr(params)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun bindPhone(token: String, newPhone: String, ticket: String): Completable {
        // Phones and emails share one endpoint. The second argument is "0" here and "1" in
        // bindEmail.
        return service.bindMobileOrEmailForFr(BindMobileOrEmailBody(newPhone, "0", token, ticket))
            .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun bindEmail(token: String, newEmail: String, ticket: String): Completable {
        return service.bindMobileOrEmailForFr(BindMobileOrEmailBody(newEmail, "1", token, ticket))
            .flatMapCompletable(ApiTransformers.skipData())
    }

}
