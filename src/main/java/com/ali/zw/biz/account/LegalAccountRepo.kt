/*
 * Wraps a remote data source for legal-entity accounts and moves every request onto the RxJava io
 * scheduler, so callers only choose where to observe results. One lazily created instance is
 * shared process-wide through double-checked locking. User info can come first from a JSON entry
 * in the user cache database and then from the network, and each network result is written back to
 * that entry. The password recovery, phone binding and email binding flows reuse the same captcha
 * send and check calls, differing only in the fixed string arguments they pass through.
 */
package com.ali.zw.biz.account

import com.ali.zw.biz.account.api.ChoreService
import com.ali.zw.biz.account.api.LegalAccountService
import com.ali.zw.biz.account.api.SingleApiResponse
import com.ali.zw.biz.account.data.UserCacheDataSource
import com.ali.zw.biz.account.data.legal.LegalAccountRemoteDataSource
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.legal.CheckWayBean
import com.ali.zw.biz.account.model.legal.LegalInfoBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.zhejiang.activity.BuildConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * 存放所有法人和法人代办相关的网络请求，必要时可以与缓存和数据库进行交流。
 */
class LegalAccountRepo private constructor(
    private val remoteSource: LegalAccountRemoteDataSource
) {
    companion object {
        /**
         * Volatile so a thread that skips the lock still sees a fully published instance.
         */
        @Volatile
        private var cachedInstance: LegalAccountRepo? = null

        @JvmStatic
        fun getInstance(): LegalAccountRepo {
            // A new remote source is built on every call, but it is used only when no instance
            // exists yet.
            return getInstance(LegalAccountRemoteDataSource(ChoreService.create(), LegalAccountService.create()))
        }

        /**
         * The field is checked outside and again inside the lock, so concurrent first calls create
         * only one repo. After that, any remoteSource argument is ignored and the first one stays
         * in use.
         */
        internal fun getInstance(remoteSource: LegalAccountRemoteDataSource) =
            cachedInstance ?: synchronized(this) {
                cachedInstance ?: LegalAccountRepo(remoteSource).also {
                    cachedInstance = it
                }
            }
    }

    /**
     * Read once when the repo is created, so if AccountManager has no cache source then, caching
     * stays off for this instance's whole lifetime.
     */
    private val cacheSource: UserCacheDataSource? = AccountManager.userCacheDataSource

    fun legalLogin(body:LoginBody): Single<LegalInfoBean> {
        // There is no observeOn here or in the other methods, so results arrive on an io thread
        // unless the caller switches threads.
        return remoteSource.legalLogin(body).subscribeOn(Schedulers.io())
    }

    fun getUserInfo(token: String, skipCache: Boolean = false): Observable<LegalInfoBean> {
        // The database read runs at call time on the caller's thread. Only the Gson parse is
        // deferred into fromCallable and runs on subscription.
        val local: Observable<LegalInfoBean> = cacheSource?.getCacheFromDb("legal_personal_setting")?.let { cache: String ->
            Observable.fromCallable {
                Gson().fromJson<SingleApiResponse<LegalInfoBean>>(
                    cache,
                    object : TypeToken<SingleApiResponse<LegalInfoBean>>() {}.type
                ).data
            }.onErrorResumeNext(Observable.empty<LegalInfoBean>())
        } ?: Observable.empty<LegalInfoBean>()
        // The item is wrapped in SingleApiResponse before it is stored, so it has the shape parsed
        // above under the same key. The write also happens when skipCache is true.
        val remote: Observable<LegalInfoBean> = remoteSource.legalUserInfo(token)
            .doOnNext { cacheSource?.saveCacheOnDb("legal_personal_setting",
                SingleApiResponse(it).toJsonString()) }

        // Cached data is emitted first and the network result follows. With no cache source or no
        // stored entry, local is empty and only the remote result arrives. Because concat
        // subscribes in order, a cache that fails to parse, or whose data is null, emits nothing
        // and only the remote result arrives.
        return if (skipCache) remote.subscribeOn(Schedulers.io()) else
            Observable.concat(local, remote).subscribeOn(Schedulers.io())
    }

    fun checkFrAgentInfo(name: String, number: String): Completable {
        return remoteSource.checkFrAgentInfo(name, number).subscribeOn(Schedulers.io())
    }

    fun bindFrAgentInfo(
        loginName: String,
        agentName: String,
        number: String
    ): Completable {
        return remoteSource.bindFrAgentInfo(loginName, agentName, number).subscribeOn(Schedulers.io())
    }

    fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable {
        return remoteSource.resetPassword(oldPwd, newPwd, token)
            .subscribeOn(Schedulers.io())
    }

    fun forgetPwdGetCaptcha(): Single<Pair<String, String>> {
        return remoteSource.forgetPasswordGetCaptcha()
            .subscribeOn(Schedulers.io())
            .map { Pair(it, "${BuildConfig.BASE_USER_URL}/app_api/user/frImageCodeGet/$it") }
    }

    fun forgetPasswordCheckCaptcha(inputCaptcha: String, captchaId: String): Completable {
        return remoteSource.forgetPasswordCheckCaptcha(inputCaptcha, captchaId)
            .subscribeOn(Schedulers.io())
    }

    fun forgetPasswordCheckWayForFr(accountName: String): Single<CheckWayBean> {
        return remoteSource.getCheckWayForFr(accountName)
            .subscribeOn(Schedulers.io())
    }

    fun retrievePwdSendCaptchaForFr(captchaType: String, sendTarget: String): Completable {
        // The last argument is "0" here, while the phone and email flows below pass "1" to the
        // same remote call.
        return remoteSource.sendCaptchaForFr(captchaType, sendTarget, "0")
            .subscribeOn(Schedulers.io())
    }

    fun retrievePwdCheckCaptchaForFr(captchaType: String, captcha: String, sendTarget: String): Single<String> {
        return remoteSource.checkCaptchaForFr(captchaType, captcha, sendTarget, "0")
            .subscribeOn(Schedulers.io())
    }

    fun retrievePwdCheckQuestionAndAnswerForFr(answer: String, account: String): Single<String> {
        return remoteSource.checkQAForFr(answer, account)
            .subscribeOn(Schedulers.io())
    }

    fun retrievePwdSetNewPwd(accountName: String, password: String, ticket: String, optType: String): Completable {
        return remoteSource.setNewPwdForFr(accountName, password, ticket, optType)
            .subscribeOn(Schedulers.io())
    }

    fun editPhoneSendCaptcha(phone: String): Completable {
        return remoteSource.sendCaptchaForFr("0", phone, "1")
            .subscribeOn(Schedulers.io())
    }

    fun editPhoneCheckCaptcha(phone: String, captcha: String): Single<String> {
        // The order of the remote arguments differs from this method's parameters: the captcha
        // comes before the target phone, and the first argument "0" matches editPhoneSendCaptcha.
        return remoteSource.checkCaptchaForFr("0", captcha, phone, "1")
            .subscribeOn(Schedulers.io())
    }

    fun editPhoneDoBind(token: String, phone: String, ticket: String): Completable {
        return remoteSource.bindPhone(token, phone, ticket)
            .subscribeOn(Schedulers.io())
    }

    fun bindEmailSendCaptcha(email: String): Completable {
        return remoteSource.sendCaptchaForFr("1", email, "1")
            .subscribeOn(Schedulers.io())
    }

    fun bindEmailCheckCaptcha(email: String, captcha: String): Single<String> {
        // As in the phone flow, the captcha goes before the email, and the first argument "1"
        // matches bindEmailSendCaptcha.
        return remoteSource.checkCaptchaForFr("1", captcha, email, "1")
            .subscribeOn(Schedulers.io())
    }

    fun bindEmailDoBind(token: String, email: String, ticket: String): Completable {
        return remoteSource.bindEmail(token, email, ticket)
            .subscribeOn(Schedulers.io())
    }
}
