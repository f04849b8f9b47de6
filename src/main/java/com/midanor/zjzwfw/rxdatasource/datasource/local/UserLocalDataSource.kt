/*
 * Implements UserDataSource, plus a few extra methods, with no local storage: cache writes are
 * dropped and cache reads return null. Each remote-style call answers at once with a fixed value,
 * such as an empty list, an empty string or a bean of zero and empty fields, or it fails with
 * java.lang.UnknownError. The result therefore depends only on which method is called, never on
 * its arguments or on earlier calls. The companion's getInstance creates one shared instance
 * lazily, and destroyInstance clears it.
 */
package com.midanor.zjzwfw.rxdatasource.datasource.local

import com.midanor.zjzwfw.rxdatasource.datasource.UserDataSource
import com.midanor.zjzwfw.rxdatasource.model.AddressBean
import com.midanor.zjzwfw.rxdatasource.model.AddressBody
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBean
import com.midanor.zjzwfw.rxdatasource.model.CollectedNewsBody
import com.ali.zw.biz.rxdatasource.model.InitPoliceCertAuthBody
import com.midanor.zjzwfw.rxdatasource.model.InitZmRealAuthTicationBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherAuthBody
import com.ali.zw.biz.rxdatasource.model.NetVoucherResultBean
import com.ali.zw.biz.rxdatasource.model.PCFaceAuthBizDataBean
import com.ali.zw.biz.rxdatasource.model.PointTaskBean
import com.ali.zw.biz.rxdatasource.model.PoliceCertH5Bean
import com.ali.zw.biz.rxdatasource.model.PoliceZertifyResultBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataH5Bean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertifyResultBody
import com.midanor.zjzwfw.rxdatasource.model.IdentityAuthenticationBody
import com.midanor.zjzwfw.rxdatasource.model.RegisterBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBean
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBody
import com.midanor.zjzwfw.rxdatasource.model.ZmCertSyncBody
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountZMValidBean
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountChangePhoneBody
import com.midanor.zjzwfw.rxdatasource.model.account.RetrieveAccountSetPassBody

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import kotlin.jvm.JvmStatic

