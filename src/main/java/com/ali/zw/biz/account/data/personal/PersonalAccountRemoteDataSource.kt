/*
 * Implements the remote side of PersonalAccountDataSource by turning each call's arguments into a
 * request body or a string map and sending it through choreService or service. Each reply is
 * adapted into a Single, Maybe, Completable or Observable, usually by an ApiTransformers operator.
 * The login and phone-retrieval calls inspect the raw response themselves, so that special error
 * codes become typed exceptions before any generic ApiException. Multi-step flows such as password
 * recovery and phone retrieval take a serial number and step values as arguments on every call, so
 * the caller carries them from one step to the next. The class keeps no state of its own beyond
 * the injected services.
 */
package com.ali.zw.biz.account.data.personal

import android.content.Context

import com.ali.zw.biz.account.api.ApiTransformers
import com.ali.zw.biz.account.api.ChoreService
import com.ali.zw.biz.account.api.PersonalAccountService
import com.ali.zw.biz.account.api.PersonalAccountTestService
import com.ali.zw.biz.account.api.RetrievePhoneCaptchaWrongException
import com.ali.zw.biz.account.api.RetrievePhoneTooOftenException
import com.ali.zw.biz.account.api.UnknownDeviceException
import com.ali.zw.biz.account.helper.ApiException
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
import com.ali.zw.common.site.helper.SiteInfoHelper
import com.ali.zw.framework.tools.DeviceUuidFactory
import com.alibaba.gov.android.foundation.ApplicationAgent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * see [PersonalAccountDataSource]
 */
