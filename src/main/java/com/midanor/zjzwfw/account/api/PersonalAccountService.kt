/*
 * Declares the Retrofit endpoints for personal accounts: registration, several forgot-password and
 * account-retrieval flows, face login and registration, security questions, phone and email
 * binding, shipping addresses, profile edits and logout. Instances come from the companion create,
 * which targets the user service's app_api path with Gson conversion and RxJava2 adapters. The
 * envelope type shows the payload: the generic argument of SingleApiResponse or
 * ListingApiResponse, or the optional pointData of PointDataResponse. Multi-step flows are split
 * across calls, such as forgetPwdZhimaInit returning ZmCertBizDataBean and
 * forgetPwdValidateByZhima returning a String.
 */
package com.midanor.zjzwfw.account.api

import com.eldero.android.zhejiang.activity.BuildConfig
import com.ali.zw.biz.account.api.createOkHttpClient
import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.model.PatchUserInfoBody
import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.model.personal.AddShippingAddressBody
import com.ali.zw.biz.account.model.personal.BindMailBody
import com.ali.zw.biz.account.model.personal.CheckOldPwdQuestionResultBean
import com.ali.zw.biz.account.model.personal.CheckQuestionAndAnswerBody
import com.ali.zw.biz.account.model.personal.ConfirmAccountBean
import com.ali.zw.biz.account.model.personal.EditShippingAddressBody
import com.ali.zw.biz.account.model.personal.FaceLoginResultBean
import com.ali.zw.biz.account.model.personal.FaceRegisterResultBean
import com.ali.zw.biz.account.model.personal.FoundAccountZMValidBean
import com.ali.zw.biz.account.model.personal.ImageCaptchaBean
import com.ali.zw.biz.account.model.personal.InitPwdQuestionBean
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
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Three methods post to the same user/saveUserinfo path: confirmRegisterZgzwfw, modifyNickName and
 * modifyUserInfo. They differ only in body type and reply wrapping, so editing that path affects
 * all three. The four security-question calls send the token as a URL query parameter next to any
 * body, while the other calls carry their inputs inside Params or a body object. Stream types
 * vary: getAddresses returns an Observable, and several edits return Maybe, so callers must
 * subscribe with the matching Rx type.
 */
interface PersonalAccountService {

    /**
     * 忘记密码，发送手机信息
     */
    @POST("user/findPwdUser")
    fun forgetPwdCheckCaptcha(@Body params: Params): Single<SingleApiResponse<ConfirmAccountBean>>

    /**
     * 注册,用户账号已经存在
     */
    @POST("user/userActive")
    fun checkZgzwfwRegistered(@Body params: Params): Single<SingleApiResponse<Int>>


    /**
     * 注册，确认用户名和昵称
     */
    @POST("user/saveUserinfo")
    fun confirmRegisterZgzwfw(@Body params: Params): Single<VoidApiResponse>

    /**
     * 修改昵称
     */
    @POST("user/saveUserinfo")
    fun modifyNickName(@Body params: Params): Maybe<PointDataResponse>

    /**
     * 取回密码，验证手机
     */
    @POST("user/getmobileVali")
    fun retrievePhoneValid(@Body params: Params): Single<SingleApiResponse<RetrievePhoneValidBean>>

    /**
     * 取回密码，发送手机验证码
     */
    @POST("user/getmobileSendmsgcode")
    fun retrievePhoneSendSmsCaptcha(@Body params: Params): Single<VoidApiResponse>

    /**
     * 取回密码，校验手机验证码
     */
    @POST("user/getmobileValicode")
    fun retrievePhoneValidateSmsCaptcha(@Body params: Params):
            Single<SingleApiResponse<ValidateSmsCaptchaResultBean>>

    /**
     * 取回密码，校验用户真实信息
     */
    @POST("user/getmobileValiidnum")
    fun retrievePhoneValidateUserInfo(@Body body: ValidateUserToFoundPhoneBody):
            Single<SingleApiResponse<String>>

    /**
     * 获取认证初始化参数
     */
    @POST("userFacePass/faceInit")
    fun faceInit(@Body params: Params):
            Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 取回密码，设置新密码
     */
    @POST("user/getmobileSave2")
    fun retrievePhoneSetPwd(@Body body: SetPwdBody): Single<VoidApiResponse>

    /**
     * 获取图形验证码
     */
    @POST("user/findPwdImgcode")
    fun getImgCaptcha(@Body params: Params): Single<SingleApiResponse<ImageCaptchaBean>>

    /**
     * 获取email 发送验证码
     */
    @POST("user/findPwdSendemailcode")
    fun forgetPwdSendMailCaptcha(@Body params: Params): Single<VoidApiResponse>

