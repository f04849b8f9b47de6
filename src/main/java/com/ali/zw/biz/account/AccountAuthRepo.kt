/*
 * Wraps each account-authentication request of the remote data source (Alipay, police, Zhima
 * credit setup and result sync, primary identity and device-login SMS checks) so that its
 * Completable or Single subscribes on the RxJava IO scheduler. Nothing runs until a caller
 * subscribes, and callers choose their own observing thread. One shared instance is handed out by
 * the companion object, which builds it on the first call.
 */
package com.ali.zw.biz.account

import com.ali.zw.biz.account.api.AccountAuthService
import com.ali.zw.biz.account.data.auth.AccountAuthRemoteDataSource
import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The private constructor means instances can only come from the companion's getInstance methods.
 */
class AccountAuthRepo private constructor(private val remoteSource: AccountAuthRemoteDataSource) {

    fun authByAlipay(token: String, authCode: String): Completable {
        // With subscribeOn, the request starts on an IO thread at subscription, and results arrive
        // on that thread unless the caller adds observeOn.
        return remoteSource.authByAlipay(token, authCode).subscribeOn(Schedulers.io())
    }

    fun authByPolice(body: PoliceAuthBody): Completable {
        return remoteSource.policeAuth(body).subscribeOn(Schedulers.io())
    }

    /**
     * 芝麻信用认证的初始化
     */
    fun initZhima(body: ZmCertBizDataBody): Single<ZmCertBizDataBean> {
        return remoteSource.getZmCertBizData(body).subscribeOn(Schedulers.io())
    }

    /**
     * 将芝麻信用认证结果同步给后台
     */
    fun syncAuthResultOfZhima(body: ZmCertSyncBody): Completable {
        return remoteSource.notifyZmCertifyResult(body).subscribeOn(Schedulers.io())
    }

    /**
     * 一级身份认证（已废弃）
     */
    @Deprecated("")
    fun primaryIdentityAuth(body: IdentityAuthenticationBody): Completable {
        // This is still callable but deprecated, and primaryAuth below goes through a separate
        // remote call with a PrimaryAuthBody.
        return remoteSource.identityAuthentication(body).subscribeOn(Schedulers.io())
    }

    /**
     * 一级身份认证
     */
    fun primaryAuth(body: PrimaryAuthBody): Completable {
        return remoteSource.primaryAuth(body).subscribeOn(Schedulers.io())
    }

    /**
     * 设备免登初始化芝麻信用
     */
    fun deviceLoginInitZhima(
        name: String,
        idCard: String,
        ticket: String,
        metaInfo: String
    ): Single<ZmCertBizDataBean> {
        return remoteSource.deviceLoginZMInit(name, idCard, ticket, metaInfo)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 通知芝麻信用过程
     */
    fun deviceLoginSyncZhimaResult(
        bizNo: String,
        ticket: String
    ): Completable {
        return remoteSource.deviceLoginZMNotify(bizNo, ticket)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 设备免登, 短信验证码(发送)
     */
    fun deviceLoginSendSmsCaptcha(ticket: String, phone: String): Completable {
        return remoteSource.deviceLoginSendMobileCode(ticket, phone)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 设备免登, 短信验证码(提交)
     */
    fun deviceLoginValidSmsCaptcha(ticket: String, code: String, phone: String): Completable {
        return remoteSource.deviceLoginConfirmMobileCode(ticket, code, phone)
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * Volatile lets a thread that reads INSTANCE outside the lock see a fully built repo.
         */
        @Volatile
        private var INSTANCE: AccountAuthRepo? = null

        /**
         * A new data source and service are built on every call, but they are used only while no
         * instance exists.
         */
        fun getInstance(): AccountAuthRepo = getInstance(
            AccountAuthRemoteDataSource(
                AccountAuthService.create()
            )
        )

        /**
         * Once an instance exists, the supplied remoteSource is ignored and the existing repo is
         * returned.
         */
        internal fun getInstance(remoteSource: AccountAuthRemoteDataSource) =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a repo.
                INSTANCE ?: AccountAuthRepo(remoteSource).also {
                    INSTANCE = it
                }
            }

    }
}
