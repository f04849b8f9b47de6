/*
 * Defines the account authorization operations run against the server. These cover completing
 * external and police authorization, starting and reporting ZM certification, primary SMS-code
 * authorization, and a device-login flow. Calls that only need success or failure return
 * Completable. The two ZM initialization calls return Single<ZmCertBizDataBean>.
 */
package com.ali.zw.biz.account.data.auth

import com.ali.zw.biz.account.model.auth.IdentityAuthenticationBody
import com.ali.zw.biz.account.model.auth.PoliceAuthBody
import com.ali.zw.biz.account.model.auth.PrimaryAuthBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBody
import com.ali.zw.biz.account.model.auth.ZmCertSyncBody
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Every device-login method takes a ticket string alongside its step-specific inputs.
 */
interface AccountAuthDataSource {
    /**
     * 支付宝授权之后调用
     *
     */
    fun authByAlipay(token: String, authCode: String): Completable

    /**
     * 公安授权之后调用
     */
    fun policeAuth(body: PoliceAuthBody): Completable

    /**
     * 初始化芝麻认证
     */
    fun getZmCertBizData(body: ZmCertBizDataBody): Single<ZmCertBizDataBean>

    /**
     * 芝麻认证回调
     */
    fun notifyZmCertifyResult(body: ZmCertSyncBody): Completable

    /**
     * 实人认证回调，芝麻认证完成之后调用
     *
     * @deprecated 为了支持其他证件，这个接口不再使用
     */
    @Deprecated("为了支持其他证件，这个接口不再使用")
    fun identityAuthentication(body: IdentityAuthenticationBody): Completable

    /**
     * 初级授权回调，传手机验证码
     */
    fun primaryAuth(body: PrimaryAuthBody): Completable

    /**
     * 设备登录 - 芝麻认证初始化
     */
    fun deviceLoginZMInit(name: String, idCard: String, ticket: String, metaInfo: String): Single<ZmCertBizDataBean>

    /**
     * 设备登录 - 芝麻确认
     */
    fun deviceLoginZMNotify(bizNo: String, ticket: String): Completable

    /**
     * 设备登录 - 发送短信验证码
     */
    fun deviceLoginSendMobileCode(ticket: String, phone: String): Completable

    /**
     * 设备登录 - 确认短信验证码
     */
    fun deviceLoginConfirmMobileCode(ticket: String, code: String, phone: String): Completable
}
