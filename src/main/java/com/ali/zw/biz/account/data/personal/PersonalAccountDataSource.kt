/*
 * Declares the personal-account remote operations in RxJava 2 types. It covers login by password,
 * SMS code, face, token/SNO and QR code, plus registration, profile and address edits, security
 * questions, device reporting, and multi-step password, phone and account recovery. The return
 * type says what a caller gets back: Completable signals only success or error, Single yields one
 * result, Maybe may finish with or without an AccountPointTaskBean, and Observable is used for
 * user info and address lists. The interface declares no properties, so it keeps no session state,
 * and many calls take the access token or user id as an explicit argument.
 */
package com.ali.zw.biz.account.data.personal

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

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Results and failures arrive only through the returned Rx source, so a caller must subscribe and
 * handle onError. The forgot-password methods form a sequence that their parameters reflect.
 * forgetPasswordCheckCaptcha comes first and returns a ConfirmAccountBean. After that, each step
 * takes the serial number as its first argument. The SMS, email, question, Alipay, KX and Zhima
 * checks take a setupnum1 and return a String. forgetPwdSetNewPwd takes a setupnum2 instead and
 * finishes the flow.
 */
interface PersonalAccountDataSource {


    /**
     * 登录
     */
    fun personLogin(body: LoginBody): Single<PersonInfoBean>

    /**
     * 发送注册验证码
     */
    fun sendRegSmsCaptcha(phone: String): Completable

    /**
     * 验证注册验证码
     */
    fun validRegisterCode(phone: String, code: String): Completable

    /**
     * 注册
     */
    fun personRegister(body: RegisterBody): Single<AccountPointTaskBean>

    /**
     * 修改昵称
     */
    fun modifyNickName(nickName: String, token: String): Maybe<AccountPointTaskBean>

    /**
     * 忘记密码 获取图形验证码
     */
    fun forgetPasswordGetCaptcha(): Single<ImageCaptchaBean>

    /**
     * 忘记密码 检查验证码
     */
    fun forgetPasswordCheckCaptcha(
        accountName: String,
        inputCaptcha: String,
        captchaId: String,
        cardType: Int?
    ): Single<ConfirmAccountBean>

    /**
     * 个人登录，如果是走的国家账号，需要拿token和sno去账号中心 交换登录呢
     */
    fun loginByTokenSNO(body: TokenSNOLoginBody): Single<PersonInfoBean>


    /**
     * 获取个人信息
     */
    fun userInfo(token: String): Observable<PersonInfoBean>

    /**
     * 修改部分用户信息
     */
    fun patchUserInfo(body: PatchUserInfoBody): Completable

    /**
     * 修改用户信息
     */
    fun modifyUserInfo(body: UserInfoBody): Maybe<AccountPointTaskBean>

    /**
     * 忘记密码中 发送短信验证码
     */
    fun forgetPwdSendSmsCaptcha(serialNum: String): Completable

    /**
     * 忘记密码中 发送邮箱验证码
     */
    fun forgetPwdSendEmailCaptcha(serialNum: String): Completable

    /**
     * 忘记密码中 校验手机验证码
     */
    fun forgetPwdValidSmsCode(
        serialnum: String,
        setupnum1: String,
        code: String,
        idnum: String?,
        cardType: String?
    ): Single<String>

    /**
     * 忘记密码中 校验邮箱验证码
     */
    fun forgetPwdValidEmailCode(
        serialnum: String,
        setupnum1: String,
        code: String,
        idnum: String?,
        cardType: String?
    ): Single<String>

    /*
    * 忘记密码 安全问题 */
    fun forgetPwdValidateQA(
        serialnum: String,
        stepNum: String,
        question: String,
        answer: String,
        idNum: String?,
        cardType: String?
    ): Single<String>

    /*
    * 忘记密码 人脸验证 */
    fun forgetPwdZhimaInit(serialnum: String, metaInfo: String): Single<ZmCertBizDataBean>