class UserLocalDataSource private constructor() :
    UserDataSource {

    companion object {
        private var instance: UserLocalDataSource? = null

        /**
         * Returns the stored instance, creating one only when none exists, that is on first use or
         * after destroyInstance.
         */
        @JvmStatic
        fun getInstance(): UserLocalDataSource {
            if (instance == null) {
                instance =
                    UserLocalDataSource()
            }
            return instance!!
        }

        /**
         * Only drops the reference. Holders of the old instance keep it, and it behaves the same
         * as a new one because it has no state.
         */
        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }

    /**
     * Discards the value, so a later getCacheFromDb with the same key still returns null.
     */
    override fun saveCacheOnDb(key: String, value: String) {
    }

    override fun saveCacheOnSp(key: String, value: Any) {
    }

    /**
     * Returns null for every key, including keys just passed to saveCacheOnDb.
     */
    override fun getCacheFromDb(key: String): String? {
        return null
    }

    /**
     * Succeeds with an empty list for every type and token, so callers see no collected news
     * rather than an error.
     */
    override fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>> {
        return Single.just(mutableListOf())
    }

    /**
     * The avatar file is never read, and the upload fails with UnknownError.
     */
    override fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean> {
        return Single.error(UnknownError())
    }

    /**
     * Succeeds with PointTaskBean(0, "", "", "") although nothing is stored, so the item never
     * shows up in getCollectedNewsList.
     */
    override fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean> {
        return Single.just(PointTaskBean(0, "", "", ""))
    }

    /**
     * Unlike adding, deletion fails with UnknownError.
     */
    override fun deleteCollectedNews(id: Int, token: String): Completable {
        return Completable.error(UnknownError())
    }

    /**
     * Ignores the task id and url and emits the same zero-and-empty PointTaskBean as
     * addCollectedNews.
     */
    override fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean> {
        return Single.just(PointTaskBean(0, "", "", ""))
    }

    /**
     * Not declared by UserDataSource, so it is reachable only through this concrete type; it emits
     * an empty string as a success.
     */
    fun getAlipayMicroAppAuthCode(token: String, appId: String): Single<String> {
        return Single.just("")
    }

    /**
     * Also outside the interface: the area code is dropped and the Completable fails.
     */
    fun uploadUsageLocation(token: String, areaCode: String): Completable {
        return Completable.error(UnknownError())
    }

    /**
     * Emits three empty strings, while the matching notifyZmResult fails, so a flow that fetches
     * and then notifies ends in an error.
     */
    override fun getZmRealAuthBizData(body: InitZmRealAuthTicationBody): Single<ZmCertBizDataH5Bean> {
        return Single.just(ZmCertBizDataH5Bean("", "", ""))
    }

    override fun notifyZmResult(body: ZmCertifyResultBody): Completable {
        return Completable.error(UnknownError())
    }

    /**
     * Outside the interface: serialNum and metaInfo are ignored, and a bean of two empty strings
     * is emitted.
     */
    fun getPCFaceAuthBizData(serialNum: String, metaInfo: String): Single<PCFaceAuthBizDataBean> {
        return Single.just(PCFaceAuthBizDataBean("", ""))
    }

    /**
     * All three ticket getters emit an empty string and never fail, so a caller that only handles
     * onError receives an empty ticket as a success.
     */
    override fun getTicketForLegalPerson(token: String): Single<String> {
        return Single.just("")
    }

    override fun getTicketForPerson(token: String): Single<String> {
        return Single.just("")
    }

    override fun getTicketForServant(token: String, code: String): Single<String> {
        return Single.just("")
    }

    /**
     * Emits PoliceCertH5Bean with one empty string, while notifyPoliceAuthResultForJsApi below
     * fails, matching the Zm fetch-then-notify pair.
     */
    fun getPoliceAuthDataForJsApi(body: InitPoliceCertAuthBody): Single<PoliceCertH5Bean> {
        return Single.just(PoliceCertH5Bean(""))
    }

    fun notifyPoliceAuthResultForJsApi(body: PoliceZertifyResultBody): Completable {
        return Completable.error(UnknownError())
    }

    /**
     * Emits a NetVoucherResultBean of four empty strings for any request body.
     */
    fun netVoucherAuthForJsApi(body: NetVoucherAuthBody): Single<NetVoucherResultBean> {
        return Single.just(NetVoucherResultBean("", "", "", ""))
    }

    /**
     * dest is neither created nor written, and the Completable fails with UnknownError.
     */
    fun downloadFile(downloadUrl: String, dest: File): Completable {
        return Completable.error(UnknownError())
    }

    // The account calls below only exist on the server: each one fails with UnknownError, and
    // nothing is kept locally. No receiving address is cached, so listAddress completes empty.
    override fun listAddress(userId: String): Observable<List<AddressBean>> = Observable.empty()

    /**
     * UnknownError is a java.lang.Error, not an Exception, so onError handlers that test for
     * Exception subtypes will not match it.
     */
    override fun addAddress(address: AddressBody): Completable = Completable.error(UnknownError())

    /**
     * An add or update attempt ends in onError, and a later listAddress still completes without
     * items.
     */
    override fun updateAddress(address: AddressBody): Completable = Completable.error(UnknownError())

    override fun deleteAddress(userId: String, addressId: String): Completable = Completable.error(UnknownError())

    override fun setDefaultAddress(userId: String, addressId: String): Completable = Completable.error(UnknownError())

    /**
     * No PointTaskBean is emitted, not even the zero-and-empty one that addCollectedNews produces.
     */
    override fun personRegister(body: RegisterBody): Single<PointTaskBean> = Single.error(UnknownError())

    override fun checkFrAgentInfo(name: String, number: String): Completable = Completable.error(UnknownError())

    override fun bindFrAgentInfo(loginName: String, agentName: String, number: String): Completable =
        Completable.error(UnknownError())

    override fun identityAuthentication(body: IdentityAuthenticationBody): Completable = Completable.error(UnknownError())

    override fun alipayAuth(token: String, authCode: String): Completable = Completable.error(UnknownError())

    override fun modifyUserOfficerlicense(officerlicense: String, token: String): Single<PointTaskBean> =
        Single.error(UnknownError())

    override fun modifyUserPermitlicense(permitlicense: String, token: String): Single<PointTaskBean> =
        Single.error(UnknownError())

    override fun modifyUserDriverlicense(driverlicense: String, token: String): Single<PointTaskBean> =
        Single.error(UnknownError())

    override fun modifyUserNickName(nickname: String, token: String): Single<PointTaskBean> = Single.error(UnknownError())

    override fun modifyUserPassport(passport: String, token: String): Single<PointTaskBean> = Single.error(UnknownError())

    /**
     * Contrast with getZmRealAuthBizData above, which succeeds with an empty bean; this
     * certification entry point errors instead.
     */
    override fun getZmCertBizData(body: ZmCertBizDataBody): Single<ZmCertBizDataBean> = Single.error(UnknownError())

    override fun notifyZmCertifyResult(body: ZmCertSyncBody): Completable = Completable.error(UnknownError())

    override fun retrieveAccountZMInit(token: String, serialnum: String): Single<ZmCertBizDataBean> =
        Single.error(UnknownError())

    /**
     * retrieveAccountZMInit already fails, so this source never produces a bizno for this step.
     */
    override fun retrieveAccountZMValid(token: String, bizno: String, serialnum: String): Single<FoundAccountZMValidBean> =
        Single.error(UnknownError())

    override fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String> =
        Single.error(UnknownError())

    override fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable =
        Completable.error(UnknownError())

    override fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody): Single<String> = Single.error(UnknownError())

    override fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable =
        Completable.error(UnknownError())

    override fun qrLogin(token: String, qrUrl: String): Completable = Completable.error(UnknownError())

    /**
     * Like the Zm flows above, no step of the device-login sequence succeeds here, from init
     * through the mobile-code confirmation.
     */
    override fun deviceLoginZMInit(name: String, idCard: String, ticket: String): Single<ZmCertBizDataBean> =
        Single.error(UnknownError())

    override fun deviceLoginZMNotify(bizNo: String, ticket: String): Completable = Completable.error(UnknownError())

    override fun deviceLoginSendMobileCode(ticket: String, mobilephone: String): Completable =
        Completable.error(UnknownError())

    override fun deviceLoginConfirmMobileCode(ticket: String, code: String, mobilephone: String): Completable =
        Completable.error(UnknownError())
}