class PersonalAccountRemoteDataSource(
    private val choreService: ChoreService,
    private val service: PersonalAccountService,
    private val testService: PersonalAccountTestService
) : PersonalAccountDataSource {

    /**
     * Sends the five device identifiers as a flat string map under fixed keys. The reply goes
     * through ApiTransformers.skipData() inside flatMapCompletable, so the caller sees only
     * completion or an error and no payload.
     */
    override fun uploadDeviceId(
        token: String,
        phoneDeviceId: String,
        aliDeviceId: String,
        personalDeviceId: String,
        model: String
    ): Completable =
        service.uploadDeviceId(
            mapOf(
                "token" to token,
                "phoneDeviceId" to phoneDeviceId,
                "aliDeviceId" to aliDeviceId,
                "personalDeviceId" to personalDeviceId,
                "model" to model
            )
        )
            .flatMapCompletable(ApiTransformers.skipData())

    /**
     * The number extracted by ApiTransformers.toData() becomes a flag by equality with 1. A reply
     * of 1 yields true, while 0, 2 or any other number yields false.
     */
    override fun checkZgzwfwRegistered(token: String): Single<Boolean> = service.checkZgzwfwRegistered(
        mapOf("token" to token)
    )
        .compose(ApiTransformers.toData())
        .map { it == 1 }

    /**
     * The Boolean is sent as a string under "activegbaccount": true becomes "1" and false becomes
     * "0".
     */
    override fun confirmRegisterZgzwfw(token: String, confirmed: Boolean): Completable =
        service.confirmRegisterZgzwfw(
            mapOf("token" to token, "activegbaccount" to if (confirmed) "1" else "0")
        )
            .flatMapCompletable(ApiTransformers.skipData())

    /**
     * Returns a Maybe via ApiTransformers.maybePointData(), so subscribers must handle completion
     * without an AccountPointTaskBean as well as success with one.
     */
    override fun modifyUserInfo(body: UserInfoBody): Maybe<AccountPointTaskBean> = service.modifyUserInfo(body)
        .compose(ApiTransformers.maybePointData())

    /**
     * Besides the nickname and token, the request always carries the fixed pointTaskId
     * "writeNickName". The reply is adapted the same way as in modifyUserInfo.
     */
    override fun modifyNickName(nickName: String, token: String): Maybe<AccountPointTaskBean> =
        service.modifyNickName(
            mapOf("nickName" to nickName, "token" to token, "pointTaskId" to "writeNickName")
        ).compose(ApiTransformers.maybePointData())

    /**
     * The raw chore response is branched on here rather than passed to ApiTransformers, so the
     * unknown-device case can surface as its own exception type. The result type,
     * Single<PersonInfoBean>, is fixed by the type arguments in the branches.
     */
    override fun personLogin(body: LoginBody) =
        choreService.personLogin(body)
            .flatMap {
                // This is checked before success, so a response flagged as an unknown device
                // always becomes UnknownDeviceException, whatever its success flag says.
                if (it.isUnknownDevice()) {
                    // The string form of the response data becomes the exception message, so a
                    // caller catching UnknownDeviceException can read what the server returned.
                    Single.error<PersonInfoBean>(
                        UnknownDeviceException(it.data.toString())
                    )
                } else if (it.success) {
                    // Parses the data into PersonInfoBean with a new Gson instance. A parse
                    // failure thrown inside flatMap reaches the subscriber as an error.
                    Single.just(
                        Gson().fromJson<PersonInfoBean>(
                            it.data,
                            object : TypeToken<PersonInfoBean>() {}.type
                        )
                    )
                } else {
                    // Any other unsuccessful reply becomes a generic ApiException carrying
                    // errorDetail.
                    Single.error<PersonInfoBean>(
                        ApiException(it.errorDetail)
                    )
                }
            }

    /**
     * Uses the same three-way branching as personLogin, applied to loginByTokenSNO. The two bodies
     * differ only in the service call, so a change to the branch order in one leaves the other
     * unchanged.
     */
    override fun loginByTokenSNO(body: TokenSNOLoginBody): Single<PersonInfoBean> {
        return choreService.loginByTokenSNO(body)
            .flatMap {
                // As in personLogin, the unknown-device check wins over the success flag.
                if (it.isUnknownDevice()) {
                    Single.error<PersonInfoBean>(
                        UnknownDeviceException(it.data.toString())
                    )
                } else if (it.success) {
                    Single.just(
                        Gson().fromJson<PersonInfoBean>(
                            it.data,
                            object : TypeToken<PersonInfoBean>() {}.type
                        )
                    )
                } else {
                    Single.error<PersonInfoBean>(
                        ApiException(it.errorDetail)
                    )
                }
            }
    }

    /**
     * Returns an Observable adapted by ApiTransformers.toCacheData(), not the Single used by the
     * login calls.
     */
    override fun userInfo(token: String): Observable<PersonInfoBean> =
        choreService.userInfo(mapOf("token" to token))
            .compose(ApiTransformers.toCacheData())

    /**
     * The scanned QR content is sent under the key "qr" alongside the token, and only completion
     * or an error comes back.
     */
    override fun qrLogin(token: String, qrUrl: String): Completable =
        service.qrLogin(mapOf("token" to token, "qr" to qrUrl))
            .flatMapCompletable(ApiTransformers.skipData())

    /**
     * Shares the faceInit endpoint with initFaceLogin. The two calls differ in the fixed initType
     * value, "faceFetch" here and "login" there.
     */
    override fun initFaceRegister(
        idtype: String,
        idnum: String,
        username: String,
        metaInfo: String
    ): Single<ZmCertBizDataBean> =
        service.faceInit(
            mapOf(
                "idtype" to idtype,
                "idnum" to idnum,
                "username" to username,
                "metainfo" to metaInfo,
                "initType" to "faceFetch"
            )
        ).compose(ApiTransformers.toData())

    /**
     * Only the token field of the registration reply is kept and handed to the caller as a String.
     */
    override fun faceRegister(body: RegisterByFaceBody): Single<String> =
        service.faceRegister(body)
            .compose(ApiTransformers.toData())
            .map { it.token }

    /**
     * Built like initFaceRegister, except that the idname argument is sent under "username" and
     * initType is fixed to "login".
     */
    override fun initFaceLogin(
        idtype: String,
        idnum: String,
        idname: String,
        metaInfo: String
    ): Single<ZmCertBizDataBean> = service.faceInit(
        mapOf(
            "idtype" to idtype,
            "idnum" to idnum,
            "username" to idname,
            "metaInfo" to metaInfo,
            "initType" to "login"
        )
    ).compose(ApiTransformers.toData())

    /**
     * Returns the whole FaceLoginResultBean extracted by toData(), without further mapping.
     */
    override fun faceLogin(body: FaceLoginBody): Single<FaceLoginResultBean> =
        service.faceLogin(body)
            .compose(ApiTransformers.toData())

    override fun patchUserInfo(body: PatchUserInfoBody): Completable = service.patchUserInfo(body)
        .flatMapCompletable(ApiTransformers.skipData())

    /**
     * The token and both device ids go in a single map, and the caller sees only completion or an
     * error.
     */
    override fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable =
        service.logout(
            mapOf(
                "token" to token,
                "aliDeviceId" to aliDeviceId,
                "phoneDeviceId" to phoneDeviceId
            )
        ).flatMapCompletable(ApiTransformers.skipData())

    /**
     * Sends the token, metaInfo and serialnum, and returns the ZmCertBizDataBean extracted by
     * toData().
     */
    override fun retrieveAccountZMInit(
        token: String,
        serialnum: String,
        metaInfo: String
    ): Single<ZmCertBizDataBean> = service.retrieveAccountZMInit(
        mapOf(
            "token" to token,
            "metaInfo" to metaInfo,
            "serialnum" to serialnum
        )
    ).compose(ApiTransformers.toData())

    /**
     * Takes a bizno plus the token and serialnum that retrieveAccountZMInit also uses, and returns
     * a FoundAccountZMValidBean.
     */
    override fun retrieveAccountZMValid(
        token: String,
        bizno: String,
        serialnum: String
    ): Single<FoundAccountZMValidBean> = service.retrieveAccountZMValid(
        mapOf(
            "token" to token,
            "bizno" to bizno,
            "serialnum" to serialnum
        )
    ).compose(ApiTransformers.toData())

    /**
     * Sends the authCode with the token and serial number. The returned String is passed through
     * without interpretation.
     */
    override fun retrieveAccountAlipayValid(
        token: String,
        authCode: String,
        serialnum: String
    ): Single<String> {
        return service.retrieveAccountAlipayValid(
            mapOf(
                "token" to token,
                "authCode" to authCode,
                "serialnum" to serialnum
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * The body is sent as is, and the String extracted by toData() is returned unchanged.
     */
    override fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody): Single<String> {
        return service.retrieveAccountSetPass(body)
            .compose(ApiTransformers.toData())
    }


    /**
     * Only completion or an error reaches the caller.
     */
    override fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable {
        return service.retrieveAccountChangePhone(body)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * The phone is sent under "mobilephone", the key that every map-based phone call in this class
     * uses.
     */
    override fun sendRegSmsCaptcha(phone: String): Completable =
        service.sendRegSmsCaptcha(mapOf("mobilephone" to phone))
            .flatMapCompletable(ApiTransformers.skipData())

    /**
     * The area code is read from SiteInfoHelper.getLastSaveAreaCode() when this method is called,
     * because the map is built eagerly. A site change made after the Completable is built but
     * before it is subscribed is therefore not reflected.
     */
    override fun validRegisterCode(phone: String, code: String): Completable = service.validRegisterCode(
        mapOf(
            "mobilephone" to phone,
            "code" to code,
            "area" to SiteInfoHelper.getLastSaveAreaCode()
        )
    )
        .flatMapCompletable(ApiTransformers.skipData())

    /**
     * Uses ApiTransformers.toPointData() and returns a Single, unlike the Maybe-returning point
     * calls such as modifyUserInfo.
     */
    override fun personRegister(body: RegisterBody): Single<AccountPointTaskBean> =
        service.personRegister(body)
            .compose(ApiTransformers.toPointData())

    /**
     * Card-based registration returns no payload, only completion.
     */
    override fun personRegisterByCard(body: RegisterByCardBody): Completable {
        return service.personRegisterByCard(body)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * The result type is Single<RetrievePhoneValidBean>, fixed by the branch type arguments. The
     * raw response is checked here so the too-often case gets its own exception.
     */
    override fun retrievePhoneValid(phone: String) = service.retrievePhoneValid(
        mapOf("mobilephone" to phone)
    ).flatMap {
        // This is checked first, so a throttled reply always surfaces as
        // RetrievePhoneTooOftenException rather than a generic ApiException.
        if (it.isRetrievePhoneTooOften()) {
            Single.error<RetrievePhoneValidBean>(
                RetrievePhoneTooOftenException(it.errorDetail)
            )
        } else if (it.success) {
            // The data is passed on as is, with no Gson parsing as in the login methods.
            Single.just(it.data)
        } else {
            Single.error<RetrievePhoneValidBean>(
                ApiException(it.errorDetail)
            )
        }
    }

    /**
     * Takes only the serial number; the phone is not sent again in this call.
     */
    override fun retrievePhoneSendSmsCaptcha(serialNum: String): Completable {
        return service.retrievePhoneSendSmsCaptcha(
            mapOf("serialnum" to serialNum)
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Sends the serialnum, the step value setupnum1 and the code, and returns a
     * ValidateSmsCaptchaResultBean.
     */
    override fun retrievePhoneValidateSmsCaptcha(
        serialnum: String,
        setupnum1: String,
        code: String
    ): Single<ValidateSmsCaptchaResultBean> {
        return service.retrievePhoneValidateSmsCaptcha(
            mapOf(
                "serialnum" to serialnum,
                "setupnum1" to setupnum1,
                "code" to code
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * Follows the same pattern as retrievePhoneValid, but here the special case is a wrong
     * captcha, raised as RetrievePhoneCaptchaWrongException.
     */
    override fun retrievePhoneValidateUserInfo(body: ValidateUserToFoundPhoneBody): Single<String> {
        return service.retrievePhoneValidateUserInfo(body)
            .flatMap {
                // This comes before the success check, so a wrong captcha is never reported as a
                // plain ApiException.
                if (it.isRetrievePhoneCaptchaWrong()) {
                    Single.error<String>(RetrievePhoneCaptchaWrongException(it.errorDetail))
                } else if (it.success) {
                    // On success the String data is emitted directly.
                    Single.just(it.data)
                } else {
                    Single.error<String>(ApiException(it.errorDetail))
                }
            }
    }

    override fun retrievePhoneSetPwd(body: SetPwdBody): Completable {
        return service.retrievePhoneSetPwd(body)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Sends the phone and token and reports only completion or an error.
     */
    override fun bindPhoneSendSmsCaptcha(phone: String, token: String): Completable {
        return service.bindPhoneSendSmsCaptcha(
            mapOf("mobilephone" to phone, "token" to token)
        )
            .flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Adapted by maybePointData() like modifyUserInfo, so the Maybe may complete without a bean.
     */
    override fun bindPhone(body: ResetPhoneBody): Maybe<AccountPointTaskBean> {
        return service.bindPhone(body)
            .compose(ApiTransformers.maybePointData())
    }

    /**
     * The email counterpart of bindPhoneSendSmsCaptcha, with the address keyed "email".
     */
    override fun bindMailSendEmailCaptcha(email: String, token: String): Completable {
        return service.bindMailSendEmailCaptcha(
            mapOf("email" to email, "token" to token)
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun bindMail(body: BindMailBody): Maybe<AccountPointTaskBean> {
        return service.bindMail(body)
            .compose(ApiTransformers.maybePointData())
    }

    /**
     * The old password goes under "oldpwd" and the new one under "password".
     */
    override fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable {
        return service.resetPassword(
            mapOf(
                "oldpwd" to oldPwd,
                "password" to newPwd,
                "token" to token
            )
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Requests with an empty parameter map and returns the ImageCaptchaBean extracted by toData().
     */
    override fun forgetPasswordGetCaptcha(): Single<ImageCaptchaBean> = service.getImgCaptcha(mapOf())
        .compose(ApiTransformers.toData())

    /**
     * The typed captcha is sent under "code" and captchaId under "imgcodeid".
     */
    override fun forgetPasswordCheckCaptcha(
        accountName: String,
        inputCaptcha: String,
        captchaId: String,
        cardType: Int?
    ): Single<ConfirmAccountBean> {
        // The map is mutable so that the optional card type can be added after construction.
        val body = mutableMapOf(
            "account" to accountName,
            "imgcodeid" to captchaId,
            "code" to inputCaptcha
        )
        // cardType is included only when it is non-null. For example, cardType 3 adds "cardType"
        // to "3", while null leaves the key out entirely.
        cardType?.let {
            body["cardType"] = it.toString()
        }
        return service.forgetPwdCheckCaptcha(body)
            .compose(ApiTransformers.toData())
    }

    /**
     * Sends the serial number, step value and authCode under lower-case keys, and returns a String
     * from toData().
     */
    override fun forgetPwdValidateByAlipay(
        serialNum: String,
        setupNum1: String,
        authCode: String
    ): Single<String> {
        return service.forgetPwdValidateByAlipay(
            mapOf(
                "serialnum" to serialNum,
                "setupnum1" to setupNum1,
                "authcode" to authCode
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * Unlike the other forgetPwd calls, this one sends only serialnum and metaInfo, with no step
     * value.
     */
    override fun forgetPwdZhimaInit(serialnum: String, metaInfo: String): Single<ZmCertBizDataBean> =
        service.forgetPwdZhimaInit(
            mapOf(
                "serialnum" to serialnum,
                "metaInfo" to metaInfo
            )
        ).compose(ApiTransformers.toData())


    /**
     * The bizNo argument goes under "bizno", together with the serial number and step value.
     */
    override fun forgetPwdValidateByZhima(
        serialNum: String,
        setupNum1: String,
        bizNo: String
    ): Single<String> {
        return service.forgetPwdValidateByZhima(
            mapOf(
                "serialnum" to serialNum,
                "setupnum1" to setupNum1,
                "bizno" to bizNo
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * reqtype is always "2", and the picture string goes under "picData".
     */
    override fun forgetPwdValidateByKx(
        serialNum: String,
        setupNum1: String,
        picStr: String,
        fromMainland: Boolean
    ): Single<String> {
        // When fromMainland is true the type is "1"; when it is false the type is "2".
        return service.forgetPwdValidateByKx(
            mapOf(
                "reqtype" to "2",
                "serialnum" to serialNum,
                "setupnum1" to setupNum1,
                "picData" to picStr,
                "type" to if (fromMainland) "1" else "2" // 1:身份证 2:港澳通/台胞证
            )
        ).compose(ApiTransformers.toData())
    }


    override fun forgetPwdSendSmsCaptcha(serialNum: String): Completable {
        return service.forgetPwdSendSmsCaptcha(
            mapOf("serialnum" to serialNum)
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * idnum and cardType may be null and are put into the map as null values rather than left out.
     * This differs from forgetPasswordCheckCaptcha, which drops a null cardType.
     */
    override fun forgetPwdValidSmsCode(
        serialnum: String,
        setupnum1: String,
        code: String,
        idnum: String?,
        cardType: String?
    ): Single<String> {
        return service.forgetPwdValidSmsCode(
            mapOf(
                "serialnum" to serialnum,
                "setupnum1" to setupnum1,
                "code" to code,
                "idnum" to idnum,
                "cardType" to cardType
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * Calls forgetPwdSendMailCaptcha with only the serial number.
     */
    override fun forgetPwdSendEmailCaptcha(serialNum: String): Completable {
        return service.forgetPwdSendMailCaptcha(
            mapOf("serialnum" to serialNum)
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Uses the same map shape as forgetPwdValidSmsCode, including the nullable idnum and cardType,
     * but sends it to the email endpoint.
     */
    override fun forgetPwdValidEmailCode(
        serialnum: String,
        setupnum1: String,
        code: String,
        idnum: String?,
        cardType: String?
    ): Single<String> {
        return service.forgetPwdValidEmailCode(
            mapOf(
                "serialnum" to serialnum,
                "setupnum1" to setupnum1,
                "code" to code,
                "idnum" to idnum,
                "cardType" to cardType
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * stepNum is sent under "setupnum1", the key the other validation steps use, and the question
     * and answer go under "q1" and "a1".
     */
    override fun forgetPwdValidateQA(
        serialnum: String,
        stepNum: String,
        question: String,
        answer: String,
        idNum: String?,
        cardType: String?
    ): Single<String> {
        return service.forgetPwdValidateQA(
            mapOf(
                "serialnum" to serialnum,
                "setupnum1" to stepNum,
                "q1" to question,
                "a1" to answer,
                "idnum" to idNum,
                "cardType" to cardType
            )
        ).compose(ApiTransformers.toData())
    }

    /**
     * The only forgetPwd call keyed with setupnum2 instead of setupnum1. It sends the new password
     * and reports only completion.
     */
    override fun forgetPwdSetNewPwd(
        serialnum: String,
        setupnum2: String,
        password: String
    ): Completable {
        return service.forgetPwdSetNewPwd(
            mapOf(
                "serialnum" to serialnum,
                "setupnum2" to setupnum2,
                "password" to password
            )
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Returns an Observable list adapted by toCacheListingData(), the listing form used alongside
     * userInfo's toCacheData().
     */
    override fun listAddress(userId: String): Observable<List<ShippingAddressBean>> {
        return service.getAddresses(mapOf("userId" to userId))
            .compose(ApiTransformers.toCacheListingData())
    }

    /**
     * The Int id is converted to a string, so addressId 42 is sent as "42" under "id".
     */
    override fun deleteAddress(userId: String, addressId: Int): Completable {
        return service.deleteAddress(
            mapOf(
                "userId" to userId,
                "id" to addressId.toString()
            )
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Uses the same map shape as deleteAddress: the userId and the stringified address id.
     */
    override fun setDefaultAddress(userId: String, addressId: Int): Completable {
        return service.setDefaultAddress(
            mapOf(
                "userId" to userId,
                "id" to addressId.toString()
            )
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * Adding an address returns a Maybe via maybePointData(), while updateAddress returns a
     * Completable.
     */
    override fun addAddress(address: AddShippingAddressBody): Maybe<AccountPointTaskBean> {
        return service.addAddress(address)
            .compose(ApiTransformers.maybePointData())
    }

    override fun updateAddress(address: EditShippingAddressBody): Completable {
        return service.updateAddress(address)
            .flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * The token is passed to the service as its own argument rather than inside a map, and the
     * list is adapted by toListingData().
     */
    override fun initSecurityQuestions(token: String): Single<List<InitPwdQuestionBean>> =
        service.initSecurityQuestions(token)
            .compose(ApiTransformers.toListingData())

    /**
     * The body and token go to the service separately.
     */
    override fun saveQuestionAndAnswer(body: SavePwdQuestionBody, token: String): Completable =
        service.savePwdQuestions(body, token)
            .flatMapCompletable(ApiTransformers.skipData())

    override fun getMySecurityQuestions(token: String): Single<SafePwdQuestionsBean> =
        service.getMySecurityQuestions(token)
            .compose(ApiTransformers.toData())

    /**
     * The body and token are passed separately, and the check result comes back as a
     * CheckOldPwdQuestionResultBean.
     */
    override fun checkOldPwdQuestion(
        body: CheckQuestionAndAnswerBody,
        token: String
    ): Single<CheckOldPwdQuestionResultBean> =
        service.checkOldPwdQuestion(body, token)
            .compose(ApiTransformers.toData())

    /**
     * Takes no parameters, and the list is adapted into a Single by toListingData().
     */
    override fun fetchNationalityList(): Single<List<String>> =
        service.fetchNationalityList()
            .compose(ApiTransformers.toListingData())

    /**
     * 支付宝 / 芝麻认证
     *
     */
    override fun loginByAli(bizno: String): Single<LoginByAliResultBean> = service.loginByAli(
        mapOf(
            "bizno" to bizno,
            "area" to SiteInfoHelper.getLastSaveAreaCode(),
            "appDeviceUuid" to DeviceUuidFactory.getUuid(ApplicationAgent.getApplication() as Context)
        )
    ).compose(ApiTransformers.toData())

    /**
     * 点击登录
     *
     */

    override fun authByCode(phone: String, code: String): Single<LoginByAliResultBean> =
        service.authByCode(
            mapOf(
                "mobilephone" to phone,
                "code" to code,
                "area" to SiteInfoHelper.getLastSaveAreaCode(),
                "appDeviceUuid" to DeviceUuidFactory.getUuid(ApplicationAgent.getApplication() as Context)
            )
        ).compose(ApiTransformers.toData())

    /**
     * 发送验证码
     *
     */
    override fun sendSmsCode(phone: String): Completable {
        // Only the phone is sent here. authByCode, which submits the code, also adds the saved
        // area code and the device UUID.
        return service.sendSmsCode(
            mapOf("mobilephone" to phone)
        ).flatMapCompletable(ApiTransformers.skipData())
    }

    /**
     * 支付宝人脸初始化
     *
     */
    override fun authByAliInit(
        loginname: String,
        username: String,
        idtype: String,
        metainfo: String
    ): Single<AuthInitByAliBean> =
        service.authByAliInit(
            mapOf(
                "loginname" to loginname,
                "username" to username,
                "idtype" to idtype,
                "metainfo" to metainfo
            )
        ).compose(ApiTransformers.toData())
}
