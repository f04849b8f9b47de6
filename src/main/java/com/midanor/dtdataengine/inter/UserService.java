/*
 * Declares the Retrofit endpoints for account, login, identity-verification, address, collection,
 * credit-score and upload requests. Retrofit builds an implementation from the annotations. Each
 * method returns an unexecuted Call that the caller runs with execute or enqueue, and each
 * relative path resolves against the base URL of that Retrofit instance. Request objects become
 * bodies through the instance's converter, and the reply is parsed into the declared bean type.
 * Several paths are reached through more than one method, each pairing the path with a different
 * request or response type.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.AddressInfo;
import com.midanor.dtdataengine.bean.AliAuthInfo;
import com.midanor.dtdataengine.bean.AlipayAuthInfo;
import com.midanor.dtdataengine.bean.AllSecurityQuestions;
import com.midanor.dtdataengine.bean.AskInfo;
import com.midanor.dtdataengine.bean.AuthCodeInfo;
import com.midanor.dtdataengine.bean.AuthResultInfo;
import com.midanor.dtdataengine.bean.BreakingNewsInfo;
import com.midanor.dtdataengine.bean.CollectionInfo;
import com.midanor.dtdataengine.bean.CommonInfo;
import com.midanor.dtdataengine.bean.CreditInfo;
import com.midanor.dtdataengine.bean.CreditScoreInfo;
import com.midanor.dtdataengine.bean.DefaultAddressInfo;
import com.midanor.dtdataengine.bean.EmailVerificationCodeInfo;
import com.midanor.dtdataengine.bean.FirstStepRegistrationInfo;
import com.midanor.dtdataengine.bean.LegalPersonalInfo;
import com.midanor.dtdataengine.bean.LoginInfo;
import com.midanor.dtdataengine.bean.NewsCollectionInfo;
import com.midanor.dtdataengine.bean.OfficeInfo;
import com.midanor.dtdataengine.bean.OfficeListInfo;
import com.midanor.dtdataengine.bean.PersonalSettingInfo;
import com.midanor.dtdataengine.bean.SecurityLevelInfo;
import com.midanor.dtdataengine.bean.SendCheckHeadInfo;
import com.midanor.dtdataengine.bean.UserInfo;
import com.midanor.dtdataengine.bean.VerificationCodeInfo;
import com.midanor.dtdataengine.bean.ZhiMaAuthInfo;
import com.midanor.dtdataengine.body.AddAddress;
import com.midanor.dtdataengine.body.AliAuth;
import com.midanor.dtdataengine.body.AlipayAuth;
import com.midanor.dtdataengine.body.Apas;
import com.midanor.dtdataengine.body.AuthForPwdIdentity;
import com.midanor.dtdataengine.body.AuthForgotPwdCaptcha;
import com.midanor.dtdataengine.body.AuthIdentity;
import com.midanor.dtdataengine.body.AuthParam;
import com.midanor.dtdataengine.body.BindEmail;
import com.midanor.dtdataengine.body.BindEmailCaptcha;
import com.midanor.dtdataengine.body.BindPhoneNumber;
import com.midanor.dtdataengine.body.BindPhoneNumberCaptcha;
import com.midanor.dtdataengine.body.BreakingNewsId;
import com.midanor.dtdataengine.body.CollectionItem;
import com.midanor.dtdataengine.body.CollectionList;
import com.midanor.dtdataengine.body.CollectionListNew;
import com.midanor.dtdataengine.body.DeleteAddress;
import com.midanor.dtdataengine.body.EditPwd;
import com.midanor.dtdataengine.body.EditUserInfo;
import com.midanor.dtdataengine.body.FirstStepRegistration;
import com.midanor.dtdataengine.body.ForgotVerificationCode;
import com.midanor.dtdataengine.body.GetSecurityQuestion;
import com.midanor.dtdataengine.body.MohrssAuth;
import com.midanor.dtdataengine.body.MyAsk;
import com.midanor.dtdataengine.body.Param;
import com.midanor.dtdataengine.body.PoliceAuthResult;
import com.midanor.dtdataengine.body.ResetPwd;
import com.midanor.dtdataengine.body.SecondStepRegistration;
import com.midanor.dtdataengine.body.SetAvatar;
import com.midanor.dtdataengine.body.SetDefaultAddress;
import com.midanor.dtdataengine.body.SetName;
import com.midanor.dtdataengine.body.SetSecurityQuestion;
import com.midanor.dtdataengine.body.Token;
import com.midanor.dtdataengine.body.UnbindPhoneNumber;
import com.midanor.dtdataengine.body.UnbindPhoneNumberCaptcha;
import com.midanor.dtdataengine.body.UploadDeviceId;
import com.midanor.dtdataengine.body.UserLogin;
import com.midanor.dtdataengine.body.VerificationCode;
import com.midanor.dtdataengine.body.ZhiMaAuth;
import com.midanor.dtdataengine.body.ZhiMaParam;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Holds no state, so one generated proxy can serve every caller; a single Call object runs only
 * once, so repeating a request needs a fresh method call or Call.clone().
 */
