/*
 * Declares the contract for user-account requests. Each method is void and hands its outcome to
 * the object passed as its last argument, typed by the bean class expected back. Request data
 * arrives mostly as beans from the body package, a few as raw OkHttp RequestBody or MultipartBody.
 * Some calls also take a separate token or app id string. Results come back through either
 * IRequestCallback or ParamInfo, so callers must build whichever wrapper the signature names. The
 * interface fixes no call order and leaves transport and threading to implementations.
 */
package com.midanor.dtdataengine.inter;

import com.midanor.dtdataengine.bean.AddressInfo;
import com.midanor.dtdataengine.bean.AliAuthInfo;
import com.midanor.dtdataengine.bean.AlipayAuthInfo;
import com.midanor.dtdataengine.bean.AllSecurityQuestions;
import com.midanor.dtdataengine.bean.AskInfo;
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
import com.midanor.dtdataengine.info.ParamInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Personal and legal-person variants sit side by side. Many legal-user methods share the exact
 * parameter types of their personal counterparts, so the method chosen, not the body, decides
 * which account kind is affected.
 */
public interface UserData {
    /**
     * addAddress and editAddress both take an AddAddress body, so only the method called tells
     * creating an entry apart from changing one.
     */
    void addAddress(AddAddress body, IRequestCallback<CommonInfo> addAddressInfoIRequestCallback);

    /**
     * The token travels as a separate String next to the CollectionItem rather than inside a Token
     * bean, so callers must supply both.
     */
    void addCollection(CollectionItem body, String token, IRequestCallback<CommonInfo> colloctionInfoIRequestCallback);

    /**
     * Takes idCard, name, appId in that order. All three are Strings, so passing them in another
     * order still compiles and fails only at runtime.
     */
    void agreeGovAuthor(String idCard, String name, String appId, IRequestCallback<CreditInfo> creditInfoIRequestCallback);

    /**
     * Takes channelNo and channelName where agreeGovAuthor takes appId, yet both report a
     * CreditInfo.
     */
    void agreeSesameAuthor(String idCard, String name, String channelNo, String channelName, IRequestCallback<CreditInfo> creditInfoIRequestCallback);

