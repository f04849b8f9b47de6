/*
 * Implements UserDataSource by forwarding each call to one UserCenter service object made by
 * ServiceGenerator.createUserService. Each method packs its arguments into a string-keyed map or
 * passes a ready-made body object, then calls the matching UserCenter method. The reply is
 * reshaped with an ApiTransformers helper: flatMapCompletable with toNoData where only success or
 * failure matters, or compose with toData, toListingData, toPointData or toCacheListingData where
 * a value comes back. Apart from the service object, the class keeps no state between calls.
 * Instances come only from the companion's getInstance, which caches one in INSTANCE until
 * destroyInstance clears it.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.remote

import com.midanor.zjzwfw.rxdatasource.ApiTransformers
import com.midanor.zjzwfw.rxdatasource.datasource.UserDataSource
import com.midanor.zjzwfw.rxdatasource.model.AddressBean
import com.midanor.zjzwfw.rxdatasource.model.AddressBody
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBean
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBody
import com.midanor.zjzwfw.rxdatasource.model.IdentityAuthenticationBody
import com.midanor.zjzwfw.rxdatasource.model.InitZmRealAuthTicationBody
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.midanor.zjzwfw.rxdatasource.model.RegisterBody
import com.midanor.zjzwfw.rxdatasource.model.UserInfoBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataH5Bean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertSyncBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertifyResultBody
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountZMValidBean
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountChangePhoneBody
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountSetPassBody
import com.midanor.zjzwfw.rxdatasource.service.ServiceGenerator
import com.midanor.zjzwfw.rxdatasource.service.UserCenter

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 用户中心的数据源
 *
 */

class UserRemoteDataSource private constructor() : UserDataSource {

    /**
     * Built once when the instance is constructed and shared by every method. A new one is made
     * only when destroyInstance is followed by getInstance.
     */
    val mCenter = ServiceGenerator.createUserService(UserCenter::class.java)

