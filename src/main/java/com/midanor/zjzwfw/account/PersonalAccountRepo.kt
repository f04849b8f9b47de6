/*
 * Exposes personal-account operations as RxJava streams. Each public method forwards to a
 * PersonalAccountDataSource and moves subscription work onto the IO scheduler. Most methods are
 * direct pass-throughs. getUserInfo and getAddresses also read a JSON snapshot from an optional
 * UserCacheDataSource. They emit that snapshot first, then emit the network result and save it as
 * the new snapshot. A single shared instance is built lazily by the companion object, and the
 * cache source is captured when that instance is constructed.
 */
package com.midanor.zjzwfw.account

import com.midanor.zjzwfw.account.api.ChoreService
import com.midanor.zjzwfw.account.api.ListingApiResponse
import com.midanor.zjzwfw.account.api.PersonalAccountService
import com.midanor.zjzwfw.account.api.SingleApiResponse
import com.ali.zw.biz.account.data.UserCacheDataSource
import com.midanor.zjzwfw.account.data.personal.PersonalAccountDataSource
import com.midanor.zjzwfw.account.data.personal.PersonalAccountRemoteDataSource
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.PatchUserInfoBody
import com.ali.zw.biz.account.model.TokenSNOLoginBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.personal.AddShippingAddressBody
import com.ali.zw.biz.account.model.personal.BindMailBody
import com.ali.zw.biz.account.model.personal.CheckOldPwdQuestionResultBean
import com.ali.zw.biz.account.model.personal.CheckQuestionAndAnswerBody
import com.ali.zw.biz.account.model.personal.ConfirmAccountBean
import com.ali.zw.biz.account.model.personal.EditShippingAddressBody
import com.ali.zw.biz.account.model.personal.FaceLoginResultBean
import com.ali.zw.biz.account.model.personal.FoundAccountZMValidBean
import com.ali.zw.biz.account.model.personal.ImageCaptchaBean
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.model.personal.RegisterBody
import com.ali.zw.biz.account.model.personal.RegisterByCardBody
import com.ali.zw.biz.account.model.personal.RegisterByFaceBody
import com.ali.zw.biz.account.model.personal.ResetPhoneBody
import com.ali.zw.biz.account.model.personal.RetrieveAccountChangePhoneBody
import com.ali.zw.biz.account.model.personal.RetrieveAccountSetPassBody
import com.ali.zw.biz.account.model.personal.RetrievePhoneValidBean
import com.ali.zw.biz.account.model.personal.SafePwdQuestionsBean
import com.ali.zw.biz.account.model.personal.SavePwdQuestionBody
import com.ali.zw.biz.account.model.personal.SetPwdBody
import com.ali.zw.biz.account.model.personal.ShippingAddressBean
import com.ali.zw.biz.account.model.personal.UserInfoBody
import com.ali.zw.biz.account.model.personal.ValidateSmsCaptchaResultBean
import com.ali.zw.biz.account.model.personal.ValidateUserToFoundPhoneBody

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so instances come only from the companion getInstance methods. Every
 * caller therefore shares one remoteSource and one cacheSource.
 */
