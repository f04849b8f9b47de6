/*
 * Declares the user-account operations a data source must provide, on top of what
 * ApiCacheDataSource requires. Every call returns an RxJava type: Single where one value comes
 * back, Completable where only success or failure is signalled, and Observable for the address
 * list alone. Several groups share a key across their calls. The retrieve-account calls all take a
 * serialnum, the device-login calls all take a ticket, and the address calls after listing
 * identify entries by userId and addressId.
 */
package com.midanor.zjzwfw.rxdatasource.datasource

import com.midanor.zjzwfw.rxdatasource.model.AddressBean
import com.midanor.zjzwfw.rxdatasource.model.AddressBody
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBean
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBody
import com.midanor.zjzwfw.rxdatasource.model.IdentityAuthenticationBody
import com.midanor.zjzwfw.rxdatasource.model.InitZmRealAuthTicationBody
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.midanor.zjzwfw.rxdatasource.model.RegisterBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataH5Bean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertSyncBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertifyResultBody
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountZMValidBean
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountChangePhoneBody
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountSetPassBody

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

/**
 * 用户账号相关
 */
interface UserDataSource : ApiCacheDataSource {

    /**
     * Registration yields a PointTaskBean, the same result type that the profile edits, the avatar
     * upload and adding a collected item return.
     */
    fun personRegister(body: RegisterBody): Single<PointTaskBean>

    // ticket
    fun getTicketForPerson(token: String): Single<String>

    fun getTicketForLegalPerson(token: String): Single<String>

    /**
     * Unlike the other two ticket calls, this one needs a code alongside the token.
     */
    fun getTicketForServant(token: String, code: String): Single<String>

    // -----------------------------------------------------------------
    fun checkFrAgentInfo(name: String, number: String): Completable

    /**
     * Completes without a value, so a failed bind reaches the subscriber only as an error.
     */
    fun bindFrAgentInfo(loginName: String, agentName: String, number: String): Completable

    /**
     * The avatar is passed as a File, not as bytes or a path string.
     */
    fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean>

    fun identityAuthentication(body: IdentityAuthenticationBody): Completable

    fun alipayAuth( token: String, authCode: String ): Completable

    /**
     * These modify calls share one shape: the new value first, then the token, with a
     * PointTaskBean back.
     */
    fun modifyUserOfficerlicense(officerlicense: String, token: String): Single<PointTaskBean>

    fun modifyUserPermitlicense(permitlicense: String, token: String): Single<PointTaskBean>

    fun modifyUserDriverlicense(driverlicense: String, token: String): Single<PointTaskBean>

    fun modifyUserNickName(nickname: String, token: String): Single<PointTaskBean>

    fun modifyUserPassport(passport: String, token: String): Single<PointTaskBean>

    // 获取zm Info
    fun getZmCertBizData(body: ZmCertBizDataBody): Single<ZmCertBizDataBean>

    /**
     * Takes a different body type from getZmCertBizData and returns the H5 variant of the bean.
     */
    fun getZmRealAuthBizData(body: InitZmRealAuthTicationBody): Single<ZmCertBizDataH5Bean>

    // 认证结果同步
    fun notifyZmCertifyResult(body: ZmCertSyncBody): Completable


    // ------------------------------------------------------------------

    // 添加阅读和分享积分
    fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean>

    // 认证结果同步
    fun notifyZmResult(body: ZmCertifyResultBody): Completable

    // ----------------------  Retrieve User ------------------------------
    fun retrieveAccountZMInit(token: String, serialnum: String): Single<ZmCertBizDataBean>

    /**
     * The caller passes the bizno together with the same kind of serialnum that the init call
     * took.
     */
    fun retrieveAccountZMValid(token: String, bizno: String, serialnum: String): Single<FoundAccountZMValidBean>

    /**
     * Parallel to the ZM validation above, but it returns a plain String instead of a bean.
     */
    fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String>

    fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable

    /**
     * Returns a String, while the phone-change step completes with no value.
     */
    fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody): Single<String>

    /**
     * 我的收藏列表
     */
    fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>>

    fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean>

    /**
     * Entries are removed by an Int id, while getCollectedNewsList filters by a String type.
     */
    fun deleteCollectedNews(id: Int, token: String): Completable

    // ------------------------------------------------------------
    fun logout(token: String,
               aliDeviceId: String,
               phoneDeviceId: String): Completable

    // 收货地址
    fun listAddress(userId: String): Observable<List<AddressBean>>

    /**
     * Adding and updating both take a whole AddressBody, while deletion and default selection need
     * only the two ids.
     */
    fun addAddress(address: AddressBody): Completable

    fun updateAddress(address: AddressBody): Completable

    fun deleteAddress(userId: String, addressId: String): Completable

    fun setDefaultAddress(userId: String, addressId: String): Completable

    // qr login
    fun qrLogin(token: String, qrUrl: String): Completable

    // device login
    fun deviceLoginZMInit(name: String, idCard: String, ticket: String): Single<ZmCertBizDataBean>

    /**
     * Takes a ticket as the init call does, with bizNo in place of name and idCard.
     */
    fun deviceLoginZMNotify(bizNo: String, ticket: String): Completable

    fun deviceLoginSendMobileCode(ticket: String, mobilephone: String): Completable

    /**
     * Takes the mobilephone again along with the code, so the caller has to keep the number used
     * in the send step.
     */
    fun deviceLoginConfirmMobileCode(ticket: String, code: String, mobilephone: String): Completable

}