    /**
     * The map keys, not the Kotlin parameter names, are what UserCenter receives, so qrUrl is sent
     * as "qr". toNoData turns the reply into a Completable.
     */
    override fun qrLogin(token: String, qrUrl: String): Completable {
        return mCenter
                .qrLogin(mapOf("token" to token,
                        "qr" to qrUrl))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Adds a fixed "version" of "1" next to the token and authCode, and callers cannot change it.
     */
    override fun alipayAuth(token: String, authCode: String): Completable {
        return mCenter
                .alipayAuth(mapOf("token" to token,
                        "authCode" to authCode, "version" to "1"))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * toData reshapes the reply into a Single of the String ticket. The person, servant and
     * legal-person variants differ only in the UserCenter method they call, and the servant one
     * also sends a code.
     */
    override fun getTicketForPerson(token: String): Single<String> {
        return mCenter.getTicketForPerson(mapOf("token" to token))
                .compose(ApiTransformers.toData())
    }

    override fun getTicketForServant(token: String, code: String): Single<String> {
        return mCenter.getTicketForServant(mapOf("token" to token, "code" to code))
                .compose(ApiTransformers.toData())
    }

    override fun getTicketForLegalPerson(token: String): Single<String> {
        return mCenter.getTicketForLegalPerson(mapOf("token" to token))
                .compose(ApiTransformers.toData())
    }

    /**
     * Sends name as "agentName" and number as "certNum". bindFrAgentInfo below uses the same keys
     * and adds the login name under "userName".
     */
    override fun checkFrAgentInfo(name: String, number: String): Completable {
        return mCenter
                .checkFrAgentInfo(mapOf("agentName" to name, "certNum" to number))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun bindFrAgentInfo(loginName: String, agentName: String, number: String): Completable {
        return mCenter
                .bindFrAgentInfo(mapOf("userName" to loginName, "agentName" to agentName, "certNum" to number))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Unlike the other reads, this returns an Observable through toCacheListingData rather than a
     * Single. The UserCenter method it calls is receiveAddress.
     */
    override fun listAddress(userId: String): Observable<List<AddressBean>> {
        return mCenter.receiveAddress(mapOf("userId" to userId))
                .compose(ApiTransformers.toCacheListingData())
    }

    /**
     * Add and update pass the AddressBody through unchanged. Delete and set-default send only
     * userId and the address id, under the key "id".
     */
    override fun addAddress(address: AddressBody): Completable {
        return mCenter.addAddress(address)
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun deleteAddress(userId: String, addressId: String): Completable {
        return mCenter.deleteAddress(mapOf("userId" to userId, "id" to addressId))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun setDefaultAddress(userId: String, addressId: String): Completable {
        return mCenter.setDefaultAddress(mapOf("userId" to userId, "id" to addressId))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun updateAddress(address: AddressBody): Completable {
        return mCenter.updateAddress(address)
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Here and in the other collected-news calls, the token goes to UserCenter as a separate
     * argument instead of inside the map or body.
     */
    override fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>> {
        return mCenter.getCollectedNewsList(token, mapOf("type" to type))
                .compose(ApiTransformers.toListingData())
    }

    override fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean> {
        return mCenter.addCollectedNews(token, body)
                .compose(ApiTransformers.toData())
    }

    /**
     * The id stays an Int, so this map is Map<String, Int> rather than string-valued like the
     * others.
     */
    override fun deleteCollectedNews(id: Int, token: String): Completable {
        return mCenter.deleteCollectedNews(token, mapOf("id" to id))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Tags the request with the fixed pointTaskId "writeNickName" and returns the PointTaskBean
     * that toData extracts.
     */
    override fun modifyUserNickName(nickname: String, token: String): Single<PointTaskBean> {

        return mCenter.modifyUserNickName(mapOf("nickName" to nickname, "token" to token, "pointTaskId" to "writeNickName"))
                .compose(ApiTransformers.toData())
    }

    /**
     * Builds a UserInfoBody that sets only passport, token and the matching pointTaskId, leaving
     * the other fields at their constructor defaults. The three licence methods below repeat this
     * pattern, each with its own field and pointTaskId.
     */
    override fun modifyUserPassport(passport: String, token: String): Single<PointTaskBean> {

        return mCenter.modifyUserInfo(UserInfoBody(passport = passport, pointTaskId = "writePassport", token = token))
                .compose(ApiTransformers.toData())
    }

    override fun modifyUserOfficerlicense(officerlicense: String, token: String): Single<PointTaskBean> {

        return mCenter.modifyUserInfo(UserInfoBody(officerlicense = officerlicense, pointTaskId = "writeOfficerlicense", token = token))
                .compose(ApiTransformers.toData())
    }

    override fun modifyUserPermitlicense(permitlicense: String, token: String): Single<PointTaskBean> {

        return mCenter.modifyUserInfo(UserInfoBody(permitlicense = permitlicense, pointTaskId = "writePermitlicense", token = token))
                .compose(ApiTransformers.toData())
    }

    override fun modifyUserDriverlicense(driverlicense: String, token: String): Single<PointTaskBean> {

        return mCenter.modifyUserInfo(UserInfoBody(driverlicense = driverlicense, pointTaskId = "writeDriverlicense", token = token))
                .compose(ApiTransformers.toData())
    }

    /**
     * Sends both device ids alongside the token exactly as given, empty strings included.
     */
    override fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable {
        return mCenter.logout(mapOf("token" to token, "aliDeviceId" to aliDeviceId, "phoneDeviceId" to phoneDeviceId))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun personRegister(body: RegisterBody): Single<PointTaskBean> {
        return mCenter.personRegister(body)
                .compose(ApiTransformers.toData())
    }

    override fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean> {
        return mCenter.uploadAvatar(token, MultipartBody.Part.createFormData("headpicture", avatar.name,
                RequestBody.create(MediaType.parse("image/*"), avatar)), RequestBody.create(null, "uploadHeadPortrait"))
                .compose(ApiTransformers.toData())
    }

    /**
     * This is the only method here that uses toPointData instead of toData. Its pointTaskId comes
     * from the caller instead of being fixed.
     */
    override fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean> {
        return mCenter.addPointForReadAndShare(mapOf("token" to token, "pointTaskId" to pointTaskId, "url" to url))
                .compose(ApiTransformers.toPointData())
    }

    /**
     * Two Zm flows follow: getZmCertBizData with notifyZmCertifyResult, and getZmRealAuthBizData
     * with notifyZmResult. Each flow pairs a data fetch with a Completable report, and both steps
     * are built from body objects.
     */
    override fun getZmCertBizData(body: ZmCertBizDataBody): Single<ZmCertBizDataBean> {
        return mCenter.getZmCertBizData(body)
                .compose(ApiTransformers.toData())
    }

    override fun notifyZmCertifyResult(body: ZmCertSyncBody): Completable {
        return mCenter.notifyZmCertifyResult(body)
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun getZmRealAuthBizData(body: InitZmRealAuthTicationBody): Single<ZmCertBizDataH5Bean> {
        return mCenter.getZmRealAuthBizData(body).compose(ApiTransformers.toData())
    }

    override fun notifyZmResult(body: ZmCertifyResultBody): Completable {
        return mCenter.notifyZmResult(body).flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun identityAuthentication(body: IdentityAuthenticationBody): Completable {
        return mCenter.identityAuthentication(body)
                .flatMapCompletable(ApiTransformers.toNoData())
    }
    /**
     * Every retrieve-account map call carries the token and serialnum. ZMValid adds bizno and
     * AlipayValid adds authCode, and each returns the value that toData extracts.
     */
    override fun retrieveAccountZMInit(token: String, serialnum: String): Single<ZmCertBizDataBean> {
        return mCenter.retrieveAccountZMInit(mapOf("token" to token, "serialnum" to serialnum))
                .compose(ApiTransformers.toData())
    }

    override fun retrieveAccountZMValid(token: String, bizno: String, serialnum: String): Single<FoundAccountZMValidBean> {
        return mCenter.retrieveAccountZMValid(mapOf("token" to token, "bizno" to bizno, "serialnum" to serialnum))
                .compose(ApiTransformers.toData())
    }

    override fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String> {
        return mCenter.retrieveAccountAlipayValid(mapOf("token" to token, "authCode" to authCode, "serialnum" to serialnum))
                .compose(ApiTransformers.toData())
    }

    /**
     * Set-password returns a String through toData, while change-phone below reports only
     * completion.
     */
    override fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody): Single<String> {
        return mCenter.retrieveAccountSetPass(body).compose(ApiTransformers.toData())
    }

    override fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable {
        return mCenter.retrieveAccountChangePhone(body)
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * The ticket argument is sent under the key "ticketId" here, but under "ticket" in
     * deviceLoginZMNotify and in the mobile-code calls.
     */
    override fun deviceLoginZMInit(name: String, idCard: String, ticket: String): Single<ZmCertBizDataBean> {
        return mCenter.deviceLoginZMInit(mapOf("name" to name, "idCard" to idCard, "ticketId" to ticket))
                .compose(ApiTransformers.toData())
    }

    override fun deviceLoginZMNotify(bizNo: String, ticket: String): Completable {
        return mCenter.deviceLoginZMNotify(mapOf("bizNo" to bizNo, "ticket" to ticket))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    /**
     * Uses the general sendMobileCode with a fixed "type" of "1". deviceLoginConfirmMobileCode
     * sends the same type together with the code.
     */
    override fun deviceLoginSendMobileCode(ticket: String, mobilephone: String): Completable {
        return mCenter.sendMobileCode(mapOf("ticket" to ticket, "mobilephone" to mobilephone, "type" to "1"))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    override fun deviceLoginConfirmMobileCode(ticket: String, code: String, mobilephone: String): Completable {
        return mCenter.confirmMobileCode(mapOf("ticket" to ticket, "code" to code, "mobilephone" to mobilephone, "type" to "1"))
                .flatMapCompletable(ApiTransformers.toNoData())
    }

    companion object {
        /**
         * Holds the cached instance. It is null before the first getInstance and again after
         * destroyInstance.
         */
        private var INSTANCE: UserRemoteDataSource? = null

        @JvmStatic
        fun getInstance(): UserRemoteDataSource {
            // Returns the cached instance. When INSTANCE is null, it constructs a new one, stores
            // it through apply, and returns it.
            return INSTANCE ?: UserRemoteDataSource().apply { INSTANCE = this }
        }

        @JvmStatic
        fun destroyInstance() {
            // Only drops the cached reference. Instances already handed out keep their own
            // mCenter.
            INSTANCE = null
        }
    }
}
