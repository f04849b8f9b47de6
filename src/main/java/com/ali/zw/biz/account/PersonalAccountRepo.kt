/*
 * Wraps a PersonalAccountDataSource to expose personal-account operations: login, registration,
 * face and Zhima verification, account, phone and password recovery, phone and email binding,
 * shipping addresses and security questions. Most methods forward their arguments unchanged and
 * add subscribeOn(Schedulers.io()); uploadDeviceId and getUserInfoV2 leave threading to their
 * sources. User info and addresses also use a local cache: a cached JSON response from
 * UserCacheDataSource is emitted first, then the remote result, which is written back under the
 * same key. A config flag can route user info through a newer HTTP interface, whose result is
 * converted to the older PersonInfoBean. Instances come from a double-checked singleton in the
 * companion object, and whichever data source the first call supplies is used for the rest of the
 * process.
 */
package com.ali.zw.biz.account

import com.ali.zw.biz.account.api.ChoreService
import com.ali.zw.biz.account.api.ListingApiResponse
import com.ali.zw.biz.account.api.PersonalAccountService
import com.ali.zw.biz.account.api.PersonalAccountTestService
import com.ali.zw.biz.account.api.SingleApiResponse
import com.ali.zw.biz.account.data.UserCacheDataSource
import com.ali.zw.biz.account.data.personal.PersonalAccountDataSource
import com.ali.zw.biz.account.data.personal.PersonalAccountRemoteDataSource
import com.ali.zw.biz.account.model.AccountPointTaskBean
import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.model.LoginBody
import com.ali.zw.biz.account.model.PatchUserInfoBody
import com.ali.zw.biz.account.model.TokenSNOLoginBody
import com.ali.zw.biz.account.model.auth.AuthInitByAliBean
import com.ali.zw.biz.account.model.auth.LoginByAliResultBean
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
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.wirelessportal.IConfigService
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import com.alibaba.fastjson.JSONObject
import com.alibaba.zjzwfw.account.kexin.UserInfoApi
import com.alibaba.zjzwfw.account.kexin.UserInfoConvertUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The constructor is private, so instances come only from the companion's getInstance overloads,
 * and every caller shares the same remoteSource and cacheSource.
 */
class PersonalAccountRepo private constructor(private val remoteSource: PersonalAccountDataSource) {

    /**
     * 登录信息上传接口
     */
    fun uploadDeviceId(
        token: String,
        phoneDeviceId: String,
        aliDeviceId: String,
        personalDeviceId: String,
        model: String
    ): Completable {
        // Unlike the other wrappers, this adds no subscribeOn, so the upload runs on whatever
        // scheduler the data source or the subscriber sets.
        return remoteSource.uploadDeviceId(token, phoneDeviceId, aliDeviceId, personalDeviceId, model)
    }