public interface UserService {

    /**
     * The fixed JSON Content-Type header replaces whatever media type the converter would give the
     * body; many methods below carry it but some do not, and those send the converter's own type.
     */
    @POST("app_api/user/getAuthCode")
    @Headers("Content-Type: application/json")
    Call<AuthCodeInfo> getAuthCode(@Body AuthParam param);

    /**
     * Shares the certifyResult path with sendZhiMaAuthResult; the two requests differ only in
     * which request type the converter serializes into the body.
     */
    @POST("app_api/user/certifyResult")
    Call<CommonInfo> sendCertifyResult(@Body Param data);

    @POST("app_api/user/certifyResult")
    Call<CommonInfo> sendZhiMaAuthResult(@Body ZhiMaParam data);

    /**
     * Takes the same UserLogin body and yields the same LoginInfo as login below; only the path
     * differs, so one request object can be sent to either endpoint.
     */
    @POST("app_api/user/loginLegal")
    @Headers("Content-Type: application/json")
    Call<LoginInfo> legalPersonLogin(@Body UserLogin param);

    @POST("app_api/user/login")
    @Headers("Content-Type: application/json")
    Call<LoginInfo> login(@Body UserLogin param);

    @POST("app_api/user/certificationByIdCode")
    @Headers("Content-Type: application/json")
    Call<CommonInfo> authIdentity(@Body AuthIdentity param);

    /**
     * Sends the multipart body exactly as the caller built it, with its own multipart type and
     * boundary, and puts the token in the URL: for token "abc" the request goes to
     * app_api/user/auditHeadPicture?token=abc, with the value URL-encoded.
     */
    @POST("app_api/user/auditHeadPicture")
    Call<SendCheckHeadInfo> changeZJAvatar(@Query("token") String token, @Body MultipartBody body);

    /**
     * updateAvatar, setNickname and editUserInfo all post to changeUserInformation with different
     * body types, and only editUserInfo forces the JSON type; updateAvatar2 sends the same
     * SetAvatar body to the separate changeUserAvatar path.
     */
    @POST("app_api/user/changeUserInformation")
    Call<CommonInfo> updateAvatar(@Body SetAvatar updateInfo);

    @POST("app_api/user/changeUserAvatar")
    Call<CommonInfo> updateAvatar2(@Body SetAvatar updateInfo);

    @POST("app_api/user/changeAccount")
    Call<CommonInfo> setName(@Body SetName setName);

    @POST("app_api/user/changeSecurityQuestion")
    Call<CommonInfo> setSecurityQuestion(@Body SetSecurityQuestion setSecurity);

    /**
     * Combines a converted body with a token query parameter; Retrofit leaves out a query
     * parameter whose value is null, so a null token produces a request with no token rather than
     * an error.
     */
    @POST("app_api/user/getMyAskList")
    Call<AskInfo> getMyAskList(@Body MyAsk myAsk, @Query("token")String token);