    /**
     * 获取手机验证码
     */
    @POST("user/findPwdSendsmscode")
    fun forgetPwdSendSmsCaptcha(@Body params: Params): Single<VoidApiResponse>

    /**
     * 忘记密码 校验短信验证码
     */
    @POST("user/findPwdValidsmscode")
    fun forgetPwdValidSmsCode(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 忘记秘密 校验email 验证码
     */
    @POST("user/findPwdValidemailcode")
    fun forgetPwdValidEmailCode(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 忘记密码 根据支付宝校验身份证
     */
    @POST("user/findPwdValidalipay")
    fun forgetPwdValidateByAlipay(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 忘记密码 根据快性管校验身份证
     */
    @POST("user/findPwdKXGBAuthFace")
    fun forgetPwdValidateByKx(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 忘记密码 根据秘密问题验证身份
     */
    @POST("user/findPwdValidqa")
    fun forgetPwdValidateQA(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 忘记密码 根据芝麻认证 初始化参数
     */
    @POST("user/findPwdValidInit/v2")
    fun forgetPwdZhimaInit(@Body params: Params)
            : Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 忘记密码 根据芝麻认证 验证
     */
    @POST("user/findPwdValidFace/v2")
    fun forgetPwdValidateByZhima(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 忘记密码 设置新密码
     */
    @POST("user/findPwdSave")
    fun forgetPwdSetNewPwd(@Body params: Params): Single<VoidApiResponse>

    /**
     * 获取用户保密问题问题
     */
    @GET("user/getSecretQuestions")
    fun getMySecurityQuestions(@Query("token") token: String): Single<SingleApiResponse<SafePwdQuestionsBean>>

    /**
     * 获取初始，保密问题
     */
    @GET("user/getInitQuestions")
    fun initSecurityQuestions(@Query("token") token: String): Single<ListingApiResponse<InitPwdQuestionBean>>

    /**
     * 保存密保问题
     */
    @POST("user/secretQaSave")
    fun savePwdQuestions(@Body body: SavePwdQuestionBody,
                         @Query("token") token: String): Single<VoidApiResponse>

    /**
     * Posts the question-and-answer body as JSON while the token goes into the query string, the
     * same split savePwdQuestions uses. Retrofit URL-encodes that token value, and the reply is
     * decoded as CheckOldPwdQuestionResultBean inside SingleApiResponse.
     */
    @POST("user/secretQaValid")
    fun checkOldPwdQuestion(@Body body: CheckQuestionAndAnswerBody,
                            @Query("token") token: String): Single<SingleApiResponse<CheckOldPwdQuestionResultBean>>

    /**
     * 个人注册请求验证码
     */
    @POST("user/regSendsmscode")
    fun sendRegSmsCaptcha(@Body params: Params): Single<VoidApiResponse>

    /**
     * 个人注册验证验证码
     */
    @POST("user/regByMobile")
    fun personRegister(@Body body: RegisterBody): Single<PointDataResponse>

    /**
     * 个人注册，证件验证
     */
    @POST("user/regByCertificate")
    fun personRegisterByCard(@Body body: RegisterByCardBody): Single<VoidApiResponse>

    /**
     * 校验个人注册码
     */
    @POST("user/regValismsCode")
    fun validRegisterCode(@Body params: Params): Single<VoidApiResponse>

    /**
     * 二维码登录
     */
    @POST("user/qrLogin")
    fun qrLogin(@Body params: Params): Single<VoidApiResponse>

    /**
     * 人脸识别认证登录
     */
    @POST("userFacePass/faceLogin")
    fun faceLogin(@Body body: FaceLoginBody): Single<SingleApiResponse<FaceLoginResultBean>>

    /**
     * 人脸识别认证注册
     */
    @POST("userFacePass/faceRegister")
    fun faceRegister(@Body body: RegisterByFaceBody): Single<SingleApiResponse<FaceRegisterResultBean>>

    /**
     * 完善用户信息
     */
    @POST("userFacePass/addUserInfo")
    fun patchUserInfo(@Body body: PatchUserInfoBody): Single<VoidApiResponse>

    /**
     * 修改绑定手机(忘记密码(找回密码)，使用支付宝校验)
     */
    @POST("user/retrieveAccountAlipay")
    fun retrieveAccountAlipayValid(@Body params: Params): Single<SingleApiResponse<String>>

    /**
     * 找回账户，芝麻信用认证，初始化参数
     */
    @POST("user/retrieveAccountZMInit/v2")
    fun retrieveAccountZMInit(@Body params: Params): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * 找回账户，芝麻信用认证，最终校验
     */
    @POST("user/retrieveAccountZMValid/v2")
    fun retrieveAccountZMValid(@Body params: Params): Single<SingleApiResponse<FoundAccountZMValidBean>>

    /**
     * 找回账户，修改手机号
     */
    @POST("user/retrieveAccountChangePhone")
    fun retrieveAccountChangePhone(@Body body: RetrieveAccountChangePhoneBody): Single<VoidApiResponse>

    /**
     * 用户最终谁知密码，完成密码找回
     */
    @POST("user/retrieveAccountSetPass")
    fun retrieveAccountSetPass(@Body body: RetrieveAccountSetPassBody): Single<SingleApiResponse<String>>

    /**
     * 重置登录密码
     */
    @POST("user/resetPwd")
    fun resetPassword(@Body params: Params): Single<VoidApiResponse>

    /**
     * 绑定手机号（修改手机号）
     */
    @POST("user/rebindmobileSave")
    fun bindPhone(@Body body: ResetPhoneBody): Maybe<PointDataResponse>

    /**
     * 绑定邮箱
     */
    @POST("user/bindemailSave")
    fun bindMail(@Body body: BindMailBody): Maybe<PointDataResponse>

    /**
     * 绑定手机号发送验证码
     */
    @POST("user/rebindmobileSendcode")
    fun bindPhoneSendSmsCaptcha(@Body params: Params): Single<VoidApiResponse>

    /**
     * 绑定邮箱发送验证码
     */
    @POST("user/bindemailSendcode")
    fun bindMailSendEmailCaptcha(@Body params: Params): Single<VoidApiResponse>

    /**
     * 个人用户地址管理，查询地址列表
     */
    @POST("user/listAddr")
    fun getAddresses(@Body params: Params): Observable<ListingApiResponse<ShippingAddressBean>>

    /**
     * 个人用户地址 设置默认地址
     */
    @POST("user/setDefaultAddr")
    fun setDefaultAddress(@Body params: Params): Single<VoidApiResponse>

    /**
     * As with the other Params calls, Gson serializes the body as JSON. The Single emits one
     * decoded VoidApiResponse, or errors with HttpException on a non-2xx status and with an
     * IOException on network failure.
     */
    @POST("user/logouty")
    fun logout(@Body params: Params): Single<VoidApiResponse>

    /**
     * 查询国籍列表
     */
    @GET("user/regNationalityList")
    fun fetchNationalityList(): Single<ListingApiResponse<String>>

    /**
     * 创建用户地址
     */
    @POST("user/createAddr")
    fun addAddress(@Body body: AddShippingAddressBody): Maybe<PointDataResponse>

    /**
     * 修改用户地址
     */
    @POST("user/updateAddr")
    fun updateAddress(@Body body: EditShippingAddressBody): Single<VoidApiResponse>

    /**
     * 删除用户地址
     */
    @POST("user/deleteAddr")
    fun deleteAddress(@Body params: Params): Single<VoidApiResponse>

    /**
     * 修改个人信息
     */
    @POST("user/saveUserinfo")
    fun modifyUserInfo(@Body body: UserInfoBody): Maybe<PointDataResponse>

    /**
     * The companion holds only the factory, so the interface itself keeps no state between calls.
     */
    companion object {
        // The default joins the BuildConfig user root with app_api/. A root R gives R +
        // "app_api/", and user/listAddr then resolves to R + "app_api/user/listAddr". Retrofit's
        // baseUrl throws if the final slash is missing. If R itself lacks a trailing slash, plain
        // string concatenation runs the two segments together. A caller may pass any other URL
        // that ends in a slash.
        fun create(baseUrl: String = "${BuildConfig.BASE_USER_URL}app_api/"): PersonalAccountService {
            // Timeouts, headers or logging, if any, come from createOkHttpClient; this factory
            // adds none of its own.
            val okHttpClient = createOkHttpClient()

            // Gson converts every @Body object to JSON and decodes each reply into the declared
            // envelope type. Gson can build Kotlin classes without calling their constructors, so
            // a non-null property such as ListingApiResponse.data can still end up null when the
            // JSON omits it. RxJava2CallAdapterFactory.create() makes the returned Single, Maybe
            // and Observable run the HTTP call synchronously on the subscribing thread, so callers
            // pick a scheduler with subscribeOn.
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            // retrofit.create returns a dynamic proxy. Nothing is sent until the returned stream
            // is subscribed, and subscribing twice to the same Single sends the request twice.
            return retrofit.create(PersonalAccountService::class.java)
        }
    }
}