    /**
     * 忘记密码—支付宝验证
     */
    fun forgetPwdValidateByAlipay(
        serialNum: String,
        setupNum1: String,
        authCode: String
    ): Single<String>


    /**
     * 忘记密码—KX人脸验证
     */
    fun forgetPwdValidateByKx(
        serialNum: String,
        setupNum1: String,
        picStr: String,
        fromMainland: Boolean
    ): Single<String>


    /**
     * 忘记密码—芝麻验证
     */
    fun forgetPwdValidateByZhima(
        serialNum: String,
        setupNum1: String,
        bizNo: String
    ): Single<String>

    /**
     * 忘记密码中 设置新密码
     */
    fun forgetPwdSetNewPwd(serialnum: String, setupnum2: String, password: String): Completable

    /**
     * 修改密码
     */
    fun resetPassword(oldPwd: String, newPwd: String, token: String): Completable

    /**
     * 获取安全问题列表
     */
    fun initSecurityQuestions(token: String): Single<List<InitPwdQuestionBean>>

    /**
     * 修改密码时校验之前设置的问题和答案
     */
    fun checkOldPwdQuestion(
        body: CheckQuestionAndAnswerBody,
        token: String
    ): Single<CheckOldPwdQuestionResultBean>

    /**
     * 检查密保问题
     */
    fun getMySecurityQuestions(token: String): Single<SafePwdQuestionsBean>

    /**
     * Stores the user's chosen security questions and answers for the token's account. It returns
     * Completable, so only success or failure comes back. It follows initSecurityQuestions, which
     * supplies the question list, and getMySecurityQuestions reads the saved set back.
     */
    fun saveQuestionAndAnswer(body: SavePwdQuestionBody, token: String): Completable

    /**
     * 验证码登录
     */
    fun authByCode(phone: String, code: String): Single<LoginByAliResultBean>

    /**
     * 发送登录验证码
     */
    fun sendSmsCode(phone: String): Completable

    /**
     * 用户退出登录
     */
    fun logout(token: String, aliDeviceId: String, phoneDeviceId: String): Completable


    /**
     * Address operations identify the user by userId rather than by token. Listing returns an
     * Observable of whole lists, so a subscriber receives complete List snapshots rather than
     * single ShippingAddressBean items.
     */
    fun listAddress(userId: String): Observable<List<ShippingAddressBean>>

    /**
     * Returns a Maybe, like modifyNickName, modifyUserInfo, bindPhone and bindMail. The call can
     * therefore complete without emitting an AccountPointTaskBean, and a subscriber that handles
     * only onSuccess sees nothing in that case.
     */
    fun addAddress(address: AddShippingAddressBody): Maybe<AccountPointTaskBean>

    /**
     * Edits an existing address described by the body and reports only completion or error. Any
     * changed data must be fetched again through listAddress.
     */
    fun updateAddress(address: EditShippingAddressBody): Completable

    /**
     * Deletes by the pair of userId and the numeric addressId taken from a listed
     * ShippingAddressBean. Only completion or error is reported.
     */
    fun deleteAddress(userId: String, addressId: Int): Completable

    /**
     * Marks one of the user's addresses as the default, using the same userId and addressId pair
     * as deleteAddress. Only completion or error is reported.
     */
    fun setDefaultAddress(userId: String, addressId: Int): Completable

    /**
     * 上报设备信息
     * @param token
     * @param phoneDeviceId
     * @param aliDeviceId
     * @param personalDeviceId
     * @param model
     */
    fun uploadDeviceId(
        token: String,
        phoneDeviceId: String,
        aliDeviceId: String,
        personalDeviceId: String,
        model: String
    ): Completable

    /**
     * 通过短信验证码验证注册
     */
    fun personRegisterByCard(body: RegisterByCardBody): Completable

    /**
     * 通过初始化人脸得到的bizno验证， 返回数据的用户iuserid
     */
    fun faceRegister(body: RegisterByFaceBody): Single<String>