    /**
     * A raw RequestBody bypasses the converter, so the caller must supply both the bytes and their
     * media type; whatever it encodes becomes the whole body.
     */
    @POST("app_api/user/getApasInfoDetail")
    Call<OfficeInfo> getMyDetailOffice(@Body RequestBody token);


    @POST("app_api/user/getApasList")
    Call<OfficeListInfo> getMyOfficeList(@Body Apas myOffices, @Query("token")String token);

    @POST("app_api/user/getSecurityQuestion")
    Call<AllSecurityQuestions> getSecurityQuestion(@Body GetSecurityQuestion getSecurityQuestion);

    @POST("app_api/user/getAllSecurityQuestion")
    Call<AllSecurityQuestions> getAllSecurityQuestions(@Body RequestBody emptyBody);

    @POST("app_api/user/changeUserInformation")
    Call<CommonInfo> setNickname(@Body EditUserInfo editUserInfo);

    @POST("app_api/user/changeUserInformationLegal")
    Call<CommonInfo> updateLegalAvatar(@Body SetAvatar editUserInfo);

    /**
     * getPersonInfo and getUserInfo post the same Token to getUser but parse the reply into
     * different beans, and only getUserInfo forces the JSON type.
     */
    @POST("app_api/user/getUser")
    Call<PersonalSettingInfo> getPersonInfo(@Body Token token);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/logout")
    Call<CommonInfo> loginOut(@Body Token token);

    /**
     * bindEmail and bindLegalPersonEmail match in path, header and types, whereas the legal-user
     * phone and password methods below use their own Legal paths.
     */
    @Headers("Content-Type: application/json")
    @POST("app_api/user/changeEmail")
    Call<CommonInfo> bindEmail(@Body BindEmail bindEmail);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/changeEmail")
    Call<CommonInfo> bindLegalPersonEmail(@Body BindEmail bindEmail);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/changeMobile")
    Call<CommonInfo> bindPhoneNumber(@Body BindPhoneNumber bindEmail);

    /**
     * Replies with EmailVerificationCodeInfo rather than CommonInfo, unlike the phone captcha
     * requests, so the caller reads a different reply shape here.
     */
    @Headers("Content-Type: application/json")
    @POST("app_api/user/sendVerifyChangeEmail")
    Call<EmailVerificationCodeInfo> getBindEmailCaptcha(
            @Body BindEmailCaptcha bindEmailCaptcha);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/sendVerifyChangeMobile")
    Call<CommonInfo> getBindPhoneNumberCaptcha(
            @Body BindPhoneNumberCaptcha bindPhoneNumberCaptcha);

    /**
     * Pairs with getUnbindPhoneNumberCaptcha below; nothing in this interface orders the two
     * calls, so the caller decides when each request is made.
     */
    @Headers("Content-Type: application/json")
    @POST("app_api/user/verifyMobile")
    Call<CommonInfo> unbindPhoneNumber(@Body UnbindPhoneNumber unbindPhoneNumber);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/sendVerifyMobile")
    Call<CommonInfo> getUnbindPhoneNumberCaptcha(
            @Body UnbindPhoneNumberCaptcha unbindPhoneNumberCaptcha);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/getUser")
    Call<UserInfo> getUserInfo(@Body Token token);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/changePasswordLegal")
    Call<CommonInfo> changeLegalPersonPwd(@Body EditPwd editPwd);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/changePassword")
    Call<CommonInfo> changePwd(@Body EditPwd editPwd);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/regSendsmscode")
    Call<CommonInfo> getRegistrationVerificationCode(@Body VerificationCode vc);

    /**
     * Registration uses regSendsmscode, regCheckFirstHeNan and regCheckSecondHeNan; only the
     * first-step check has its own reply type, FirstStepRegistrationInfo, and the interface does
     * not enforce the order of the three.
     */
    @Headers("Content-Type: application/json")
    @POST("app_api/user/regCheckFirstHeNan")
    Call<FirstStepRegistrationInfo> verifyOfFirstStepRegistration(@Body FirstStepRegistration fsr);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/regCheckSecondHeNan")
    Call<CommonInfo> verifyOfSecondStepRegistration(@Body SecondStepRegistration ssr);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/sendForgetMobile")
    Call<VerificationCodeInfo> getForgetVerificationCode(
            @Body ForgotVerificationCode vc);