    /**
     * 查询是否中国政务服务网注册用户
     */
    fun checkZgzwfwRegistered(token: String): Single<Boolean> {
        // subscribeOn moves the subscription, and the request it starts, onto an IO thread; the
        // Boolean is also delivered there unless the caller adds observeOn.
        return remoteSource.checkZgzwfwRegistered(token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 确认绑定中国政务服务网
     */
    fun confirmRegisterZgzwfw(token: String, confirmed: Boolean): Completable {
        return remoteSource.confirmRegisterZgzwfw(token, confirmed)
            .subscribeOn(Schedulers.io())
    }

    // modify nick name etc.
    fun modifyUserInfo(body: UserInfoBody): Maybe<AccountPointTaskBean> {
        // Maybe can complete without an item, so callers must treat onComplete with no value as
        // success rather than waiting for an AccountPointTaskBean.
        return remoteSource.modifyUserInfo(body).subscribeOn(Schedulers.io())
    }

    // modify nick name
    fun modifyNickName(nickName: String, token: String): Maybe<AccountPointTaskBean> {
        return remoteSource.modifyNickName(nickName, token).subscribeOn(Schedulers.io())
    }

    /**
     * 个人登录
     */
    fun personLogin(body: LoginBody): Single<PersonInfoBean> {
        // Single emits exactly one PersonInfoBean or one error; whatever is done with the
        // logged-in user is left to the subscriber.
        return remoteSource.personLogin(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 出入境认证登录
     */
    fun loginByTokenSNO(body: TokenSNOLoginBody): Single<PersonInfoBean> {
        return remoteSource.loginByTokenSNO(body).subscribeOn(Schedulers.io())
    }

    /**
     * 扫码登录
     */
    fun qrLogin(token: String, qrUrl: String): Completable {
        // Completable carries no payload, so the only outcomes the caller sees are completion or
        // an error from the data source.
        return remoteSource.qrLogin(token, qrUrl)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 刷脸注册初始化
     */
    fun initFaceRegister(idtype: String,
                         idnum: String,
                         username: String,
                         metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.initFaceRegister(idtype, idnum, username, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 刷脸注册
     */
    fun faceRegister(body: RegisterByFaceBody): Single<String> {
        // The returned String comes straight from the data source; this layer adds no parsing or
        // checks.
        return remoteSource.faceRegister(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 刷脸登录初始化
     */
    fun initFaceLogin(idtype: String,
                      idnum: String,
                      idName: String,
                      metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.initFaceLogin(idtype, idnum, idName, metaInfo)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 刷脸登录
     */
    fun faceLogin(body: FaceLoginBody): Single<FaceLoginResultBean> {
        return remoteSource.faceLogin(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 修改个人头像
     */
    fun patchUserInfo(body: PatchUserInfoBody): Completable {
        // Same Completable contract as the other write calls: completion means the data source
        // accepted the patch, and nothing is cached or refreshed here.
        return remoteSource.patchUserInfo(body).subscribeOn(Schedulers.io())
    }

    /**
     * 退出登录
     */
    fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable {
        // Logging out does not clear the cached "user_personal_setting" entry, so a later
        // getUserInfo without skipCache can still emit the previously stored profile first.
        return remoteSource.logout(token, aliDeviceId, phoneDeviceId)
                .subscribeOn(Schedulers.io())
    }

    // remote info and store to local database
    fun getUserInfo(token: String, skipCache: Boolean = false): Observable<PersonInfoBean> {
        // 系统配置变量中 use_new_user_info_interface 为 true 表示使用 V2版本的个人信息接口，否则使用老的版本
        if ("true" == (ServiceManager.getInstance().getService(IConfigService::class.java.name) as IConfigService).getConfig("use_new_user_info_interface")) {
            // The flag is read from the config service on every call and must be exactly the
            // string "true"; any other value, including null, takes the cached V1 path below. The
            // V2 path reads and writes no cache, so skipCache has no effect there. The unchecked
            // cast throws if the service lookup returns null.
            return getUserInfoV2(token, skipCache)
        }
        // The cache is read once, when this method is called, not at subscription, so a write made
        // after this call does not change what this Observable emits. With a null cacheSource, the
        // safe calls skip both the read and the write.
        val cachedValue = cacheSource?.getCacheFromDb("user_personal_setting")
        val local = if (cachedValue != null) {
            // If the stored JSON fails to parse or its data field is null, this emits nothing and
            // the concat goes on to the remote request.
            Observable.fromCallable {
                // The anonymous TypeToken subclass keeps the generic type
                // SingleApiResponse<PersonInfoBean>, which erasure would otherwise lose, so Gson
                // can build a typed data field.
                val response = Gson().fromJson<SingleApiResponse<PersonInfoBean>>(
                    cachedValue,
                    object : TypeToken<SingleApiResponse<PersonInfoBean>>() {}.type
                )
                // RxJava 2 treats a null returned from the callable as an error, which is how a
                // null data field ends up in onErrorResumeNext.
                return@fromCallable response.data
            }.onErrorResumeNext(Observable.empty<PersonInfoBean>())
        } else Observable.empty()

        // Each remote emission is wrapped back into a SingleApiResponse before saving, so the
        // stored JSON has the same shape the local parser above expects. The key does not include
        // the token, so one stored profile serves whichever token is used next.
        val remote = remoteSource.userInfo(token).doOnNext {
            cacheSource?.saveCacheOnDb(
                "user_personal_setting",
                SingleApiResponse(it).toJsonString()
            )
        }
        // concat subscribes to remote only after local completes. With a readable cache entry and
        // skipCache false, the subscriber gets two items, the cached profile and then the fresh
        // one. Without an entry, it gets one item. With skipCache true, it gets only the remote
        // item, and the cache is still rewritten.
        return if (skipCache) remote.subscribeOn(Schedulers.io()) else
            Observable.concat(local, remote).subscribeOn(Schedulers.io())
    }

    // fetch user info from the new interface and convert it to the old model
    fun getUserInfoV2(token: String, skipCache: Boolean = false): Observable<PersonInfoBean> {
        // The api object carries the fixed type string and the token into the HTTP service's
        // execute call.
        val api = UserInfoApi("person", token)
        // The execute call adds no subscribeOn, so the thread this request runs on is whatever the
        // HTTP service's Observable uses.
        return (ServiceManager.getInstance().getService(IZWHttpService::class.java.name) as IZWHttpService)
            .execute(api)
            .flatMap { response ->
                val root = JSONObject.parseObject(response.result.toString())
                // Only the "data" object is handed to the converter, along with the token, to
                // build the older PersonInfoBean shape.
                val info = UserInfoConvertUtil.convertNewUserInfoToOld(token, root.getJSONObject("data"))
                // flatMap to a single just is equivalent to a map of one item, so each response
                // yields exactly one PersonInfoBean.
                return@flatMap Observable.just(info)
            }
    }

    /**
     * 个人找回账号: 芝麻认证初始化
     */
    fun retrieveAccountInitZhima(token: String,
                                 serialNum: String,
                                 metaInfo: String): Single<ZmCertBizDataBean> {
        // Returns the ZmCertBizDataBean built by the data source; the same token and serialNum are
        // also parameters of the sync step below, together with a bizNo.
        return remoteSource.retrieveAccountZMInit(token, serialNum, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人找回账号: 同步芝麻人脸识别结果
     */
    fun retrieveAccountSyncZhimaResult(token: String,
                                       bizNo: String,
                                       serialNum: String): Single<FoundAccountZMValidBean> {
        return remoteSource.retrieveAccountZMValid(token, bizNo, serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人找回账号: 支付宝验证和身份信息核验
     */
    fun retrieveAccountByAlipay(token: String,
                                authCode: String,
                                serialNum: String): Single<String> {
        // The String result is passed through as-is, with no interpretation in this layer.
        return remoteSource.retrieveAccountAlipayValid(token, authCode, serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人找回账号: 根据 uki 设置新密码
     */
    fun retrieveAccountSetPwd(body: RetrieveAccountSetPassBody): Single<String> {
        // Like the other recovery steps, this only forwards the body; any ordering between steps
        // is enforced by the data source or server, not here.
        return remoteSource.retrieveAccountSetPass(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人找回账号: 根据 uki 设置新手机号
     */
    fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable {
        return remoteSource.retrieveAccountChangePhone(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 手机注册获取验证码
     * @param phone 手机号
     */
    fun sendRegSmsCaptcha(phone: String): Completable {
        // Only sends the code; whether it is correct is checked separately by validRegisterCode
        // with the same phone.
        return remoteSource.sendRegSmsCaptcha(phone)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 校验验证码是否正确
     * @param phone 手机号
     * @param code 验证码
     */
    fun validRegisterCode(phone: String, code: String): Completable {
        return remoteSource.validRegisterCode(phone, code)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人注册
     */
    fun personRegister(body: RegisterBody): Single<AccountPointTaskBean> {
        // Single here, unlike the Maybe results of bindPhone and addAddress, so an empty response
        // would not complete silently but would have to surface as an error.
        return remoteSource.personRegister(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人出入境注册
     */
    fun personRegisterByCard(body: RegisterByCardBody): Completable {
        return remoteSource.personRegisterByCard(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 找回手机号-验证手机号是否能被找回
     */
    fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean> {
        // The RetrievePhoneValidBean is returned untouched; this layer does not read it.
        return remoteSource.retrievePhoneValid(phone)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 找回手机号-发送短信验证码
     */
    fun retrievePhoneSendSmsCaptcha(serialNum: String): Completable {
        return remoteSource.retrievePhoneSendSmsCaptcha(serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 找回手机号-验证短信验证码
     */
    fun retrievePhoneValidateSmsCaptcha(serialNum: String,
                                        setupnum1: String,
                                        code: String): Single<ValidateSmsCaptchaResultBean> {
        // serialNum, setupnum1 and code are forwarded in this order; mixing up the two String
        // identifiers would not be caught by the compiler.
        return remoteSource.retrievePhoneValidateSmsCaptcha(serialNum, setupnum1, code)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 找回手机号-验证用户信息
     */
    fun retrievePhoneValidateUserInfo(body: ValidateUserToFoundPhoneBody): Single<String> {
        return remoteSource.retrievePhoneValidateUserInfo(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 找回手机号-设置新手机号码
     */
    fun retrievePhoneSetPwd(body: SetPwdBody): Completable {
        return remoteSource.retrievePhoneSetPwd(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 绑定手机号-发送短信验证码
     */
    fun bindPhoneSendSmsCaptcha(phone: String, token: String): Completable {
        // Completable: success means only that the send request completed, not that a code was
        // delivered.
        return remoteSource.bindPhoneSendSmsCaptcha(phone, token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 绑定手机号-绑定新手机号
     */
    fun bindPhone(body: ResetPhoneBody): Maybe<AccountPointTaskBean> {
        // Maybe result as in modifyUserInfo: completion without an item is a normal outcome.
        return remoteSource.bindPhone(body)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 绑定邮箱-发送邮箱验证码
     */
    fun bindMailSendEmailCaptcha(email: String, token: String): Completable {
        return remoteSource.bindMailSendEmailCaptcha(email, token)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 绑定邮箱
     */
    fun bindMail(body: BindMailBody): Maybe<AccountPointTaskBean> {
        return remoteSource.bindMail(body)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 重置密码
     */
    fun resetPassword(oldPwd: String,
                      newPwd: String,
                      token: String): Completable {
        // Both passwords and the token go unchanged to the data source; nothing is hashed or
        // checked here.
        return remoteSource.resetPassword(oldPwd, newPwd, token)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 1 步获取验证码)
     */
    fun forgetPwdGetCaptcha(): Single<ImageCaptchaBean> {
        // No arguments are needed; the returned ImageCaptchaBean is the input for
        // forgetPasswordCheckCaptcha's captchaId and captcha check.
        return remoteSource.forgetPasswordGetCaptcha()
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 1 步校验验证码)
     */
    fun forgetPasswordCheckCaptcha(accountName: String,
                                   inputCaptcha: String,
                                   captchaId: String,
                                   cardType: Int? = null): Single<ConfirmAccountBean> {
        // cardType defaults to null, so callers that omit it pass null through to the data source.
        return remoteSource.forgetPasswordCheckCaptcha(accountName, inputCaptcha, captchaId, cardType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 2 步-支付宝 或 出入境证件查询)
     */
    fun forgetPwdValidateByAlipay(serialNum: String,
                                  setupNum1: String,
                                  authCode: String): Single<String> {
        // setupNum1 sits between serialNum and authCode, all Strings, so argument order has to be
        // kept by hand.
        return remoteSource.forgetPwdValidateByAlipay(serialNum, setupNum1, authCode)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 2 步-芝麻初始化认证)
     */
    fun forgetPwdZhimaInit(serialNum: String,
                           metaInfo: String): Single<ZmCertBizDataBean> {
        return remoteSource.forgetPwdZhimaInit(serialNum, metaInfo)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 2 步-芝麻认证后同步结果)
     */
    fun forgetPwdValidateByZhima(serialNum: String,
                                 setupNum1: String,
                                 bizNo: String): Single<String> {
        return remoteSource.forgetPwdValidateByZhima(serialNum, setupNum1, bizNo)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 2 步-可信人验证)
     */
    fun forgetPwdValidateByKx(serialNum: String,
                              setupNum1: String,
                              picStr: String,
                              fromMainland: Boolean): Single<String> {
        // fromMainland is a plain Boolean passed through; any different handling of the picture by
        // region happens in the data source.
        return remoteSource.forgetPwdValidateByKx(serialNum, setupNum1, picStr, fromMainland)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 3 步-发送手机验证码)
     */
    fun forgetPwdSendSmsCaptcha(serialNum: String): Completable {
        return remoteSource.forgetPwdSendSmsCaptcha(serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 3 步-校验手机验证码)
     */
    fun forgetPwdValidSmsCode(serialnum: String,
                              setupnum1: String,
                              code: String,
                              idnum: String? = null,
                              cardType: String? = null): Single<String> {
        // idnum and cardType default to null and are forwarded as null when omitted.
        return remoteSource.forgetPwdValidSmsCode(serialnum, setupnum1, code, idnum, cardType)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(设置新密码)
     */
    fun forgetPwdSetNewPwd(serialnum: String,
                           setupnum2: String,
                           password: String): Completable {
        // This step takes setupnum2, where the earlier validation steps take setupnum1.
        return remoteSource.forgetPwdSetNewPwd(serialnum, setupnum2, password)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 3 步-发送邮箱验证码)
     */
    fun forgetPwdSendEmailCaptcha(serialNum: String): Completable {
        return remoteSource.forgetPwdSendEmailCaptcha(serialNum)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 3 步-校验邮箱验证码)
     */
    fun forgetPwdValidEmailCode(serialnum: String,
                                setupnum1: String,
                                code: String,
                                idnum: String? = null,
                                cardType: String? = null): Single<String> {
        // Same parameter shape and null defaults as forgetPwdValidSmsCode, but the email request
        // goes to forgetPwdValidEmailCode on the data source.
        return remoteSource.forgetPwdValidEmailCode(serialnum, setupnum1, code, idnum, cardType)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 个人忘记账号/密码验证页(第 3 步-验证密保问题)
     */
    fun forgetPwdValidateQA(serialNum: String,
                            stepNum: String,
                            question: String,
                            answer: String,
                            idNum: String?,
                            cardType: String? = null): Single<String> {
        // idNum has no default, unlike cardType, so callers must pass it explicitly even when it
        // is null.
        return remoteSource.forgetPwdValidateQA(serialNum, stepNum, question, answer, idNum, cardType)
                .subscribeOn(Schedulers.io())
    }


    /**
     * Follows the same cache-then-remote pattern as getUserInfo, but keyed by "receiving_address",
     * with a list payload and no config switch.
     */
    fun getAddresses(userId: String, skipCache: Boolean): Observable<List<ShippingAddressBean>> {
        // Read at call time. The key does not include userId, so one stored list is emitted for
        // whichever userId is requested next.
        val cachedValue = cacheSource?.getCacheFromDb("receiving_address")
        val local = if (cachedValue != null) {
            // A stored entry that fails to parse or has a null data field emits nothing, and the
            // concat goes on to the remote request.
            Observable.fromCallable {
                // ListingApiResponse with a TypeToken keeps the element type, so the parsed data
                // field is a typed List<ShippingAddressBean>.
                val response = Gson().fromJson<ListingApiResponse<ShippingAddressBean>>(
                    cachedValue,
                    object : TypeToken<ListingApiResponse<ShippingAddressBean>>() {}.type
                )
                return@fromCallable response.data
            }.onErrorResumeNext(Observable.empty<List<ShippingAddressBean>>())
        } else Observable.empty()

        // Each fetched list is stored back wrapped in ListingApiResponse, matching the shape the
        // local parser above reads.
        val remote = remoteSource.listAddress(userId).doOnNext {
            cacheSource?.saveCacheOnDb(
                "receiving_address",
                ListingApiResponse(it).toJsonString()
            )
        }
        // Without skipCache, a stored list is emitted first and the fresh list second; with
        // skipCache, only the fresh list is emitted, and it still overwrites the cache.
        return if (skipCache) remote.subscribeOn(Schedulers.io()) else
            Observable.concat(local, remote).subscribeOn(Schedulers.io())
    }

    /**
     * 删除用户地址信息
     */
    fun deleteAddress(userId: String, addressId: Int): Completable {
        // The cached "receiving_address" entry is not touched, so a later getAddresses without
        // skipCache first emits the list from before this deletion.
        return remoteSource.deleteAddress(userId, addressId)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 设置默认地址信息
     */
    fun setDefaultAddress(userId: String, addressId: Int): Completable {
        // As with deletion, the cached list is left as it was until the next remote fetch rewrites
        // it.
        return remoteSource.setDefaultAddress(userId, addressId)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 添加地址信息
     */
    fun addAddress(address: AddShippingAddressBody): Maybe<AccountPointTaskBean> {
        // Maybe: the add can finish with or without an AccountPointTaskBean, and the address cache
        // is not updated here.
        return remoteSource.addAddress(address)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 编辑地址信息
     */
    fun updateAddress(address: EditShippingAddressBody): Completable {
        // Completable with no cache update; callers wanting the new list should call getAddresses
        // with skipCache.
        return remoteSource.updateAddress(address)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 查询密保问题列表(设置密码保护时)
     */
    fun initSecurityQuestions(token: String): Single<List<InitPwdQuestionBean>> {
        // The question list comes straight from the data source, with no caching, so each call
        // makes a new request.
        return remoteSource.initSecurityQuestions(token).subscribeOn(Schedulers.io())
    }

    /**
     * 保存用户密保问题
     */
    fun saveQuestionAndAnswer(body: SavePwdQuestionBody, token: String): Completable {
        return remoteSource.saveQuestionAndAnswer(body, token).subscribeOn(Schedulers.io())
    }

    /**
     * 获取我设置的密保问题
     */
    fun getMySecurityQuestions(token: String): Single<SafePwdQuestionsBean> {
        // Returns the questions already saved for this token, as opposed to the full list offered
        // by initSecurityQuestions.
        return remoteSource.getMySecurityQuestions(token).subscribeOn(Schedulers.io())
    }

    /**
     * 我的密保问题验证(修改密码前需验证)
     */
    fun checkOldPwdQuestion(body: CheckQuestionAndAnswerBody, token: String): Single<CheckOldPwdQuestionResultBean> {
        // The body and token are forwarded separately; the result bean is returned unread.
        return remoteSource.checkOldPwdQuestion(body, token).subscribeOn(Schedulers.io())
    }

    /**
     * Takes no token or user argument, and the list is fetched again on every call.
     */
    fun fetchNationalityList(): Single<List<String>> {
        return remoteSource.fetchNationalityList().subscribeOn(Schedulers.io())
    }


    fun authByAliInit(loginname: String,
                      username: String,
                      idtype: String,
                      metainfo: String): Single<AuthInitByAliBean> {
        // The four String arguments are forwarded in a fixed order, loginname, username, idtype
        // and metainfo, which the compiler cannot check.
        return remoteSource.authByAliInit(loginname, username, idtype, metainfo).subscribeOn(Schedulers.io())
    }

    /**
     * Only bizno is sent. Its value is not produced here; callers must obtain it themselves.
     */
    fun loginByAli(bizno: String): Single<LoginByAliResultBean> {
        return remoteSource.loginByAli(bizno).subscribeOn(Schedulers.io())
    }

    /**
     * A separate send path from sendRegSmsCaptcha, going to the data source's sendSmsCode instead.
     */
    fun sendSmsCode(phone: String): Completable {
        return remoteSource.sendSmsCode(phone).subscribeOn(Schedulers.io())
    }

    /**
     * Produces the same LoginByAliResultBean type as loginByAli, so callers can treat the
     * code-based and Ali-based flows alike.
     */
    fun authByCode(phone: String, code: String): Single<LoginByAliResultBean> {
        return remoteSource.authByCode(phone, code).subscribeOn(Schedulers.io())
    }

    /**
     * Read once from AccountManager when the singleton is built; because the instance lives for
     * the process, a later change to AccountManager.userCacheDataSource is not seen, and null
     * turns off caching in both cached methods.
     */
    private val cacheSource: UserCacheDataSource? = AccountManager.userCacheDataSource

    companion object {

        /**
         * Volatile makes a non-null instance published by one thread visible to others on the
         * unsynchronized first check.
         */
        @Volatile
        private var instance: PersonalAccountRepo? = null

        @JvmStatic
        fun getInstance(): PersonalAccountRepo {
            // A new PersonalAccountRemoteDataSource, with its three services, is built on every
            // call, even when an instance already exists; only the one passed on the first
            // successful creation is kept.
            return getInstance(
                PersonalAccountRemoteDataSource(
                    ChoreService.create(), PersonalAccountService.create(), PersonalAccountTestService.create()
                ))
        }

        /**
         * The internal overload lets module code inject a data source, but only before any
         * instance exists; afterwards the argument is ignored.
         */
        internal fun getInstance(remoteSource: PersonalAccountDataSource): PersonalAccountRepo {
            // Double-checked locking: the fast path reads without a lock, and the second check
            // inside synchronized(this), which locks the companion object, stops two threads from
            // each creating a repo.
            return instance ?: synchronized(this) {
                instance ?: PersonalAccountRepo(remoteSource)
                        .also { instance = it }
            }
        }
    }
}
