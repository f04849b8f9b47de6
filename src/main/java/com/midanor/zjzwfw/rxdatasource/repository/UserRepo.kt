/*
 * Presents a single UserDataSource that wraps a remote and a local UserDataSource, reached through
 * a lazily created singleton in the companion object. Almost every call is handed straight to the
 * remote source, with subscribeOn(Schedulers.io()) added so that the upstream work starts on an IO
 * thread once a caller subscribes. listAddress is the one call that reads both sources: it emits
 * the local result first, then the remote one, and writes the remote list into the cache through
 * saveCacheOnDb. Nothing runs until the returned Rx type is subscribed.
 */
package com.midanor.zjzwfw.rxdatasource.repository

import com.midanor.zjzwfw.rxdatasource.ListingApiResponse
import com.midanor.zjzwfw.rxdatasource.datasource.UserDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.local.UserLocalDataSource
import com.midanor.zjzwfw.rxdatasource.datasource.remote.UserRemoteDataSource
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
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * 用户仓库实现
 */
class UserRepo private constructor(
    private val remoteDataSource: UserDataSource,
    private val localDataSource: UserDataSource
) : UserDataSource {
    /**
     * Holds the one shared repo; callers get it through getInstance and drop it with
     * destroyInstance.
     */
    companion object {

        /**
         * Stays null until the first getInstance call, and only destroyInstance sets it back to
         * null.
         */
        private var instance: UserRepo? = null

        /**
         * Builds the repo over the default remote and local singletons when no repo exists yet.
         */
        @JvmStatic
        fun getInstance(): UserRepo {
            return getInstance(
                UserRemoteDataSource.getInstance(),
                UserLocalDataSource.getInstance()
            )
        }

        /**
         * Returns the existing repo if there is one and ignores both arguments: after
         * getInstance(a, b), a later getInstance(c, d) still gives the repo over a and b. To swap
         * sources, call destroyInstance first.
         */
        @JvmStatic
        fun getInstance(remoteDataSource: UserDataSource, localDataSource: UserDataSource): UserRepo {
            return instance ?: UserRepo(remoteDataSource, localDataSource).apply { instance = this }
        }

        @JvmStatic
        fun destroyInstance() {
            // The next getInstance call then creates a fresh repo with the sources it is given.
            instance = null
        }
    }

    /**
     * subscribeOn moves only the subscription onto the IO scheduler, so results arrive on that
     * thread unless the caller adds observeOn.
     */
    override fun qrLogin(token: String, qrUrl: String): Completable {
        return remoteDataSource.qrLogin(token, qrUrl)
            .subscribeOn(Schedulers.io())
    }

    override fun alipayAuth(token: String, authCode: String): Completable {
        return remoteDataSource.alipayAuth(token, authCode)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The Single emits exactly one ticket string or an error from the remote source.
     */
    override fun getTicketForPerson(token: String): Single<String> {
        return remoteDataSource.getTicketForPerson(token)
            .subscribeOn(Schedulers.io())
    }

    override fun getTicketForServant(token: String, code: String): Single<String> {
        return remoteDataSource.getTicketForServant(token, code)
            .subscribeOn(Schedulers.io())
    }

    override fun getTicketForLegalPerson(token: String): Single<String> {
        return remoteDataSource.getTicketForLegalPerson(token)
            .subscribeOn(Schedulers.io())
    }

    override fun checkFrAgentInfo(name: String, number: String): Completable {
        return remoteDataSource.checkFrAgentInfo(name, number)
            .subscribeOn(Schedulers.io())
    }

    override fun bindFrAgentInfo(loginName: String, agentName: String, number: String): Completable {
        return remoteDataSource.bindFrAgentInfo(loginName, agentName, number)
            .subscribeOn(Schedulers.io())
    }

    /**
     * concat subscribes to the remote source only after the local one completes, so a subscriber
     * may see two lists: the cached one, then the fresh one. An error from the local source ends
     * the stream before the remote source is asked. If the remote call fails after a cached list
     * was emitted, the subscriber gets that list followed by the error.
     */
    override fun listAddress(userId: String): Observable<List<AddressBean>> {
        // Before each remote list goes downstream, it is wrapped in ListingApiResponse, turned
        // into JSON and saved under the fixed key receiving_address. The trailing subscribeOn
        // covers the whole concatenated stream, the local read included.
        return Observable.concat(localDataSource.listAddress(userId), remoteDataSource.listAddress(userId)
            .doOnNext { addressList ->
                saveCacheOnDb("receiving_address", ListingApiResponse(addressList).toJsonString())
            }).subscribeOn(Schedulers.io())
    }

    /**
     * Address writes go only to the remote source. In this class the cached list is refreshed only
     * when listAddress next gets a remote result.
     */
    override fun addAddress(address: AddressBody): Completable {
        return remoteDataSource.addAddress(address)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteAddress(userId: String, addressId: String): Completable {
        return remoteDataSource.deleteAddress(userId, addressId)
            .subscribeOn(Schedulers.io())
    }

    override fun setDefaultAddress(userId: String, addressId: String): Completable {
        return remoteDataSource.setDefaultAddress(userId, addressId)
            .subscribeOn(Schedulers.io())
    }

    override fun updateAddress(address: AddressBody): Completable {
        return remoteDataSource.updateAddress(address)
            .subscribeOn(Schedulers.io())
    }

    override fun getCollectedNewsList(type: String, token: String): Single<List<CollectedNewsBean>> {
        return remoteDataSource.getCollectedNewsList(type, token)
            .subscribeOn(Schedulers.io())
    }

    override fun addCollectedNews(body: CollectedNewsBody, token: String): Single<PointTaskBean> {
        return remoteDataSource.addCollectedNews(body, token)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The Completable signals only completion or an error and carries no value.
     */
    override fun deleteCollectedNews(id: Int, token: String): Completable {
        return remoteDataSource.deleteCollectedNews(id, token)
            .subscribeOn(Schedulers.io())
    }

    override fun modifyUserNickName(nickname: String, token: String): Single<PointTaskBean> {
        return remoteDataSource.modifyUserNickName(nickname, token)
            .subscribeOn(Schedulers.io())
    }

    override fun modifyUserPassport(passport: String, token: String): Single<PointTaskBean> {
        return remoteDataSource.modifyUserPassport(passport, token)
            .subscribeOn(Schedulers.io())
    }

    override fun modifyUserOfficerlicense(officerlicense: String, token: String): Single<PointTaskBean> {
        return remoteDataSource.modifyUserOfficerlicense(officerlicense, token)
            .subscribeOn(Schedulers.io())
    }

    override fun modifyUserPermitlicense(permitlicense: String, token: String): Single<PointTaskBean> {
        return remoteDataSource.modifyUserPermitlicense(permitlicense, token)
            .subscribeOn(Schedulers.io())
    }

    override fun modifyUserDriverlicense(driverlicense: String, token: String): Single<PointTaskBean> {
        return remoteDataSource.modifyUserDriverlicense(driverlicense, token)
            .subscribeOn(Schedulers.io())
    }

    /**
     * All three ids are passed on unchanged, and no local data is touched here.
     */
    override fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable {
        return remoteDataSource.logout(token, aliDeviceId, phoneDeviceId)
            .subscribeOn(Schedulers.io())
    }

    override fun personRegister(body: RegisterBody): Single<PointTaskBean> {
        return remoteDataSource.personRegister(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The File is handed on as given; this method does not open or check it.
     */
    override fun uploadAvatar(token: String, avatar: File): Single<PointTaskBean> {
        return remoteDataSource.uploadAvatar(token, avatar)
            .subscribeOn(Schedulers.io())
    }

    override fun addPointForReadAndShare(token: String, pointTaskId: String, url: String): Single<PointTaskBean> {
        return remoteDataSource.addPointForReadAndShare(token, pointTaskId, url)
            .subscribeOn(Schedulers.io())
    }

    override fun getZmCertBizData(body: ZmCertBizDataBody): Single<ZmCertBizDataBean> {
        return remoteDataSource.getZmCertBizData(body)
            .subscribeOn(Schedulers.io())
    }

    override fun notifyZmCertifyResult(body: ZmCertSyncBody): Completable {
        return remoteDataSource.notifyZmCertifyResult(body)
            .subscribeOn(Schedulers.io())
    }

    override fun getZmRealAuthBizData(body: InitZmRealAuthTicationBody): Single<ZmCertBizDataH5Bean> {
        return remoteDataSource.getZmRealAuthBizData(body)
            .subscribeOn(Schedulers.io())
    }

    override fun notifyZmResult(body: ZmCertifyResultBody): Completable {
        return remoteDataSource.notifyZmResult(body)
            .subscribeOn(Schedulers.io())
    }

    override fun identityAuthentication(body: IdentityAuthenticationBody): Completable {
        return remoteDataSource.identityAuthentication(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The serialnum given here goes to the remote source unchanged, as do the ones given to
     * retrieveAccountZMValid and retrieveAccountAlipayValid.
     */
    override fun retrieveAccountZMInit(token: String, serialnum: String): Single<ZmCertBizDataBean> {
        return remoteDataSource.retrieveAccountZMInit(token, serialnum)
            .subscribeOn(Schedulers.io())
    }

    override fun retrieveAccountZMValid(token: String, bizno: String, serialnum: String): Single<FoundAccountZMValidBean> {
        return remoteDataSource.retrieveAccountZMValid(token, bizno, serialnum)
            .subscribeOn(Schedulers.io())
    }

    override fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String> {
        return remoteDataSource.retrieveAccountAlipayValid(token, authCode, serialnum)
            .subscribeOn(Schedulers.io())
    }

    /**
     * With an expression body, the return type is inferred from the remote method after
     * subscribeOn, so it follows whatever type that method declares.
     */
    override fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody) = remoteDataSource.retrieveAccountSetPass(body)
            .subscribeOn(Schedulers.io())

    override fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody) = remoteDataSource.retrieveAccountChangePhone(body)
            .subscribeOn(Schedulers.io())

    /**
     * Each of the four device login calls takes a ticket string and forwards it unchanged,
     * together with its other arguments.
     */
    override fun deviceLoginZMInit(name: String, idCard: String, ticket: String): Single<ZmCertBizDataBean> {
        return remoteDataSource.deviceLoginZMInit(name, idCard, ticket)
                .subscribeOn(Schedulers.io())
    }

    override fun deviceLoginZMNotify(bizNo: String, ticket: String): Completable {
        return remoteDataSource.deviceLoginZMNotify(bizNo, ticket)
                .subscribeOn(Schedulers.io())
    }

    override fun deviceLoginSendMobileCode(ticket: String, mobilephone: String): Completable {
        return remoteDataSource.deviceLoginSendMobileCode(ticket, mobilephone)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The code and phone number are sent along with the ticket, and this method does no check on
     * either of them.
     */
    override fun deviceLoginConfirmMobileCode(ticket: String, code: String, mobilephone: String): Completable {
        return remoteDataSource.deviceLoginConfirmMobileCode(ticket, code, mobilephone)
                .subscribeOn(Schedulers.io())
    }
}
