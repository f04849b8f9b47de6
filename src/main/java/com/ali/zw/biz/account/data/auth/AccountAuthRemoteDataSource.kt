/*
 * Implements AccountAuthDataSource by turning each call into an AccountAuthService request and
 * reducing the response through ApiTransformers. Methods that return Completable use
 * flatMapCompletable with skipData(), so only success or error reaches the caller. The two that
 * return ZmCertBizDataBean compose toData() to extract the payload. A request goes out only when
 * the returned stream is subscribed.
 */
package com.ali.zw.biz.account.data.auth

import com.ali.zw.biz.account.api.AccountAuthService
import com.ali.zw.biz.account.api.ApiTransformers
import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The service comes in through the constructor and is exposed as a public val.
 */
class AccountAuthRemoteDataSource(val service: AccountAuthService) : AccountAuthDataSource {

    /**
     * Adds a fixed version of "1" next to the token and auth code in the request map.
     */
    override fun authByAlipay(token: String, authCode: String): Completable {
        return service.alipayAuth(mapOf(
                "token" to token,
                "authCode" to authCode,
                "version" to "1"
        )).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun policeAuth(body: PoliceAuthBody): Completable {
        return service.policeAuth(body).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * compose(toData()) keeps the Single shape but emits the ZmCertBizDataBean instead of the
     * response wrapper.
     */
    override fun getZmCertBizData(body: ZmCertBizDataBody): Single<ZmCertBizDataBean> {
        return service.initZmCert(body).compose(ApiTransformers.toData())
    }

    override fun notifyZmCertifyResult(body: ZmCertSyncBody): Completable {
        return service.notifyZmCertifyResult(body).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun identityAuthentication(body: IdentityAuthenticationBody): Completable {
        return service.identityAuthentication(body).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun primaryAuth(body: PrimaryAuthBody): Completable {
        return service.primaryAuth(body).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * The ticket is sent under the key ticketId here, whereas the other device-login maps use
     * ticket. name, idCard and metaInfo pass through unchanged.
     */
    override fun deviceLoginZMInit(name: String, idCard: String, ticket: String, metaInfo: String): Single<ZmCertBizDataBean> {
        return service.deviceLoginZMInit(mapOf(
                "name" to name,
                "idCard" to idCard,
                "metaInfo" to metaInfo,
                "ticketId" to ticket
        )).compose(ApiTransformers.toData<ZmCertBizDataBean>())
    }

    override fun deviceLoginZMNotify(bizNo: String, ticket: String): Completable {
        return service.deviceLoginZMNotify(mapOf(
                "bizNo" to bizNo,
                "ticket" to ticket
        )).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * The phone number travels as mobilephone, and type is fixed at "1" for both the send and
     * confirm requests.
     */
    override fun deviceLoginSendMobileCode(ticket: String, phone: String): Completable {
        return service.sendMobileCode(mapOf(
                "ticket" to ticket,
                "mobilephone" to phone,
                "type" to "1"
        )).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Uses the same map shape as deviceLoginSendMobileCode, plus the code key.
     */
    override fun deviceLoginConfirmMobileCode(ticket: String, code: String, phone: String): Completable {
        return service.confirmMobileCode(mapOf(
                "ticket" to ticket,
                "code" to code,
                "mobilephone" to phone,
                "type" to "1"
        )).flatMapCompletable(ApiTransformers.skipData())
    }
}
