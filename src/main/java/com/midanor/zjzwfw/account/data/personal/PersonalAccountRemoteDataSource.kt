/*
 * Adapts the personal-account web calls on two services into the RxJava types that
 * PersonalAccountDataSource exposes. Each method builds one request and forwards it to one service
 * call. The request is either a typed body or a map of form keys to string values. The response
 * envelope is then unwrapped by an ApiTransformers helper: toData and toListingData return the
 * payload, skipData reduces the call to a Completable, the point-data helpers return an
 * AccountPointTaskBean, and the cache helpers return an Observable. Three methods read the
 * envelope directly so that specific server outcomes become dedicated exceptions. The class keeps
 * no state between calls, so multi-step flows depend on the caller passing serial and step values
 * back in.
 */
package com.midanor.zjzwfw.account.data.personal

import com.midanor.zjzwfw.account.api.ApiTransformers
import com.midanor.zjzwfw.account.api.ChoreService
import com.midanor.zjzwfw.account.api.PersonalAccountService
import com.midanor.zjzwfw.account.api.RetrievePhoneCaptchaWrongException
import com.midanor.zjzwfw.account.api.RetrievePhoneTooOftenException
import com.midanor.zjzwfw.account.api.UnknownDeviceException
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
import com.midanor.zjzwfw.core.ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The two services are the only fields, and no method reads or writes anything else. personLogin,
 * loginByTokenSNO and userInfo go through choreService. Every other call goes through service.
 */