    void alipayAuth(AlipayAuth body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void authByMohrss(MohrssAuth body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void authCodeAndIdNumber(AuthForPwdIdentity body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void authForgotPwdCaptcha(AuthForgotPwdCaptcha body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void authIdentity(AuthIdentity body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void bindEmail(BindEmail body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void bindLegalUserEmail(BindEmail body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void bindLegalUserPhoneNumber(BindPhoneNumber body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void bindPhoneNumber(BindPhoneNumber body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Unlike updateAvatar, this takes a prepared MultipartBody plus a separate token and answers
     * with SendCheckHeadInfo instead of CommonInfo.
     */
    void changeZJAvatar(String token, MultipartBody body, IRequestCallback<SendCheckHeadInfo> sendCheckHeadInfoIRequestCallback);

    void deleteAddress(DeleteAddress body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Takes a raw RequestBody and an app_id string, while addCollection takes a CollectionItem
     * bean and a token. Callers must serialize the request themselves here.
     */
    void deleteCollection(RequestBody body, String app_id, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void editAddress(AddAddress body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void editLegalPersonPwd(EditPwd body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void editPwd(EditPwd body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void editUserInfo(EditUserInfo body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Both collection fetches deliver through ParamInfo, not IRequestCallback. They differ in body
     * and result bean: CollectionList yields NewsCollectionInfo, and CollectionListNew yields
     * CollectionInfo.
     */
    void fetchCollection(CollectionList body, String token_zjzw, ParamInfo<NewsCollectionInfo> paramInfo);

    void fetchNewCollection(CollectionListNew body, String token_zjzw, ParamInfo<CollectionInfo> paramInfo);

    void fetchZJNews(BreakingNewsId body, IRequestCallback<BreakingNewsInfo> breakingNewsInfoIRequestCallback);

    void getAddress(Token body, IRequestCallback<AddressInfo> addressInfoIRequestCallback);

    void getAlipayAuthInfo(Token body, IRequestCallback<AlipayAuthInfo> alipayAuthInfoIRequestCallback);

    /**
     * Takes a raw RequestBody and yields the same AllSecurityQuestions type as
     * getSecurityQuestion, which takes a GetSecurityQuestion bean instead.
     */
    void getAllSecurityQuestions(RequestBody body, IRequestCallback<AllSecurityQuestions> allSecurityQuestionsIRequestCallback);

    /**
     * Like getUserInfo, getPersonInfo and getLegalPersonInfo, this Token-based lookup delivers
     * through ParamInfo rather than IRequestCallback.
     */
    void getAuthResult(Token body, ParamInfo<AuthResultInfo> paramInfo);

    /**
     * Email captcha requests answer with EmailVerificationCodeInfo, whereas the phone-number
     * captcha requests below answer only with CommonInfo.
     */
    void getBindEmailCaptcha(BindEmailCaptcha body, IRequestCallback<EmailVerificationCodeInfo> emailVerificationCodeInfoIRequestCallback);

    void getBindLegalUserEmailCaptcha(BindEmailCaptcha body, IRequestCallback<EmailVerificationCodeInfo> emailVerificationCodeInfoIRequestCallback);

    void getBindLegalUserPhoneNumberCaptcha(BindPhoneNumberCaptcha body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void getBindPhoneNumberCaptcha(BindPhoneNumberCaptcha body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void getCertifyUrl(AliAuth body, IRequestCallback<AliAuthInfo> aliAuthInfoIRequestCallback);

    void getDefaultAddress(Token body, IRequestCallback<DefaultAddressInfo> defaultAddressInfoIRequestCallback);

    /**
     * The forgotten-password code comes back as VerificationCodeInfo, while
     * getRegistrationVerificationCode reports only a CommonInfo.
     */
    void getForgotVerificationCode(ForgotVerificationCode body, IRequestCallback<VerificationCodeInfo> verificationCodeInfoIRequestCallback);

    /**
     * getGovAuthorScore and getMixAuthorScore have identical signatures, with the order idCard,
     * name, appId. Only the method name selects which score is requested.
     */
    void getGovAuthorScore(String idCard, String name, String appId, IRequestCallback<CreditScoreInfo> creditScoreInfoIRequestCallback);

    void getLegalPersonInfo(Token body, ParamInfo<LegalPersonalInfo> paramInfo);

    void getMixAuthorScore(String idCard, String name, String appId, IRequestCallback<CreditScoreInfo> creditScoreInfoIRequestCallback);

    void getMyAskList(MyAsk body, String token, IRequestCallback<AskInfo> askInfoIRequestCallback);

    void getMyDetailOffice(RequestBody body, IRequestCallback<OfficeInfo> officeInfoIRequestCallback);

    void getMyOfficeList(Apas body, String token, IRequestCallback<OfficeListInfo> officeListInfoIRequestCallback);

    void getPersonInfo(Token body, ParamInfo<PersonalSettingInfo> paramInfo);

    void getRegistrationVerificationCode(VerificationCode body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void getSecurityQuestion(GetSecurityQuestion body, IRequestCallback<AllSecurityQuestions> allSecurityQuestionsIRequestCallback);

    /**
     * The order here is name first and then idCard, the reverse of the gov and mix score calls.
     * Both are Strings, so a swapped call compiles silently.
     */
    void getSesameAuthorScore(String name, String idCard, IRequestCallback<CreditScoreInfo> creditScoreInfoIRequestCallback);

    void getUnbindLegalUserPhoneNumberCaptcha(UnbindPhoneNumberCaptcha body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void getUnbindPhoneNumberCaptcha(UnbindPhoneNumberCaptcha body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void getUserInfo(Token body, ParamInfo<UserInfo> paramInfo);

    void getUserSecurityLevel(Token body, IRequestCallback<SecurityLevelInfo> securityLevelInfoIRequestCallback);

    void getZhiMaAuthUrl(ZhiMaAuth body, IRequestCallback<ZhiMaAuthInfo> zhiMaAuthInfoIRequestCallback);

    /**
     * isGovAuthorized and isSesameAuthorized share channelNo and channelName. The third String is
     * appId here but extendParams in the sesame variant.
     */
    void isGovAuthorized(String channelNo, String channelName, String appId, IRequestCallback<CreditInfo> creditInfoIRequestCallback);

    void isSesameAuthorized(String channelNo, String channelName, String extendParams, IRequestCallback<CreditInfo> creditInfoIRequestCallback);

    /**
     * legalPersonLogin and login take the same UserLogin body and yield LoginInfo, so the method
     * alone picks the account kind.
     */
    void legalPersonLogin(UserLogin body, IRequestCallback<LoginInfo> loginInfoIRequestCallback);

    void login(UserLogin body, IRequestCallback<LoginInfo> loginInfoIRequestCallback);

    /**
     * Sends the Token bean and reports only a CommonInfo.
     */
    void loginOut(Token body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void policeAuthResult(PoliceAuthResult body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void resetPassword(ResetPwd body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Certify and ZhiMa results each post their own body type, Param and ZhiMaParam, and both
     * reply with CommonInfo.
     */
    void sendCertifyResult(Param body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void sendZhiMaAuthResult(ZhiMaParam body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void setDefaultAddress(SetDefaultAddress body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void setName(SetName body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * setNickname reuses the EditUserInfo body of editUserInfo, so the same bean type drives both
     * calls.
     */
    void setNickname(EditUserInfo body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void setSecurityQuestion(SetSecurityQuestion body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void unbindLegalUserPhoneNumber(UnbindPhoneNumber body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void unbindPhoneNumber(UnbindPhoneNumber body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void updateAvatar(SetAvatar body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Has the same signature as updateAvatar and updateLegalAvatar. Only the chosen method
     * differs, since all three take a SetAvatar body.
     */
    void updateAvatar2(SetAvatar body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void updateLegalAvatar(SetAvatar body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    void uploadDeviceId(UploadDeviceId body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Takes only a MultipartBody, with no separate token argument, and reports a CommonInfo.
     */
    void uploadImg(MultipartBody body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);

    /**
     * Named as the first of two registration steps. It returns FirstStepRegistrationInfo, while
     * the second step returns CommonInfo. Nothing in this interface enforces calling them in
     * sequence.
     */
    void verifyOfFirstStepRegistration(FirstStepRegistration body, IRequestCallback<FirstStepRegistrationInfo> firstStepRegistrationInfoIRequestCallback);

    void verifyOfSecondStepRegistration(SecondStepRegistration body, IRequestCallback<CommonInfo> commonInfoIRequestCallback);
}