    /**
     * 人脸验证 注册 初始化
     */
    fun initFaceRegister(idtype: String, idnum: String, username: String, metaInfo: String): Single<ZmCertBizDataBean>

    /**
     * 人脸验证 登录 初始化
     */
    fun initFaceLogin(idtype: String, idnum: String, idname: String, metaInfo: String): Single<ZmCertBizDataBean>

    /**
     * 根据人脸验证，通过bizNo 取得用户信息
     * @param bizno 人脸验证初始化的ID
     */
    fun loginByAli(bizno: String): Single<LoginByAliResultBean>

    /**
     * 支付宝认证 初始化
     */
    fun authByAliInit(loginname: String, username: String, idtype: String, metainfo: String): Single<AuthInitByAliBean>

    /**
     * 登录
     */
    fun faceLogin(body: FaceLoginBody): Single<FaceLoginResultBean>

    /**
     *  1.核查是否已注册
     */
    fun checkZgzwfwRegistered(token: String): Single<Boolean>

    /**
     *  2.确认绑定旧身份信息的手机号
     */
    fun bindPhone(body: ResetPhoneBody): Maybe<AccountPointTaskBean>

    /**
     * 3. 换绑手机 发送短信验证码
     */
    fun bindPhoneSendSmsCaptcha(phone: String, token: String): Completable

    /**
     * 确认注册
     */
    fun confirmRegisterZgzwfw(token: String, confirmed: Boolean): Completable

    /**
     * 获取国家列表
     */
    fun fetchNationalityList(): Single<List<String>>

    /**
     * 绑定邮箱
     */
    fun bindMail(body: BindMailBody): Maybe<AccountPointTaskBean>

    /**
     * 绑定邮箱前发送邮件
     * 由于不需要在请求方法中处理返回结果 这里使用Completable
     */
    fun bindMailSendEmailCaptcha(email: String, token: String): Completable

    /**
     * 核验用户基本信息  找回手机
     */
    fun retrievePhoneValidateUserInfo(body: ValidateUserToFoundPhoneBody): Single<String>

    /**
     * 发送短信验证码
     *
     * 由于不需要在请求方法中处理返回结果 这里使用Completable
     */
    fun retrievePhoneSendSmsCaptcha(serialNum: String): Completable

    /**
     * 验证短信验证码
     */
    fun retrievePhoneValidateSmsCaptcha(
        serialnum: String,
        setupnum1: String,
        code: String
    ): Single<ValidateSmsCaptchaResultBean>

    /**
     * 找回手机-设置新密码
     */
    fun retrievePhoneSetPwd(body: SetPwdBody): Completable

    /**
     * 账户申诉-核验个人手机
     */
    fun retrievePhoneValid(phone: String): Single<RetrievePhoneValidBean>

    /**
     * 账号申诉 -生成实人认证token
     */
    fun retrieveAccountZMInit(token: String, serialnum: String, metaInfo: String): Single<ZmCertBizDataBean>

    /**
     * 通过实名认证信息 查询账号信息是否有记录  （旧账号实名认证）
     * @param token 用户token
     * @param bizno 实名认证初始化的ID
     * @param serialnum 流水号
     */
    fun retrieveAccountZMValid(
        token: String,
        bizno: String,
        serialnum: String
    ): Single<FoundAccountZMValidBean>


    /**
     * 找回账户-支付宝实名认证
     */
    fun retrieveAccountAlipayValid(token: String, authCode: String, serialnum: String): Single<String>

    /**
     * 账户申诉 -变更新手机
     */
    fun retrieveAccountChangePhone(body: RetrieveAccountChangePhoneBody): Completable

    /**
     * 找回账户  账户申诉-设置密码
     */
    fun retrieveAccountSetPass(body: RetrieveAccountSetPassBody): Single<String>

    /**
     * 供扫码 调用本接口完成登陆
     */
    fun qrLogin(token: String, qrUrl: String): Completable

}