class PersonalAccountRemoteDataSource(private val choreService: ChoreService,
                                      private val service: PersonalAccountService) : PersonalAccountDataSource {

    /**
     * The payload is compared with 1, so only an exact 1 means registered. For example, a payload
     * of 1 gives true, while 0 or 2 gives false.
     */
    override fun checkZgzwfwRegistered(token: String): Single<Boolean> {
        return service.checkZgzwfwRegistered(mapOf("token" to token))
            .compose(ApiTransformers.toData())
            .map { it == 1 }
    }

    override fun confirmRegisterZgzwfw(token: String, confirmed: Boolean): Completable {
        // For example, confirmed = true sends activegbaccount = "1" and false sends "0". The
        // payload is discarded, so the caller only sees success or an error.
        return service.confirmRegisterZgzwfw(mapOf("token" to token, "activegbaccount" to if (confirmed) "1" else "0"))
            .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun modifyUserInfo(body: UserInfoBody): Maybe<AccountPointTaskBean> {
        // The result is a Maybe, so callers must handle the stream completing without any
        // AccountPointTaskBean.
        return service.modifyUserInfo(body)
                .compose(ApiTransformers.maybePointData())
    }

    override fun modifyNickName(nickName: String, token: String): Maybe<AccountPointTaskBean> {
        // Every nickname change carries the fixed pointTaskId "writeNickName" alongside the
        // caller's values.
        return service.modifyNickName(mapOf(
            "nickName" to nickName,
            "token" to token,
            "pointTaskId" to "writeNickName")
        ).compose(ApiTransformers.maybePointData())
    }

    override fun personLogin(body: LoginBody): Single<PersonInfoBean> {
        // Unlike most methods here, this one reads the raw envelope itself instead of using an
        // ApiTransformers helper.
        return choreService.personLogin(body)
                .flatMap {
                    when {
                        // The unknown-device check runs before the success check. A response that
                        // matches both therefore becomes an UnknownDeviceException, which carries
                        // the text form of the raw data.
                        it.isUnknownDevice() -> Single.error<PersonInfoBean>(UnknownDeviceException(it.data.toString()))
                        it.success -> {
                            // A new Gson is created for every response. The anonymous TypeToken
                            // supplies the PersonInfoBean target type used to parse data.
                            val gson = Gson()
                            Single.just(gson.fromJson<PersonInfoBean>(it.data, object : TypeToken<PersonInfoBean>() {
                            }.type))
                        }
                        else -> Single.error<PersonInfoBean>(ApiException(it.errorDetail))
                    }
                }
    }

    override fun loginByTokenSNO(body: TokenSNOLoginBody): Single<PersonInfoBean> {
        // The branching matches personLogin, with the same check order and the same exceptions.
        // Changing one of these methods without the other makes the two login paths behave
        // differently.
        return choreService.loginByTokenSNO(body)
                .flatMap {
                    when {
                        it.isUnknownDevice() -> Single.error<PersonInfoBean>(UnknownDeviceException(it.data.toString()))
                        it.success -> {
                            val gson = Gson()
                            Single.just(gson.fromJson<PersonInfoBean>(it.data, object : TypeToken<PersonInfoBean>() {
                            }.type))
                        }
                        else -> Single.error<PersonInfoBean>(ApiException(it.errorDetail))
                    }
                }
    }

    override fun userInfo(token: String): Observable<PersonInfoBean> {
        // The token is the only field sent. The result is an Observable rather than a Single
        // because toCacheData is used.
        return choreService.userInfo(mapOf("token" to token))
                .compose(ApiTransformers.toCacheData())
    }

    override fun qrLogin(token: String, qrUrl: String): Completable {
        // The scanned QR value is sent under the "qr" key together with the session token.
        return service.qrLogin(mapOf("token" to token, "qr" to qrUrl))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun initFaceRegister(idtype: String, idnum: String, username: String, metaInfo: String): Single<ZmCertBizDataBean> {
        // This uses the same faceInit call as initFaceLogin, and initType "reg" tells the two
        // apart. The meta info goes under the lowercase key "metainfo" here.
        return service.faceInit(mapOf("idtype" to idtype, "idnum" to idnum, "username" to username,
                "metainfo" to metaInfo, "initType" to "reg"))
                .compose(ApiTransformers.toData())
    }

    override fun faceRegister(body: RegisterByFaceBody): Single<String> {
        // Only the token field of the registration payload reaches the caller.
        return service.faceRegister(body).compose(ApiTransformers.toData())
                .map { it.token }
    }

    override fun initFaceLogin(idtype: String, idnum: String, idname: String, metaInfo: String): Single<ZmCertBizDataBean> {
        // The idname argument is sent under the "username" key, and the meta info under
        // "metaInfo". initType "login" distinguishes this from registration.
        return service.faceInit(mapOf("idtype" to idtype, "idnum" to idnum, "username" to idname,
                "metaInfo" to metaInfo, "initType" to "login"))
                .compose(ApiTransformers.toData())
    }

    override fun faceLogin(body: FaceLoginBody): Single<FaceLoginResultBean> {
        return service.faceLogin(body).compose(ApiTransformers.toData())
    }

    override fun patchUserInfo(body: PatchUserInfoBody): Completable {
        return service.patchUserInfo(body).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable {
        // Both device identifiers are sent with the token, so the caller must supply all three
        // values.
        return service.logout(mapOf("token" to token, "aliDeviceId" to aliDeviceId, "phoneDeviceId" to phoneDeviceId))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun retrieveAccountZMInit(token: String, serialnum: String, metaInfo: String): Single<ZmCertBizDataBean> {
        // The retrieve-account calls each take a serialnum from the caller. Because this class
        // stores nothing, the same value has to be passed through the steps by the caller.
        return service.retrieveAccountZMInit(mapOf("token" to token, "metaInfo" to metaInfo, "serialnum" to serialnum))
                .compose(ApiTransformers.toData())
    }

    override fun retrieveAccountZMValid(token: String, bizno: String, serialnum: String): Single<FoundAccountZMValidBean> {
        // The bizno is sent under a lowercase key, next to the token and the serialnum.
        return service.retrieveAccountZMValid(mapOf("token" to token, "bizno" to bizno, "serialnum" to serialnum))
                .compose(ApiTransformers.toData())
    }

    override fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String> {
        // The authCode is sent under the camel-case "authCode" key. By contrast,
        // forgetPwdValidateByAlipay uses "authcode".
        return service.retrieveAccountAlipayValid(mapOf("token" to token, "authCode" to authCode, "serialnum" to serialnum))
                .compose(ApiTransformers.toData())
    }

    override fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody): Single<String> {
        return service.retrieveAccountSetPass(body).compose(ApiTransformers.toData())
    }

    override fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable {
        return service.retrieveAccountChangePhone(body).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun sendRegSmsCaptcha(phone: String): Completable {
        // The phone number is sent under "mobilephone". validRegisterCode, retrievePhoneValid and
        // bindPhoneSendSmsCaptcha use that key too.
        return service.sendRegSmsCaptcha(mapOf("mobilephone" to phone)).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun validRegisterCode(phone: String, code: String): Completable {
        return service.validRegisterCode(mapOf("mobilephone" to phone, "code" to code))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun personRegister(body: RegisterBody): Single<AccountPointTaskBean> {
        // toPointData yields a Single, unlike the Maybe used by modifyUserInfo. Registration must
        // therefore emit a bean or fail.
        return service.personRegister(body)
                .compose(ApiTransformers.toPointData())
    }

    override fun personRegisterByCard(body: RegisterByCardBody): Completable {
        // Card registration returns no point data, only completion or an error.
        return service.personRegisterByCard(body)
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean> {
        // This method reads the envelope directly so that the rate-limit case gets its own
        // exception type.
        return service.retrievePhoneValid(mapOf("mobilephone" to phone))
                .flatMap {
                    when {
                        // The too-often check precedes the success check. The caller can therefore
                        // tell rate limiting apart from other failures, which arrive as
                        // ApiException carrying errorDetail.
                        it.isRetrievePhoneTooOften() -> Single.error<RetrievePhoneValidBean>(RetrievePhoneTooOftenException(it.errorDetail))
                        // On success the data is returned as it is, with no Gson parsing as in the
                        // login methods.
                        it.success -> Single.just(it.data)
                        else -> Single.error<RetrievePhoneValidBean>(ApiException(it.errorDetail))
                    }
                }
    }

    override fun retrievePhoneSendSmsCaptcha(serialNum: String): Completable {
        return service.retrievePhoneSendSmsCaptcha(mapOf("serialnum" to serialNum)).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun retrievePhoneValidateSmsCaptcha(serialnum: String, setupnum1: String, code: String): Single<ValidateSmsCaptchaResultBean> {
        // The step number is sent as "setupnum1", the key that the forget-password steps also use.
        return service.retrievePhoneValidateSmsCaptcha(mapOf("serialnum" to serialnum, "setupnum1" to setupnum1, "code" to code))
                .compose(ApiTransformers.toData())
    }

    override fun retrievePhoneValidateUserInfo(body: ValidateUserToFoundPhoneBody): Single<String> {
        return service.retrievePhoneValidateUserInfo(body)
                .flatMap {
                    // This follows the same pattern as retrievePhoneValid, except that the special
                    // case is a wrong captcha.
                    when {
                        // The wrong-captcha check runs before the success check, so that outcome
                        // always surfaces as RetrievePhoneCaptchaWrongException and never as a
                        // plain ApiException.
                        it.isRetrievePhoneCaptchaWrong() -> Single.error<String>(RetrievePhoneCaptchaWrongException(it.errorDetail))
                        it.success -> Single.just(it.data)
                        else -> Single.error<String>(ApiException(it.errorDetail))
                    }
                }
    }

    override fun retrievePhoneSetPwd(body: SetPwdBody): Completable {
        return service.retrievePhoneSetPwd(body).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun bindPhoneSendSmsCaptcha(phone: String, token: String): Completable {
        // The token is sent with the phone number, so this step requires a logged-in session.
        return service.bindPhoneSendSmsCaptcha(mapOf("mobilephone" to phone, "token" to token))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun bindPhone(body: ResetPhoneBody): Maybe<AccountPointTaskBean> {
        // Phone binding can return point-task data, so the result is a Maybe, as with bindMail.
        return service.bindPhone(body)
                .compose(ApiTransformers.maybePointData())
    }

    override fun bindMailSendEmailCaptcha(email: String, token: String): Completable {
        // The email address and token are the only fields sent.
        return service.bindMailSendEmailCaptcha(mapOf("email" to email, "token" to token))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun bindMail(body: BindMailBody): Maybe<AccountPointTaskBean> {
        return service.bindMail(body)
                .compose(ApiTransformers.maybePointData())
    }

    override fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable {
        // The old password goes under "oldpwd" and the new one under "password".
        return service.resetPassword(mapOf("oldpwd" to oldPwd, "password" to newPwd, "token" to token))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun forgetPasswordGetCaptcha(): Single<ImageCaptchaBean> {
        // An empty map is sent, so the request carries no parameters.
        return service.getImgCaptcha(mapOf())
                .compose(ApiTransformers.toData())
    }

    override fun forgetPasswordCheckCaptcha(accountName: String, inputCaptcha: String, captchaId: String, cardType: Int?): Single<ConfirmAccountBean> {
        // A mutable map is used so that cardType can be added only when present.
        val body = mutableMapOf("account" to accountName, "imgcodeid" to captchaId, "code" to inputCaptcha)
        // For example, cardType = 3 adds "cardType" = "3", while null leaves the key out entirely.
        cardType?.let {
            body["cardType"] = it.toString()
        }
        return service.forgetPwdCheckCaptcha(body)
            .compose(ApiTransformers.toData())
    }

    override fun forgetPwdValidateByAlipay(serialNum: String, setupNum1: String, authCode: String): Single<String> {
        // The auth code is sent under the lowercase "authcode" key.
        return service.forgetPwdValidateByAlipay(mapOf("serialnum" to serialNum, "setupnum1" to setupNum1, "authcode" to authCode))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdZhimaInit(serialnum: String, metaInfo: String): Single<ZmCertBizDataBean> {
        // Only the serial number and meta info are sent, with no token, because this flow runs
        // before login.
        return service.forgetPwdZhimaInit(mapOf("serialnum" to serialnum, "metaInfo" to metaInfo))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdValidateByZhima(serialNum: String, setupNum1: String, bizNo: String): Single<String> {
        // The bizNo argument is sent as "bizno", next to the serial and step values.
        return service.forgetPwdValidateByZhima(mapOf("serialnum" to serialNum, "setupnum1" to setupNum1, "bizno" to bizNo))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdValidateByKx(serialNum: String, setupNum1: String, picStr: String, fromMainland: Boolean): Single<String> {
        // reqtype is always "2". type becomes "1" when fromMainland is true and "2" otherwise.
        // picStr is sent as "picData".
        return service.forgetPwdValidateByKx(mapOf("reqtype" to "2",
                "serialnum" to serialNum, "setupnum1" to setupNum1,
                "picData" to picStr,
                "type" to if (fromMainland) "1" else "2"))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdSendSmsCaptcha(serialNum: String): Completable {
        // Only the serial number is sent, so the server must already know which contact channel
        // the captcha goes to.
        return service.forgetPwdSendSmsCaptcha(mapOf("serialnum" to serialNum)).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun forgetPwdValidSmsCode(serialnum: String, setupnum1: String, code: String, idnum: String?, cardType: String?): Single<String> {
        // The idnum and cardType keys are always present in this map, even when their values are
        // null. forgetPasswordCheckCaptcha instead leaves out a null cardType.
        return service.forgetPwdValidSmsCode(mapOf("serialnum" to serialnum, "setupnum1" to setupnum1, "code" to code, "idnum" to idnum, "cardType" to cardType))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdSendEmailCaptcha(serialNum: String): Completable {
        // This mirrors forgetPwdSendSmsCaptcha but calls the mail endpoint.
        return service.forgetPwdSendMailCaptcha(mapOf("serialnum" to serialNum)).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun forgetPwdValidEmailCode(serialnum: String, setupnum1: String, code: String, idnum: String?, cardType: String?): Single<String> {
        // This builds the same map shape as forgetPwdValidSmsCode, including the keys that may
        // hold null values.
        return service.forgetPwdValidEmailCode(mapOf("serialnum" to serialnum, "setupnum1" to setupnum1, "code" to code, "idnum" to idnum, "cardType" to cardType))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdValidateQA(serialnum: String, stepNum: String, question: String, answer: String, idNum: String?, cardType: String?): Single<String> {
        // The stepNum argument is sent as "setupnum1", and the question and answer as "q1" and
        // "a1". idnum and cardType may be null.
        return service.forgetPwdValidateQA(mapOf("serialnum" to serialnum, "setupnum1" to stepNum, "q1" to question, "a1" to answer, "idnum" to idNum, "cardType" to cardType))
                .compose(ApiTransformers.toData())
    }

    override fun forgetPwdSetNewPwd(serialnum: String, setupnum2: String, password: String): Completable {
        // The final step uses "setupnum2" rather than "setupnum1", together with the serial number
        // and the new password.
        return service.forgetPwdSetNewPwd(mapOf("serialnum" to serialnum, "setupnum2" to setupnum2, "password" to password))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun listAddress(userId: String): Observable<List<ShippingAddressBean>> {
        // The list comes back as an Observable because toCacheListingData is used, unlike the
        // Single-based listings further down.
        return service.getAddresses(mapOf("userId" to userId))
                .compose(ApiTransformers.toCacheListingData())
    }

    override fun deleteAddress(userId: String, addressId: Int): Completable {
        // The integer address id is converted to a string because the form map holds only strings.
        return service.deleteAddress(mapOf("userId" to userId, "id" to addressId.toString()))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun setDefaultAddress(userId: String, addressId: Int): Completable {
        // This sends the same fields as deleteAddress but calls a different endpoint.
        return service.setDefaultAddress(mapOf("userId" to userId, "id" to addressId.toString()))
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun addAddress(address: AddShippingAddressBody): Maybe<AccountPointTaskBean> {
        // Adding an address may yield point-task data, whereas updateAddress only completes.
        return service.addAddress(address)
                .compose(ApiTransformers.maybePointData())
    }

    override fun updateAddress(address: EditShippingAddressBody): Completable {
        return service.updateAddress(address)
                .flatMapCompletable(ApiTransformers.skipData())
    }

    override fun initSecurityQuestions(token: String): Single<List<InitPwdQuestionBean>> {
        // The token is passed to the service directly rather than inside a map.
        return service.initSecurityQuestions(token).compose(ApiTransformers.toListingData())
    }

    override fun saveQuestionAndAnswer(body: SavePwdQuestionBody, token: String): Completable {
        // The body and token are passed as separate arguments, and the payload is discarded.
        return service.savePwdQuestions(body, token).flatMapCompletable(ApiTransformers.skipData())
    }

    override fun getMySecurityQuestions(token: String): Single<SafePwdQuestionsBean> {
        return service.getMySecurityQuestions(token)
            .compose(ApiTransformers.toData())
    }

    override fun checkOldPwdQuestion(body: CheckQuestionAndAnswerBody, token: String): Single<CheckOldPwdQuestionResultBean> {
        // The result bean carries whatever the server reports for the answer check. Errors arrive
        // through toData.
        return service.checkOldPwdQuestion(body, token)
            .compose(ApiTransformers.toData())
    }

    override fun fetchNationalityList(): Single<List<String>> {
        // No parameters are sent, and the list of strings is unwrapped by toListingData.
        return service.fetchNationalityList()
            .compose(ApiTransformers.toListingData())
    }
}