    /**
     * Unlike the neighbouring password-recovery calls, this one sets no JSON header, so its body
     * goes out with the converter's media type.
     */
    @POST("app_api/user/checkCodeForPassword")
    Call<CommonInfo> authForgotPwdCaptcha(@Body AuthForgotPwdCaptcha afpc);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/mobileRestPassword")
    Call<CommonInfo> resetPwd(@Body ResetPwd rp);

    @POST("app_api/user/getUserLegal")
    Call<LegalPersonalInfo> getLegalPersonInfo(@Body Token token);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/changeMobileLegal")
    Call<CommonInfo> bindLegalUserPhoneNumber(
            @Body BindPhoneNumber bindPhoneNumber);

    /**
     * Omits the JSON header that its personal counterpart getBindEmailCaptcha sets, while still
     * replying with EmailVerificationCodeInfo.
     */
    @POST("app_api/user/sendVerifyChangeEmailLegal")
    Call<EmailVerificationCodeInfo> getLegalUserBindMailCaptcha(
            @Body BindEmailCaptcha bindEmailCaptcha);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/sendVerifyChangeMobileLegal")
    Call<CommonInfo> getBindLegalUserPhoneNumberCaptcha(
            @Body BindPhoneNumberCaptcha bindPhoneNumberCaptcha);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/sendVerifyMobileLegal")
    Call<CommonInfo> getUnbindLegalUserPhoneNumberCaptcha(
            @Body UnbindPhoneNumberCaptcha unbindPhoneNumberCaptcha);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/verifyMobileLegal")
    Call<CommonInfo> unbindLegalUserPhoneNumber(@Body UnbindPhoneNumber unbindPhoneNumber);

    @POST("app_api/user/getUserSecurityLevel")
    Call<SecurityLevelInfo> getUserSecurityLevel(@Body Token token);

    /**
     * getCertifyUrl and getZhiMaAuthUrl share this path but send AliAuth or ZhiMaAuth and parse
     * AliAuthInfo or ZhiMaAuthInfo respectively.
     */
    @POST("app_api/user/getCertifyUrl")
    Call<AliAuthInfo> getCertifyUrl(@Body AliAuth aliAuth);

    @POST("app_api/user/aliPayAuthtication")
    Call<CommonInfo> alipayAuth(@Body AlipayAuth info);

    @POST("app_api/user/certificationBySinCard")
    Call<CommonInfo> mohrssAuth(@Body MohrssAuth mohrssAuth);

    @POST("app_api/user/nextAuthInfo")
    Call<AlipayAuthInfo> getAlipayAuthInfo(@Body Token token);

    @POST("app_api/user/getMemberInfoByIGUID")
    Call<CommonInfo> policeAuthResult(@Body PoliceAuthResult result);

    @POST("app_api/user/nnCheckMobileAndIdCode")
    Call<CommonInfo> authCaptchaAndIdNumber(@Body AuthForPwdIdentity info);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/getAuthenticationChannel")
    Call<AuthResultInfo> checkAuthResult(@Body Token token);

    /**
     * fetchCollection and fetchNewCollection use different paths (favorites versus collection)
     * with different list and reply types, while deleteCollection and addCollection both use the
     * favorites path.
     */
    @POST("app_api/favorites/select")
    Call<NewsCollectionInfo> fetchCollection(@Body CollectionList listInfo, @Query("token")String token);

    @POST("app_api/collection/select")
    Call<CollectionInfo> fetchNewCollection(@Body CollectionListNew listInfo, @Query("token")String token);

    /**
     * Delete takes a raw RequestBody built by the caller, whereas insert below takes a
     * CollectionItem that the converter serializes.
     */
    @POST("app_api/favorites/delete")
    Call<CommonInfo> deleteCollection(@Body RequestBody collection, @Query("token")String token);

