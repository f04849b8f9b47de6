/*
 * Declares the Retrofit contract for personal accounts, in sections for registration, account
 * actions, security questions, profile and binding, phone, password and account retrieval,
 * shipping addresses, and face or Alipay-based verification. Most calls return Single. Five
 * profile and address writes return Maybe<PointDataResponse>, and getAddresses returns an
 * Observable. Request bodies are either typed beans or string maps that Gson writes as JSON
 * objects. Security-question calls also carry the token as a URL query parameter. create() builds
 * the service against BASE_USER_URL with a Gson converter and an RxJava2 call adapter.
 */
package com.ali.zw.biz.account.api

import com.ali.zw.biz.account.model.FaceLoginBody
import com.ali.zw.biz.account.model.PatchUserInfoBody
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
import com.midanor.dtdataengine.utils.NetInterceptor
import com.eldero.android.zhejiang.activity.BuildConfig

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

interface PersonalAccountService {

    /**
     * 注册相关
     */
    @POST("user/regSendsmscode")
    fun sendRegSmsCaptcha(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * GET with no parameters. The nationalities come back as plain strings in
     * ListingApiResponse.data, so an empty list is a valid response.
     */
    @GET("user/regNationalityList")
    fun fetchNationalityList(): Single<ListingApiResponse<String>>

    @POST("user/regValismsCode")
    fun validRegisterCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * Registration has two paths. The certificate path returns no data, while regByMobile below
     * returns a PointDataResponse.
     */
    @POST("user/regByCertificate")
    fun personRegisterByCard(@Body body: RegisterByCardBody): Single<VoidApiResponse>

    @POST("user/regByMobile")
    fun personRegister(@Body body: RegisterBody): Single<PointDataResponse>

    /**
     * 账号操作
     */
    @POST("user/resetPwd")
    fun resetPassword(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/logouty")
    fun logout(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/qrLogin")
    fun qrLogin(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/setBothUserDeviceidMaping")
    fun uploadDeviceId(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * 账号安全设置
     */
    @GET("user/getSecretQuestions")
    fun getMySecurityQuestions(@Query("token") token: String): Single<SingleApiResponse<SafePwdQuestionsBean>>

    /**
     * Retrofit appends the token as a URL-encoded query parameter, for example ?token=abc, instead
     * of putting it in a body.
     */
    @GET("user/getInitQuestions")
    fun initSecurityQuestions(@Query("token") token: String): Single<ListingApiResponse<InitPwdQuestionBean>>

    /**
     * This call mixes both styles: the question answers go in the JSON body while token goes in
     * the query string.
     */
    @POST("user/secretQaSave")
    fun savePwdQuestions(@Body body: SavePwdQuestionBody, @Query("token") token: String): Single<VoidApiResponse>

    /**
     * The result of checking the current answers comes back as a CheckOldPwdQuestionResultBean
     * rather than a bare success.
     */
    @POST("user/secretQaValid")
    fun checkOldPwdQuestion(@Body body: CheckQuestionAndAnswerBody, @Query("token") token: String): Single<SingleApiResponse<CheckOldPwdQuestionResultBean>>

    /**
     * 个人信息
     */
    @POST("user/saveUserinfo")
    fun modifyUserInfo(@Body body: UserInfoBody): Maybe<PointDataResponse>

    /**
     * Posts to the same saveUserinfo path as modifyUserInfo, but sends a string map instead of
     * UserInfoBody. Both return a Maybe.
     */
    @POST("user/saveUserinfo")
    fun modifyNickName(@Body params: Map<String, String>): Maybe<PointDataResponse>

    /**
     * The send-code calls for email and phone return only VoidApiResponse. The matching bindMail
     * and bindPhone calls carry typed bodies and return PointDataResponse through a Maybe.
     */
    @POST("user/bindemailSendcode")
    fun bindMailSendEmailCaptcha(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/bindemailSave")
    fun bindMail(@Body body: BindMailBody): Maybe<PointDataResponse>

    @POST("user/rebindmobileSendcode")
    fun bindPhoneSendSmsCaptcha(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/rebindmobileSave")
    fun bindPhone(@Body body: ResetPhoneBody): Maybe<PointDataResponse>

    /**
     * The getmobile endpoints run from here through retrievePhoneSetPwd. The validation steps
     * return distinct result types, and the final save returns only VoidApiResponse.
     */
    @POST("user/getmobileSendmsgcode")
    fun retrievePhoneSendSmsCaptcha(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/getmobileVali")
    fun retrievePhoneValid(@Body params: Map<String, String>): Single<SingleApiResponse<RetrievePhoneValidBean>>

    @POST("user/getmobileValicode")
    fun retrievePhoneValidateSmsCaptcha(@Body params: Map<String, String>): Single<SingleApiResponse<ValidateSmsCaptchaResultBean>>

    @POST("user/getmobileValiidnum")
    fun retrievePhoneValidateUserInfo(@Body body: ValidateUserToFoundPhoneBody): Single<SingleApiResponse<String>>

    @POST("user/getmobileSave2")
    fun retrievePhoneSetPwd(@Body body: SetPwdBody): Single<VoidApiResponse>

    /**
     * The image captcha is fetched with a POST carrying a map, unlike the parameterless GET in
     * LegalAccountService, and it comes back as an ImageCaptchaBean.
     */
    @POST("user/findPwdImgcode")
    fun getImgCaptcha(@Body params: Map<String, String>): Single<SingleApiResponse<ImageCaptchaBean>>

    @POST("user/findPwdUser")
    fun forgetPwdCheckCaptcha(@Body params: Map<String, String>): Single<SingleApiResponse<ConfirmAccountBean>>

    /**
     * This forgetPwd validator and the others below return their outcome as a String in data, not
     * as a bean.
     */
    @POST("user/findPwdValidalipay")
    fun forgetPwdValidateByAlipay(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/findPwdKXGBAuthFace")
    fun forgetPwdValidateByKx(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/findPwdSendemailcode")
    fun forgetPwdSendMailCaptcha(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * This call and the QA and SMS validators below accept Map<String, String?>, so callers may
     * pass null values. Every other map in this interface requires non-null strings.
     */
    @POST("user/findPwdValidemailcode")
    fun forgetPwdValidEmailCode(@Body params: Map<String, String?>): Single<SingleApiResponse<String>>

    @POST("user/findPwdValidqa")
    fun forgetPwdValidateQA(@Body params: Map<String, String?>): Single<SingleApiResponse<String>>

    @POST("user/findPwdSendsmscode")
    fun forgetPwdSendSmsCaptcha(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/findPwdValidsmscode")
    fun forgetPwdValidSmsCode(@Body params: Map<String, String?>): Single<SingleApiResponse<String>>

    @POST("user/findPwdSave")
    fun forgetPwdSetNewPwd(@Body params: Map<String, String>): Single<VoidApiResponse>

    /**
     * This v2 init returns the same ZmCertBizDataBean as faceInit and retrieveAccountZMInit.
     * Validation through forgetPwdValidateByZhima then returns a String.
     */
    @POST("user/findPwdValidInit/v2")
    fun forgetPwdZhimaInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    @POST("user/findPwdValidFace/v2")
    fun forgetPwdValidateByZhima(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/retrieveAccountAlipay")
    fun retrieveAccountAlipayValid(@Body params: Map<String, String>): Single<SingleApiResponse<String>>

    @POST("user/retrieveAccountZMInit/v2")
    fun retrieveAccountZMInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * Unlike forgetPwdValidateByZhima, this account-retrieval validation returns a
     * FoundAccountZMValidBean.
     */
    @POST("user/retrieveAccountZMValid/v2")
    fun retrieveAccountZMValid(@Body params: Map<String, String>): Single<SingleApiResponse<FoundAccountZMValidBean>>

    /**
     * Returns a String in data, while retrieveAccountChangePhone below returns no data.
     */
    @POST("user/retrieveAccountSetPass")
    fun retrieveAccountSetPass(@Body body: RetrieveAccountSetPassBody): Single<SingleApiResponse<String>>

    @POST("user/retrieveAccountChangePhone")
    fun retrieveAccountChangePhone(@Body body: RetrieveAccountChangePhoneBody): Single<VoidApiResponse>

    /// 收货地址
    @POST("user/listAddr")
    fun getAddresses(@Body params: Map<String, String>): Observable<ListingApiResponse<ShippingAddressBean>>

    /**
     * The address list above is the only Observable here, and it emits one ListingApiResponse per
     * request. Delete, update and set-default return VoidApiResponse, while create returns a
     * Maybe.
     */
    @POST("user/deleteAddr")
    fun deleteAddress(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/updateAddr")
    fun updateAddress(@Body body: EditShippingAddressBody): Single<VoidApiResponse>

    @POST("user/setDefaultAddr")
    fun setDefaultAddress(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("user/createAddr")
    fun addAddress(@Body body: AddShippingAddressBody): Maybe<PointDataResponse>

    /**
     * 人脸识别相关
     */
    @POST("userFacePass/faceLogin")
    fun faceLogin(@Body body: FaceLoginBody): Single<SingleApiResponse<FaceLoginResultBean>>

    @POST("userFacePass/faceInit")
    fun faceInit(@Body params: Map<String, String>): Single<SingleApiResponse<ZmCertBizDataBean>>

    /**
     * authByAliInit, authByCode and loginByAli share the isvApiBoxing prefix. The last two both
     * return LoginByAliResultBean.
     */
    @POST("userFacePass/isvApiBoxing/authByAliInit")
    fun authByAliInit(@Body params: Map<String, String>): Single<SingleApiResponse<AuthInitByAliBean>>

    @POST("userFacePass/isvApiBoxing/authByCode")
    fun authByCode(@Body params: Map<String, String>): Single<SingleApiResponse<LoginByAliResultBean>>

    @POST("userFacePass/isvApiBoxing/authByAli")
    fun loginByAli(@Body params: Map<String, String>): Single<SingleApiResponse<LoginByAliResultBean>>

    /**
     * This SMS call lives under userFacePass and is separate from regSendsmscode and
     * findPwdSendsmscode.
     */
    @POST("userFacePass/isvApiBoxing/sendsmscode")
    fun sendSmsCode(@Body params: Map<String, String>): Single<VoidApiResponse>

    @POST("userFacePass/faceRegister")
    fun faceRegister(@Body body: RegisterByFaceBody): Single<SingleApiResponse<FaceRegisterResultBean>>

    @POST("userFacePass/addUserInfo")
    fun patchUserInfo(@Body body: PatchUserInfoBody): Single<VoidApiResponse>

    /**
     * The registration status comes back as an Int in data rather than as a bean.
     */
    @POST("user/userActive")
    fun checkZgzwfwRegistered(@Body params: Map<String, String>): Single<SingleApiResponse<Int>>

    /**
     * Posts to the same saveUserinfo path as modifyUserInfo, but expects VoidApiResponse in a
     * Single.
     */
    @POST("user/saveUserinfo")
    fun confirmRegisterZgzwfw(@Body params: Map<String, String>): Single<VoidApiResponse>

    companion object {

        // A caller-supplied base URL must end in a slash, or Retrofit.Builder.baseUrl throws. With
        // the default, user/listAddr resolves under BASE_USER_URL/app_api/.
        fun create(baseUrl: String = "${BuildConfig.BASE_USER_URL}/app_api/"): PersonalAccountService {
            val okHttpClient = createOkHttpClient()
            val netInterceptor = NetInterceptor()
            okHttpClient.newBuilder().addInterceptor(netInterceptor)
            // The Gson converter parses each JSON response into its declared wrapper type. The
            // RxJava2 adapter defers the HTTP call until subscribe and reports non-2xx statuses as
            // an HttpException error.
            val retrofit = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
            return retrofit.create(PersonalAccountService::class.java)
        }
    }
}