class PersonalAccountRepo private constructor(
        private val remoteSource: PersonalAccountDataSource
) {

    /**
     * Read once, when the single instance is constructed. If AccountManager.userCacheDataSource is
     * null at that moment, this repo never reads or writes snapshots for its lifetime, even if the
     * manager's value is set later.
     */
    private val cacheSource: UserCacheDataSource? = AccountManager.userCacheDataSource

    //大厅的账号
    fun checkZgzwfwRegistered(token: String): Single<Boolean> {
        // subscribeOn(Schedulers.io()) makes the remote call start on an IO thread whenever it is
        // subscribed. No observeOn is applied here, so callers must switch threads themselves
        // before touching UI.
        return remoteSource.checkZgzwfwRegistered(token)
                .subscribeOn(Schedulers.io())
    }

    fun confirmRegisterZgzwfw(token: String, confirmed: Boolean): Completable {
        return remoteSource.confirmRegisterZgzwfw(token, confirmed)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The result is a Maybe, so subscribers must handle completion with no item as well as success
     * with an AccountPointTaskBean.
     */
    fun modifyUserInfo(body: UserInfoBody): Maybe<AccountPointTaskBean> {
        return remoteSource.modifyUserInfo(body)
                .subscribeOn(Schedulers.io())
    }

    fun modifyNickName(nickName: String, token: String): Maybe<AccountPointTaskBean> {
        return remoteSource.modifyNickName(nickName, token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Both login methods return the profile as a Single but do not write it to the
     * "user_personal_setting" snapshot. In this class only getUserInfo stores that key.
     */
    fun personLogin(body: LoginBody): Single<PersonInfoBean> {
        return remoteSource.personLogin(body)
                .subscribeOn(Schedulers.io())
    }

    fun loginByTokenSNO(body: TokenSNOLoginBody): Single<PersonInfoBean> {
        return remoteSource.loginByTokenSNO(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns a Completable: completion is the only success signal, and any remote failure arrives
     * as onError.
     */
    fun qrLogin(token: String, qrUrl: String): Completable {
        return remoteSource.qrLogin(token, qrUrl)
                .subscribeOn(Schedulers.io())
    }

    fun initFaceRegister(idtype: String, idnum: String, username: String, metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.initFaceRegister(idtype, idnum, username, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Registration by face goes through two calls: initFaceRegister returns the ZmCertBizDataBean
     * and this call submits the RegisterByFaceBody. Each is forwarded unchanged.
     */
    fun faceRegister(body: RegisterByFaceBody): Single<String> {
        return remoteSource.faceRegister(body)
                .subscribeOn(Schedulers.io())
    }

    fun initFaceLogin(idtype: String, idnum: String, idName: String, metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.initFaceLogin(idtype, idnum, idName, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    fun faceLogin(body: FaceLoginBody): Single<FaceLoginResultBean> {
        return remoteSource.faceLogin(body)
                .subscribeOn(Schedulers.io())
    }

    fun patchUserInfo(body: PatchUserInfoBody): Completable {
        return remoteSource.patchUserInfo(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Nothing is removed from cacheSource here. The "user_personal_setting" and
     * "receiving_address" snapshots are left as they were when this completes.
     */
    fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable {
        return remoteSource.logout(token, aliDeviceId, phoneDeviceId)
                .subscribeOn(Schedulers.io())
    }

    /**
     * skipCache defaults to false. With a stored snapshot, a subscriber gets two items: the
     * decoded snapshot, then the fresh profile. With no snapshot, or cacheSource null, it gets
     * only the remote item. If the remote call fails after a snapshot was emitted, the subscriber
     * sees the cached value followed by onError. getCacheFromDb is called eagerly on the caller's
     * thread when this method runs, not at subscription on the IO scheduler. A snapshot saved
     * between calling and subscribing is therefore not seen.
     */
    fun getUserInfo(token: String, skipCache: Boolean = false): Observable<PersonInfoBean> {
        val cachedPersonalInfo : Observable<PersonInfoBean> =
                cacheSource?.getCacheFromDb("user_personal_setting")?.let{ str: String ->
                    Observable.fromCallable {
                        // A fresh Gson and TypeToken per call. The anonymous TypeToken subclass
                        // keeps the generic argument, so the cached JSON decodes to
                        // SingleApiResponse<PersonInfoBean> and not to a raw map. Decoding runs
                        // lazily inside fromCallable; a malformed cache string, or a null data
                        // field, emits nothing and the remote request still runs.
                        return@fromCallable Gson().fromJson<SingleApiResponse<PersonInfoBean>>(str,
                                object: TypeToken<SingleApiResponse<PersonInfoBean>>(){}.type).data
                    }.onErrorResumeNext(Observable.empty<PersonInfoBean>())
                } ?: Observable.empty()

        // The profile is wrapped in SingleApiResponse before saving, so the TypeToken above can
        // decode it on the next call. doOnNext saves before the item reaches downstream, and each
        // remote emission overwrites the previous snapshot. With skipCache set, the snapshot is
        // still refreshed.
        val remotePersonalInfo = remoteSource.userInfo(token)
                .doOnNext{ info ->
                    cacheSource?.saveCacheOnDb("user_personal_setting",
                            SingleApiResponse(info).toJsonString()) }

        // concat subscribes to the remote stream only after the cached one completes. The cached
        // value is therefore always delivered before the network result.
        return (if (skipCache) remotePersonalInfo else Observable.concat(cachedPersonalInfo, remotePersonalInfo))
                .subscribeOn(Schedulers.io())
    }

    /**
     * The repo method names differ from the data source names they call: InitZhima maps to
     * retrieveAccountZMInit, SyncZhimaResult to retrieveAccountZMValid, ByAlipay to
     * retrieveAccountAlipayValid and SetPwd to retrieveAccountSetPass. Search by the data source
     * name when tracing a call.
     */
    fun retrieveAccountInitZhima(token: String, serialNum: String, metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.retrieveAccountZMInit(token, serialNum, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    fun retrieveAccountSyncZhimaResult(token: String, bizNo: String, serialNum: String): Single<FoundAccountZMValidBean> {
        return remoteSource.retrieveAccountZMValid(token, bizNo, serialNum)
                .subscribeOn(Schedulers.io())
    }

    fun retrieveAccountByAlipay(token: String, authCode: String, serialNum: String): Single<String> {
        return remoteSource.retrieveAccountAlipayValid(token, authCode, serialNum)
                .subscribeOn(Schedulers.io())
    }

    fun retrieveAccountSetPwd(body: RetrieveAccountSetPassBody): Single<String> {
        return remoteSource.retrieveAccountSetPass(body)
                .subscribeOn(Schedulers.io())
    }

    fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable {
        return remoteSource.retrieveAccountChangePhone(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Registration steps are separate calls: sending the SMS code, validating it, then
     * registering. This class does not enforce that order; it only forwards each step.
     */
    fun sendRegSmsCaptcha(phone: String): Completable {
        return remoteSource.sendRegSmsCaptcha(phone)
                .subscribeOn(Schedulers.io())
    }

    fun validRegisterCode(phone: String, code: String): Completable {
        return remoteSource.validRegisterCode(phone, code)
                .subscribeOn(Schedulers.io())
    }

    fun personRegister(body: RegisterBody): Single<AccountPointTaskBean> {
        return remoteSource.personRegister(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike personRegister, which returns Single<AccountPointTaskBean>, registration by card
     * yields no value: success is only completion.
     */
    fun personRegisterByCard(body: RegisterByCardBody): Completable {
        return remoteSource.personRegisterByCard(body)
                .subscribeOn(Schedulers.io())
    }

    fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean> {
        return remoteSource.retrievePhoneValid(phone)
                .subscribeOn(Schedulers.io())
    }

    fun retrievePhoneSendSmsCaptcha(serialNum: String): Completable {
        return remoteSource.retrievePhoneSendSmsCaptcha(serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * All three arguments are Strings passed positionally. Swapping serialNum, setupnum1 and code
     * still compiles, so argument order must match the data source signature exactly.
     */
    fun retrievePhoneValidateSmsCaptcha(serialNum: String, setupnum1: String, code: String)
            : Single<ValidateSmsCaptchaResultBean> {
        return remoteSource.retrievePhoneValidateSmsCaptcha(serialNum, setupnum1, code)
                .subscribeOn(Schedulers.io())
    }

    fun retrievePhoneValidateUserInfo(body: ValidateUserToFoundPhoneBody)
            : Single<String> {
        return remoteSource.retrievePhoneValidateUserInfo(body)
                .subscribeOn(Schedulers.io())
    }

    fun retrievePhoneSetPwd(body: SetPwdBody)
            : Completable {
        return remoteSource.retrievePhoneSetPwd(body)
                .subscribeOn(Schedulers.io())
    }

    fun bindPhoneSendSmsCaptcha(phone: String, token: String): Completable {
        return remoteSource.bindPhoneSendSmsCaptcha(phone, token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Binding a phone or a mail does not touch the cached profile snapshot. A caller needs
     * getUserInfo with skipCache true, or a later remote emission, to see the new binding.
     */
    fun bindPhone(body: ResetPhoneBody): Maybe<AccountPointTaskBean> {
        return remoteSource.bindPhone(body)
                .subscribeOn(Schedulers.io())
    }

    fun bindMailSendEmailCaptcha(email: String, token: String): Completable {
        return remoteSource.bindMailSendEmailCaptcha(email, token)
                .subscribeOn(Schedulers.io())
    }

    fun bindMail(body: BindMailBody): Maybe<AccountPointTaskBean> {
        return remoteSource.bindMail(body)
                .subscribeOn(Schedulers.io())
    }

    fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable {
        return remoteSource.resetPassword(oldPwd, newPwd, token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Forwards to forgetPasswordGetCaptcha. The repo name is shortened to forgetPwd, unlike the
     * data source name.
     */
    fun forgetPwdGetCaptcha(): Single<ImageCaptchaBean> {
        return remoteSource.forgetPasswordGetCaptcha()
                .subscribeOn(Schedulers.io())
    }

    /**
     * cardType defaults to null and is forwarded as null. Whether the remote side treats an absent
     * card type differently is decided by the data source.
     */
    fun forgetPasswordCheckCaptcha(accountName: String, inputCaptcha: String, captchaId: String,
                                   cardType: Int? = null): Single<ConfirmAccountBean> {
        return remoteSource.forgetPasswordCheckCaptcha(accountName, inputCaptcha, captchaId, cardType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * The Alipay, Zhima and Kx validations each take serialNum and setupNum1 first, in that order,
     * followed by their own proof argument.
     */
    fun forgetPwdValidateByAlipay(serialNum: String, setupNum1: String, authCode: String): Single<String> {
        return remoteSource.forgetPwdValidateByAlipay(serialNum, setupNum1, authCode)
                .subscribeOn(Schedulers.io())
    }

    fun forgetPwdZhimaInit(serialNum: String, metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.forgetPwdZhimaInit(serialNum, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    fun forgetPwdValidateByZhima(serialNum: String, setupNum1: String, bizNo: String): Single<String> {
        return remoteSource.forgetPwdValidateByZhima(serialNum, setupNum1, bizNo)
                .subscribeOn(Schedulers.io())
    }

    fun forgetPwdValidateByKx(serialNum: String, setupNum1: String, picStr: String, fromMainland: Boolean): Single<String> {
        return remoteSource.forgetPwdValidateByKx(serialNum, setupNum1, picStr, fromMainland)
                .subscribeOn(Schedulers.io())
    }

    fun forgetPwdSendSmsCaptcha(serialNum: String): Completable {
        return remoteSource.forgetPwdSendSmsCaptcha(serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * idnum and cardType default to null, so a caller may omit them and they reach the data source
     * as nulls. The email variant below follows the same rule.
     */
    fun forgetPwdValidSmsCode(serialnum: String, setupnum1: String, code: String,
                              idnum: String? = null, cardType: String? = null): Single<String> {
        return remoteSource.forgetPwdValidSmsCode(serialnum, setupnum1, code, idnum, cardType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Takes setupnum2, not setupnum1, which the validation methods above take. Passing the wrong
     * step number is not caught here.
     */
    fun forgetPwdSetNewPwd(serialnum: String, setupnum2: String, password: String): Completable {
        return remoteSource.forgetPwdSetNewPwd(serialnum, setupnum2, password)
                .subscribeOn(Schedulers.io())
    }

    fun forgetPwdSendEmailCaptcha(serialNum: String): Completable {
        return remoteSource.forgetPwdSendEmailCaptcha(serialNum)
                .subscribeOn(Schedulers.io())
    }

    fun forgetPwdValidEmailCode(serialnum: String, setupnum1: String, code: String,
                                idnum: String? = null, cardType: String? = null): Single<String> {
        return remoteSource.forgetPwdValidEmailCode(serialnum, setupnum1, code, idnum, cardType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * idNum has no default, so every caller must pass it explicitly even when it is null. Only
     * cardType falls back to null.
     */
    fun forgetPwdValidateQA(serialNum: String, stepNum: String, question: String, answer: String,
                            idNum: String?, cardType: String? = null): Single<String> {
        return remoteSource.forgetPwdValidateQA(serialNum, stepNum, question, answer, idNum, cardType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * skipCache has no default here, unlike getUserInfo. The cache key does not include userId, so
     * the snapshot emitted first is whichever list was saved last, whatever the userId argument
     * is.
     */
    fun getAddresses(userId: String, skipCache: Boolean): Observable<List<ShippingAddressBean>> {
        val cachedAddressList =
                cacheSource?.getCacheFromDb("receiving_address")?.let { str: String ->
                    Observable.fromCallable {
                        // Same decoding path as the profile snapshot. A parse failure or a null
                        // data list turns into an empty Observable, and only the remote list is
                        // delivered.
                        return@fromCallable Gson().fromJson<ListingApiResponse<ShippingAddressBean>>(str,
                                object : TypeToken<ListingApiResponse<ShippingAddressBean>>() {}.type).data
                    }.onErrorResumeNext(Observable.empty<List<ShippingAddressBean>>())
                } ?: Observable.empty()

        // The list is wrapped in ListingApiResponse so the decoder above can read it back. Every
        // remote emission replaces the whole stored list.
        val remoteAddressList = remoteSource.listAddress(userId)
                .doOnNext { value ->
                    cacheSource?.saveCacheOnDb(
                            "receiving_address",
                            ListingApiResponse(value).toJsonString()
                    )
                }

        // With skipCache false and a stored list, subscribers get two lists in order: the cached
        // one, then the remote one.
        return (if (skipCache) remoteAddressList else Observable.concat(cachedAddressList, remoteAddressList))
                .subscribeOn(Schedulers.io())
    }

    /**
     * deleteAddress, setDefaultAddress, addAddress and updateAddress leave the "receiving_address"
     * snapshot unchanged. The cached list stays as it was until the next remote emission of
     * getAddresses.
     */
    fun deleteAddress(userId: String, addressId: Int): Completable {
        return remoteSource.deleteAddress(userId, addressId)
                .subscribeOn(Schedulers.io())
    }

    fun setDefaultAddress(userId: String, addressId: Int): Completable {
        return remoteSource.setDefaultAddress(userId, addressId)
                .subscribeOn(Schedulers.io())
    }

    fun addAddress(address: AddShippingAddressBody): Maybe<AccountPointTaskBean> {
        return remoteSource.addAddress(address)
                .subscribeOn(Schedulers.io())
    }

    fun updateAddress(address: EditShippingAddressBody): Completable {
        return remoteSource.updateAddress(address)
                .subscribeOn(Schedulers.io())
    }

    /**
     * In these security-question calls the token is a separate argument rather than part of the
     * body. It is forwarded alongside the body unchanged.
     */
    fun initSecurityQuestions(token: String): Single<List<InitPwdQuestionBean>> {
        return remoteSource.initSecurityQuestions(token)
                .subscribeOn(Schedulers.io())
    }

    fun saveQuestionAndAnswer(body: SavePwdQuestionBody, token: String): Completable {
        return remoteSource.saveQuestionAndAnswer(body, token)
                .subscribeOn(Schedulers.io())
    }

    fun getMySecurityQuestions(token: String): Single<SafePwdQuestionsBean> {
        return remoteSource.getMySecurityQuestions(token)
                .subscribeOn(Schedulers.io())
    }

    fun checkOldPwdQuestion(body: CheckQuestionAndAnswerBody, token: String): Single<CheckOldPwdQuestionResultBean> {
        return remoteSource.checkOldPwdQuestion(body, token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Takes no token or user argument; the nationality list is fetched with no session data from
     * this class.
     */
    fun fetchNationalityList(): Single<List<String>> {
        return remoteSource.fetchNationalityList()
                .subscribeOn(Schedulers.io())
    }

    companion object {

        @Volatile private var INSTANCE: PersonalAccountRepo? = null

        @JvmStatic
        fun getInstance(): PersonalAccountRepo = getInstance(
                PersonalAccountRemoteDataSource(ChoreService.create(), PersonalAccountService.create()))

        /**
         * The first remoteSource that reaches construction is kept. Once INSTANCE is set, later
         * arguments are ignored, including a different data source passed through this internal
         * overload.
         */
        internal fun getInstance(remoteSource: PersonalAccountDataSource): PersonalAccountRepo = INSTANCE ?:
        synchronized(this) {
            // The second null check inside the lock ensures that two threads passing the first
            // check together still construct only one instance.
            INSTANCE ?: PersonalAccountRepo(remoteSource)
                    .also { INSTANCE = it }
        }
    }

}