    @POST("app_api/favorites/insert")
    Call<CommonInfo> addCollection(@Body CollectionItem collection, @Query("token")String token);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/setDefaultAddress")
    Call<CommonInfo> setDefaultAddress(@Body SetDefaultAddress defaultAddress);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/addAddress")
    Call<CommonInfo> addAddress(@Body AddAddress address);

    /**
     * Add and edit send the same AddAddress type; only the path decides whether an entry is
     * created or updated.
     */
    @Headers("Content-Type: application/json")
    @POST("app_api/user/updateAddress")
    Call<CommonInfo> editAddress(@Body AddAddress address);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/deleteAddress")
    Call<CommonInfo> deleteAddress(@Body DeleteAddress address);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/getAddressList")
    Call<AddressInfo> getAddressList(@Body Token token);

    @POST("app_api/user/uploadTwoDeviceId")
    @Headers("Content-Type: application/json")
    Call<CommonInfo> uploadDeviceId(@Body UploadDeviceId deviceId);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/changeUserInformation")
    Call<CommonInfo> editUserInfo(@Body EditUserInfo info);

    @Headers("Content-Type: application/json")
    @POST("app_api/user/getDefaultAddress")
    Call<DefaultAddressInfo> getDefaultAddress(@Body Token token);

    @POST("app_api/user/getCertifyUrl")
    Call<ZhiMaAuthInfo> getZhiMaAuthUrl(@Body ZhiMaAuth info);

    /**
     * These GET requests carry no body, and each argument becomes a query parameter in declared
     * order: agreeSesameAuthor("a", "t", "1", "cb") requests
     * NanNingCreditCenter/inner/authorize/zhima?app_id=a&token=t&version=1&callback=cb. Their
     * paths lack the app_api prefix but resolve against the same base URL.
     */
    @GET("NanNingCreditCenter/inner/authorize/zhima")
    Call<CreditInfo> agreeSesameAuthor(@Query("app_id")String appId,
                                       @Query("token")String token,
                                       @Query("version")String version,
                                       @Query("callback")String callback
                                       );

    @GET("NanNingCreditCenter/inner/authquery/zhima")
    Call<CreditInfo> isSesameAuthorized(@Query("app_id")String appId,
                                                         @Query("token")String token,
                                                         @Query("version")String version
            );

    /**
     * Unlike the gov and mix score requests, this one sends no app_id parameter.
     */
    @GET("NanNingCreditCenter/inner/score/zhima")
    Call<CreditScoreInfo> getSesameAuthorScore(@Query("token")String token,
                                               @Query("version")String version
            );

    @GET("NanNingCreditCenter/inner/authorize/gov")
    Call<CreditInfo> agreeGovAuthor(@Query("app_id")String appId,
                                    @Query("token")String token,
                                    @Query("version")String version
            );

    @GET("NanNingCreditCenter/inner/authquery/gov")
    Call<CreditInfo> isGovAuthorized(@Query("app_id")String appId,
                                     @Query("token")String token,
                                     @Query("version")String version
            );

    @GET("NanNingCreditCenter/inner/score/gov")
    Call<CreditScoreInfo> getGovAuthorScore(@Query("app_id")String appId,
                                            @Query("token")String token,
                                            @Query("version")String version
    );

    @GET("NanNingCreditCenter/inner/score/mix")
    Call<CreditScoreInfo> getMixAuthorScore(@Query("app_id")String appId,
                                            @Query("token")String token,
                                            @Query("version")String version
    );

    @POST("app_api/user/getLocalInfo")
    Call<BreakingNewsInfo> fetchBreakingNews(@Body BreakingNewsId breakingNewsId);

    /**
     * Posts the caller's multipart body unchanged to a path outside app_api, with no token
     * parameter and no JSON header.
     */
    @POST("img/add")
    Call<CommonInfo> uploadImg(@Body MultipartBody body);
}
