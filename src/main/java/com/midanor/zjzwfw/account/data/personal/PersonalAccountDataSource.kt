/*
 * Declares the operations a personal-account data layer offers: reading and editing the profile,
 * registering and logging in by several means, binding email and phone, managing security
 * questions, recovering an account or password, and keeping shipping addresses. Every operation
 * returns an RxJava type, and that type shows what the caller gets back. Completable reports only
 * success or error, Single yields one value, Maybe yields zero or one, and Observable may emit
 * more than once. Many calls take the session token as an explicit argument, so callers must pass
 * it each time.
 */
package com.midanor.zjzwfw.account.data.personal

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

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface PersonalAccountDataSource {

    /**
     * 获取 用户信息
     * @param token String
     * @return Observable<PersonInfoBean>
     */
    fun userInfo(token: String): Observable<PersonInfoBean>

    /**
     * Needs two device identifiers besides the token. The Completable carries no payload, so a
     * caller learns only whether logout succeeded or failed.
     */
    fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable

    fun sendRegSmsCaptcha(phone: String): Completable

    /**
     * Phone registration yields an AccountPointTaskBean. Card registration returns nothing and
     * face registration returns a bare string, so callers cannot treat the three register methods
     * the same way.
     */
    fun personRegister(body: RegisterBody): Single<AccountPointTaskBean>

    fun personRegisterByCard(body: RegisterByCardBody): Completable

    fun faceRegister(body: RegisterByFaceBody): Single<String>

    fun personLogin(body: LoginBody): Single<PersonInfoBean>

    fun faceLogin(body: FaceLoginBody): Single<FaceLoginResultBean>

    fun loginByTokenSNO(body: TokenSNOLoginBody): Single<PersonInfoBean>

    /**
     * Because this returns a Maybe, a successful change may complete without emitting an
     * AccountPointTaskBean. Callers must treat that empty completion as success and not as a
     * missing result. The same holds for modifyUserInfo, bindMail, bindPhone and addAddress.
     */
    fun modifyNickName(nickName: String, token: String): Maybe<AccountPointTaskBean>

    fun patchUserInfo(body: PatchUserInfoBody): Completable

    fun modifyUserInfo(body: UserInfoBody): Maybe<AccountPointTaskBean>

    /**
     * 绑定邮箱时发送验证码
     * @param email String
     */
    fun bindMailSendEmailCaptcha(email: String,token: String): Completable

    /**
     * 绑定邮箱
     * @param body (有 BindMailBody)
     */
    fun bindMail(body: BindMailBody): Maybe<AccountPointTaskBean>

    fun bindPhoneSendSmsCaptcha(phone: String, token: String): Completable

    fun bindPhone(body: ResetPhoneBody): Maybe<AccountPointTaskBean>

    /**
     * Both the old and the new password are passed as plain strings together with the token.
     * Success carries no value.
     */
    fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable

    fun qrLogin(token:String,qrUrl:String): Completable

    fun getMySecurityQuestions(token: String): Single<SafePwdQuestionsBean>

    fun checkOldPwdQuestion(body: CheckQuestionAndAnswerBody, token: String): Single<CheckOldPwdQuestionResultBean>

    fun initSecurityQuestions(token: String): Single<List<InitPwdQuestionBean>>

    fun saveQuestionAndAnswer(body: SavePwdQuestionBody, token: String): Completable

    /**
     * Initialisation, ZM validation and Alipay validation each take the token plus a serialnum. ZM
     * validation additionally needs a bizno, and the Alipay path needs an authCode.
     */
    fun retrieveAccountZMInit(token: String, serialnum: String, metaInfo: String): Single<ZmCertBizDataBean>

    fun retrieveAccountZMValid(token: String, bizno: String, serialnum: String): Single<FoundAccountZMValidBean>

    fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String>

    fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody):Single<String>

    fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable

    fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean>

    fun retrievePhoneSendSmsCaptcha(serialNum: String): Completable

    /**
     * Takes a step number (setupnum1) as well as the serial number and the code. Its result comes
     * back as a ValidateSmsCaptchaResultBean, not a plain string.
     */
    fun retrievePhoneValidateSmsCaptcha(
            serialnum: String,
            setupnum1: String,
            code: String
    ): Single<ValidateSmsCaptchaResultBean>

    fun retrievePhoneValidateUserInfo(body: ValidateUserToFoundPhoneBody): Single<String>

    fun retrievePhoneSetPwd(body: SetPwdBody): Completable

    fun forgetPasswordGetCaptcha(): Single<ImageCaptchaBean>

    /**
     * cardType is a nullable Int here, while the later forgetPwd steps take cardType as a nullable
     * String. Callers converting between them must handle null.
     */
    fun forgetPasswordCheckCaptcha(accountName: String, inputCaptcha: String, captchaId: String,
                                   cardType: Int?): Single<ConfirmAccountBean>

    fun forgetPwdZhimaInit(serialnum: String, metaInfo: String): Single<ZmCertBizDataBean>

    fun forgetPwdValidateByZhima(serialNum: String, setupNum1: String, bizNo: String): Single<String>

    fun forgetPwdValidateByKx(
            serialNum: String,
            setupNum1: String,
            picStr: String,
            fromMainland: Boolean
    ): Single<String>

    fun forgetPwdValidateByAlipay(serialNum: String,
                                  setupNum1: String,
                                  authCode: String): Single<String>

    fun forgetPwdSendSmsCaptcha(serialNum: String): Completable

    /**
     * idnum and cardType are nullable here and in forgetPwdValidEmailCode and forgetPwdValidateQA,
     * so a caller may pass null for either one.
     */
    fun forgetPwdValidSmsCode(
            serialnum: String,
            setupnum1: String,
            code: String,
            idnum: String?,
            cardType: String?
    ): Single<String>

    fun forgetPwdSendEmailCaptcha(serialNum: String): Completable

    fun forgetPwdValidEmailCode(
            serialnum: String,
            setupnum1: String,
            code: String,
            idnum: String?,
            cardType: String?
    ): Single<String>

    /**
     * Unlike its sibling validation steps, this names its step parameter stepNum instead of
     * setupnum1.
     */
    fun forgetPwdValidateQA(
            serialnum: String,
            stepNum: String,
            question: String,
            answer: String,
            idNum: String?,
            cardType: String?
    ): Single<String>

    /**
     * Takes setupnum2, whereas every validation step declared before it takes setupnum1.
     */
    fun forgetPwdSetNewPwd(
            serialnum: String,
            setupnum2: String,
            password: String
    ): Completable

    fun fetchNationalityList(): Single<List<String>>

    /**
     * The registration status comes back as a value. A false result therefore arrives as a normal
     * success, and only a failed request reaches the error path.
     */
    fun checkZgzwfwRegistered(token: String): Single<Boolean>

    fun confirmRegisterZgzwfw(token: String, confirmed: Boolean): Completable

    fun validRegisterCode(phone: String, code: String): Completable

    fun initFaceRegister(idtype: String, idnum: String, username: String, metaInfo: String): Single<ZmCertBizDataBean>

    fun initFaceLogin(idtype: String, idnum: String, idname: String, metaInfo: String): Single<ZmCertBizDataBean>

    /**
     * The owner is identified by userId and not by token. Because this is an Observable,
     * subscribers should expect that the list may be emitted more than once.
     */
    fun listAddress(userId: String): Observable<List<ShippingAddressBean>>

    fun addAddress(address: AddShippingAddressBody): Maybe<AccountPointTaskBean>

    /**
     * Address identifiers are Int while user identifiers are String, both here and in
     * setDefaultAddress.
     */
    fun deleteAddress(userId: String, addressId: Int): Completable

    fun updateAddress(address: EditShippingAddressBody): Completable

    fun setDefaultAddress(userId: String, addressId: Int): Completable
}
