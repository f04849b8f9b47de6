package com.midanor.zjzwfw.account

import com.midanor.zjzwfw.account.api.AccountAuthService
import com.midanor.zjzwfw.account.api.ApiTransformers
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
 * Identity checks of a personal account. Each call runs on the IO scheduler; a failed response
 * ends as this module's exceptions (IdCardConflictException, BadTokenException, ApiException),
 * the ones the auth screens test for.
 */
class AccountAuthRepo private constructor(private val service: AccountAuthService) {

    /**
     * 支付宝授权认证; "version" is the fixed string "1".
     */
    fun authByAlipay(token: String, authCode: String): Completable {
        return service.alipayAuth(mapOf("token" to token, "authCode" to authCode, "version" to "1"))
                .flatMapCompletable(ApiTransformers.skipData())
                .subscribeOn(Schedulers.io())
    }

    /**
     * 公安人脸认证
     */
    fun authByPolice(body: PoliceAuthBody): Completable {
        return service.policeAuth(body).flatMapCompletable(ApiTransformers.skipData())
                .subscribeOn(Schedulers.io())
    }

    /**
     * 芝麻信用认证的初始化
     */
    fun initZhima(body: ZmCertBizDataBody): Single<ZmCertBizDataBean> {
        return service.initZmCert(body).compose(ApiTransformers.toData<ZmCertBizDataBean>())
                .subscribeOn(Schedulers.io())
    }

    /**
     * 一级身份认证（旧）
     */
    fun primaryIdentityAuth(body: IdentityAuthenticationBody): Completable {
        return service.identityAuthentication(body).flatMapCompletable(ApiTransformers.skipData())
                .subscribeOn(Schedulers.io())
    }

    /**
     * 一级身份认证
     */
    fun primaryAuth(body: PrimaryAuthBody): Completable {
        return service.primaryAuth(body).flatMapCompletable(ApiTransformers.skipData())
                .subscribeOn(Schedulers.io())
    }

    /**
     * 将芝麻信用认证结果同步给后台
     */
    fun syncAuthResultOfZhima(body: ZmCertSyncBody): Completable {
        return service.notifyZmCertifyResult(body).flatMapCompletable(ApiTransformers.skipData())
                .subscribeOn(Schedulers.io())
    }

    companion object {
        @Volatile
        private var INSTANCE: AccountAuthRepo? = null

        fun getInstance(): AccountAuthRepo = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AccountAuthRepo(AccountAuthService.create()).also { INSTANCE = it }
        }
    }
}
