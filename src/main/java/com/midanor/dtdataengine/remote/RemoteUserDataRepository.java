/*
 * Implements the user-data operations by sending each request through a service interface taken
 * from RetrofitUtil and turning the asynchronous reply into one call on the caller's callback:
 * onFetchSuccess with the parsed body, or onFetchFail with an ErrorMessage. Most handlers share
 * one rule. A non-null body whose isSuccess is true counts as success, a body that reports failure
 * passes on its own error detail, and a missing body or a transport failure falls back to the
 * fixed network message. Some methods that take a ParamInfo also ask DataRepository's local
 * repository first and, after a good reply, store the body's JSON as a CacheData row keyed by the
 * ParamInfo id. The class keeps no instance state; the only shared state it touches is the static
 * DAO session and the local repository held on DataRepository.
 */
package com.midanor.dtdataengine.remote;

import com.midanor.dtdataengine.DataRepository;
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
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.info.ParamInfo;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.dtdataengine.inter.UserData;
import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.utils.RetrofitUtil;
import com.google.gson.Gson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method builds a fresh Call and enqueues it, so it returns at once and the result arrives
 * later on the supplied callback. Because no fields are kept, concurrent calls do not share
 * anything inside this class. A caller must not expect the callback to have run when the method
 * returns.
 */
public class RemoteUserDataRepository implements UserData {

    /**
     * User-facing text for any outcome without server-provided detail: a transport failure in
     * onFailure, or a response with no body, which Retrofit reports as a null body for non-2xx
     * HTTP statuses. Changing it changes the message for nearly every failure path in this class.
     */
    private static final String NET_ERROR = "网络开了个小差~请检查网络设置";

    /**
     * Writes an already serialised JSON string under the given id through an async session, so the
     * insert is queued rather than run on the calling thread. insertOrReplace makes a second write
     * with the same id overwrite the first row instead of adding a duplicate. When the DAO session
     * has not been set up, the data is silently not cached and no error reaches the caller.
     */
    private void setCacheData(String id, String data) {
        if (DataRepository.sDaoSession != null) {
            DataRepository.sDaoSession.startAsyncSession().insertOrReplace(new CacheData(id, data));
        }
    }

    /**
     * Object overload: it serialises the argument with a new Gson instance, then inserts directly
     * on the DAO session rather than an async one, so the write runs on whatever thread delivers
     * the Retrofit callback. Java picks this overload whenever the argument's static type is not
     * String, as in getPersonInfo and getLegalPersonInfo. Passing a String would select the async
     * overload above instead.
     */
    private void setCacheData(String id, Object object) {
        if (DataRepository.sDaoSession != null) {
            DataRepository.sDaoSession.insertOrReplace(new CacheData(id, new Gson().toJson(object)));
        }
    }

    /**
     * Builds the shared CommonInfo handler that several phone, email, collection and
     * security-question methods pass straight to enqueue. It has no special branch for result code
     * 3 and does not treat result code 0 as success, unlike some hand-written handlers below. Any
     * body with isSuccess false therefore reaches onFetchFail with its own error detail and no
     * extra flag.
     */
    private Callback<CommonInfo> getCommonCallback(final IRequestCallback<CommonInfo> callback){
        return new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                    // Both checks are needed: body() is null for non-2xx responses, and a 2xx body
                    // can still describe a business failure through isSuccess.
                    if(response.body() != null && response.body().isSuccess()){
                        callback.onFetchSuccess(response.body());
                    }else {
                        // Example: an HTTP 500 reply gives a null body, so the caller sees
                        // NET_ERROR; an HTTP 200 reply whose body has isSuccess false gives that
                        // body's getErrorDetail text instead.
                        callback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                    }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                    // Reached for network errors, timeouts, cancellation or a body that cannot be
                    // converted; the throwable itself is dropped and only the fixed message is
                    // passed on.
                    callback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        };
    }
    /**
     * Sends the UserLogin body and reports the LoginInfo reply under the common success rule, with
     * no special result codes. Nothing from the reply is stored by this class, so whatever the
     * login returns is only available through the callback.
     */
    @Override
    public void login(UserLogin userLogin, final IRequestCallback<LoginInfo> iRequestCallback) {
        Call<LoginInfo> call = RetrofitUtil.getUserService().login(userLogin);
        call.enqueue(new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void legalPersonLogin(UserLogin userLogin, IRequestCallback<LoginInfo> iRequestCallback) {

    }

    /**
     * Reports success for every HTTP response, whatever its status or isSuccess value, so the
     * callback may receive a null body for a non-2xx reply or a body describing a failure. Only a
     * transport failure reaches onFetchFail here, and the receiver has to inspect the body itself.
     */
    @Override
    public void loginOut(Token token, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().loginOut(token);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Requests a registration verification code. The reply is only a CommonInfo status, so on
     * failure the text shown comes from getErrorDetail, or NET_ERROR when there was no body at
     * all.
     */
    @Override
    public void getRegistrationVerificationCode(VerificationCode verificationCode, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().getRegistrationVerificationCode(verificationCode);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * First of the two registration steps. It yields a FirstStepRegistrationInfo body, whereas the
     * second step replies with plain CommonInfo. This class passes nothing from the first reply
     * into the second request; the caller builds the SecondStepRegistration body itself.
     */
    @Override
    public void verifyOfFirstStepRegistration(FirstStepRegistration firstStepRegistration, final IRequestCallback<FirstStepRegistrationInfo> iRequestCallback) {
        Call<FirstStepRegistrationInfo> call = RetrofitUtil.getUserService().verifyOfFirstStepRegistration(firstStepRegistration);

        call.enqueue(new Callback<FirstStepRegistrationInfo>() {
            @Override
            public void onResponse(Call<FirstStepRegistrationInfo> call, Response<FirstStepRegistrationInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<FirstStepRegistrationInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Second registration step; it follows the common success rule and has no result-code-3
     * branch, so every failed body is reported the same way.
     */
    @Override
    public void verifyOfSecondStepRegistration(SecondStepRegistration secondStepRegistration, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().verifyOfSecondStepRegistration(secondStepRegistration);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes a ParamInfo but uses only its request callback. Unlike getPersonInfo, it neither reads
     * nor writes the local cache, whatever isCache would return, so every result comes straight
     * from the network.
     */
    @Override
    public void getUserInfo(Token token, final ParamInfo<UserInfo> paramInfo) {
        Call<UserInfo> call = RetrofitUtil.getUserService().getUserInfo(token);

        call.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    // Any other failed body passes its error detail; a missing body falls back to
                    // NET_ERROR.
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the prebuilt multipart body unchanged; the parts and their content types are whatever
     * the caller assembled. The reply follows the common success rule.
     */
    @Override
    public void uploadImg(MultipartBody multipartBody, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().uploadImg(multipartBody);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR ));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sets the avatar with a SetAvatar body; the response check is wider than the common rule.
     */
    @Override
    public void updateAvatar(SetAvatar setAvatar, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().updateAvatar(setAvatar);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                // Accepts result code 0 as success even when isSuccess is false, so a body
                // carrying code 0 reaches onFetchSuccess. The same widened check appears in
                // updateAvatar2, updateLegalAvatar and setNickname; removing it would turn those
                // code-0 replies into failures.
                if (response.body() != null && (response.body().isSuccess() || response.body().getResultCode() == 0)) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR ));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
    /**
     * Same handling as updateAvatar, including the code-0 rule; only the service method it calls
     * differs.
     */
    @Override
    public void updateAvatar2(SetAvatar setAvatar, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().updateAvatar2(setAvatar);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && (response.body().isSuccess() || response.body().getResultCode() == 0)) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR ));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Avatar update for the legal-person account, with the code-0 success rule and a different
     * transport-failure message.
     */
    @Override
    public void updateLegalAvatar(SetAvatar setAvatar, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().updateLegalAvatar(setAvatar);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && (response.body().isSuccess() || response.body().getResultCode() == 0)) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                // Here the throwable's own message is passed on instead of NET_ERROR, so the text
                // depends on the exception and can be null when the throwable carries no message.
                iRequestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Sets the name with the strict check: only isSuccess true counts, unlike setNickname, which
     * also accepts result code 0.
     */
    @Override
    public void setName(SetName setName, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().setName(setName);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
    /**
     * Sends an EditUserInfo body, the same type editUserInfo uses, but to a different service
     * method and with the widened code-0 success rule and no result-code-3 branch.
     */
    @Override
    public void setNickname(EditUserInfo editUserInfo, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().setNickname(editUserInfo);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && (response.body().isSuccess() || response.body().getResultCode() == 0)) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Requests a verification code for the forgotten-password flow. Success delivers a
     * VerificationCodeInfo body rather than CommonInfo, so the receiver gets whatever fields that
     * type carries.
     */
    @Override
    public void getForgotVerificationCode(ForgotVerificationCode forgotVerificationCode, final IRequestCallback<VerificationCodeInfo> iRequestCallback) {
        Call<VerificationCodeInfo> call = RetrofitUtil.getUserService().getForgetVerificationCode(forgotVerificationCode);

        call.enqueue(new Callback<VerificationCodeInfo>() {
            @Override
            public void onResponse(Call<VerificationCodeInfo> call, Response<VerificationCodeInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<VerificationCodeInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the ResetPwd body to the resetPwd service method; a failed body's error detail is
     * passed through verbatim to the callback.
     */
    @Override
    public void resetPassword(ResetPwd resetPwd, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().resetPwd(resetPwd);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
    /**
     * Uses the shared common handler, so a failed captcha request reports the server's error
     * detail without any flag.
     */
    @Override
    public void getUnbindPhoneNumberCaptcha(UnbindPhoneNumberCaptcha unbindPhoneNumberCaptcha, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().getUnbindPhoneNumberCaptcha(unbindPhoneNumberCaptcha);

        call.enqueue(getCommonCallback(iRequestCallback));
    }


    /**
     * Unbinding also goes through the shared common handler; the captcha from the previous request
     * travels inside the UnbindPhoneNumber body the caller builds.
     */
    @Override
    public void unbindPhoneNumber(UnbindPhoneNumber unbindPhoneNumber, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().unbindPhoneNumber(unbindPhoneNumber);

        call.enqueue(getCommonCallback(iRequestCallback));
    }

    /**
     * Written out by hand, but behaves exactly like getCommonCallback: strict isSuccess check,
     * error detail on a failed body, NET_ERROR otherwise.
     */
    @Override
    public void getBindPhoneNumberCaptcha(BindPhoneNumberCaptcha editPhoneNumberVerificationCode, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().getBindPhoneNumberCaptcha(editPhoneNumberVerificationCode);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Binds the phone number with the same strict handling as the captcha request above.
     */
    @Override
    public void bindPhoneNumber(BindPhoneNumber editPhoneNumber, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().bindPhoneNumber(editPhoneNumber);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }


    /**
     * Success delivers an EmailVerificationCodeInfo body rather than a plain status, so the reply
     * carries more than a result flag.
     */
    @Override
    public void getBindEmailCaptcha(BindEmailCaptcha bindEmailCaptcha, final IRequestCallback<EmailVerificationCodeInfo> iRequestCallback) {
        Call<EmailVerificationCodeInfo> call = RetrofitUtil.getUserService().getBindEmailCaptcha(bindEmailCaptcha);

        call.enqueue(new Callback<EmailVerificationCodeInfo>() {
            @Override
            public void onResponse(Call<EmailVerificationCodeInfo> call, Response<EmailVerificationCodeInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<EmailVerificationCodeInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Legal-user variant of the email captcha request, sent through the
     * getLegalUserBindMailCaptcha service method with identical response handling.
     */
    @Override
    public void getBindLegalUserEmailCaptcha(BindEmailCaptcha editEmailVerificationCode, final IRequestCallback<EmailVerificationCodeInfo> iRequestCallback) {
        Call<EmailVerificationCodeInfo> call = RetrofitUtil.getUserService().getLegalUserBindMailCaptcha(editEmailVerificationCode);

        call.enqueue(new Callback<EmailVerificationCodeInfo>() {
            @Override
            public void onResponse(Call<EmailVerificationCodeInfo> call, Response<EmailVerificationCodeInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<EmailVerificationCodeInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Binds the email with the strict isSuccess check; a failed body's error detail reaches the
     * callback unchanged.
     */
    @Override
    public void bindEmail(BindEmail editEmail, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().bindEmail(editEmail);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Legal-person email binding; it calls bindLegalPersonEmail and relies on the shared common
     * handler.
     */
    @Override
    public void bindLegalUserEmail(BindEmail editEmail, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().bindLegalPersonEmail(editEmail);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    /**
     * The four legal-user phone operations from here on differ only in the service method they
     * call; each hands its reply to the shared common handler.
     */
    @Override
    public void getUnbindLegalUserPhoneNumberCaptcha(UnbindPhoneNumberCaptcha unbindPhoneNumberCaptcha, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().getUnbindLegalUserPhoneNumberCaptcha(unbindPhoneNumberCaptcha);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    @Override
    public void unbindLegalUserPhoneNumber(UnbindPhoneNumber unbindPhoneNumber, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().unbindLegalUserPhoneNumber(unbindPhoneNumber);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    @Override
    public void getBindLegalUserPhoneNumberCaptcha(BindPhoneNumberCaptcha editPhoneNumberVerificationCode, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().getBindLegalUserPhoneNumberCaptcha(editPhoneNumberVerificationCode);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    @Override
    public void bindLegalUserPhoneNumber(BindPhoneNumber editPhoneNumber, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().bindLegalUserPhoneNumber(editPhoneNumber);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    /**
     * Sends EditPwd to changePwd and separates result code 3, flagged in the ErrorMessage, from
     * other failures.
     */
    @Override
    public void editPwd(EditPwd editPwd, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().changePwd(editPwd);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                }
                else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Calls the same changePwd service method as editPwd, so both send to one endpoint. The only
     * difference is the handler: there is no result-code-3 branch here, so code 3 arrives as an
     * ordinary failure without the flag.
     */
    @Override
    public void editLegalPersonPwd(EditPwd editPwd, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().changePwd(editPwd);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Uses the strict success rule plus the flagged result-code-3 branch; compare setNickname,
     * which sends the same body type with looser checks.
     */
    @Override
    public void editUserInfo(EditUserInfo editUserInfo, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().editUserInfo(editUserInfo);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Adds an address; result code 3 produces the flagged ErrorMessage, other failures pass the
     * body's error detail or NET_ERROR.
     */
    @Override
    public void addAddress(AddAddress addAddress, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().addAddress(addAddress);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Fetches the address list through getAddressList with the token body; nothing is cached, so
     * every call goes to the network.
     */
    @Override
    public void getAddress(Token token, final IRequestCallback<AddressInfo> iRequestCallback) {
        Call<AddressInfo> call = RetrofitUtil.getUserService().getAddressList(token);

        call.enqueue(new Callback<AddressInfo>() {
            @Override
            public void onResponse(Call<AddressInfo> call, Response<AddressInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<AddressInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Fetches only the default address; the reply type is DefaultAddressInfo, and handling matches
     * getAddress.
     */
    @Override
    public void getDefaultAddress(Token token, final IRequestCallback<DefaultAddressInfo> iRequestCallback) {
        Call<DefaultAddressInfo> call = RetrofitUtil.getUserService().getDefaultAddress(token);

        call.enqueue(new Callback<DefaultAddressInfo>() {
            @Override
            public void onResponse(Call<DefaultAddressInfo> call, Response<DefaultAddressInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<DefaultAddressInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    @Override
    public void editAddress(AddAddress editAddress, IRequestCallback<CommonInfo> iRequestCallback) {

    }

    /**
     * Marks an address as default, with the same three-way outcome: success, flagged code 3, or a
     * plain failure.
     */
    @Override
    public void setDefaultAddress(SetDefaultAddress setDefaultAddress, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().setDefaultAddress(setDefaultAddress);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Deletes an address; the body carries whatever identifies it, and the reply is judged by the
     * three-way rule.
     */
    @Override
    public void deleteAddress(DeleteAddress deleteAddress, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().deleteAddress(deleteAddress);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Submits identity data and uses the three-way rule, so result code 3 reaches the caller
     * flagged.
     */
    @Override
    public void authIdentity(AuthIdentity authIdentity, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().authIdentity(authIdentity);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                }else if(response.body() != null && response.body().getResultCode() == 3){
                    iRequestCallback.onFetchFail(new ErrorMessage( response.body().getErrorDetail(), true));
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Reports success for any HTTP response, so the callback may get a null body or a failed one;
     * only a transport failure reaches onFetchFail.
     */
    @Override
    public void uploadDeviceId(UploadDeviceId uploadDeviceId, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().uploadDeviceId(uploadDeviceId);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Uses the credit service rather than the user service and forwards the three strings
     * positionally as appId, token, version.
     */
    @Override
    public void isGovAuthorized(String appId, String token, String version, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().isGovAuthorized(appId, token, version);

        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                    // The raw body is passed on with no null or isSuccess check, so a non-2xx
                    // reply arrives as onFetchSuccess with null, and the receiver must check the
                    // body itself. All the credit-service methods below behave this way.
                    iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same raw-body handling as isGovAuthorized; only transport failures become onFetchFail.
     */
    @Override
    public void agreeGovAuthor(String appId, String token, String version, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().agreeGovAuthor(appId, token, version);

        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Returns a CreditScoreInfo body unchecked, so a null or failed body still reaches
     * onFetchSuccess.
     */
    @Override
    public void getGovAuthorScore(String appId, String token, String version, final IRequestCallback<CreditScoreInfo> iRequestCallback) {
        Call<CreditScoreInfo> call = RetrofitUtil.getCreditService().getGovAuthorScore(appId, token, version);

        call.enqueue(new Callback<CreditScoreInfo>() {
            @Override
            public void onResponse(Call<CreditScoreInfo> call, Response<CreditScoreInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditScoreInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Credit-service query with the same three string parameters and unchecked success delivery.
     */
    @Override
    public void isSesameAuthorized(String appId, String token, String version, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().isSesameAuthorized(appId, token, version);

        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The extra String named callback is forwarded to the service as the fourth argument; it is
     * unrelated to the IRequestCallback that receives the result.
     */
    @Override
    public void agreeSesameAuthor(String appId, String token, String version, String callback, final IRequestCallback<CreditInfo> iRequestCallback) {
        Call<CreditInfo> call = RetrofitUtil.getCreditService().agreeSesameAuthor(appId, token, version, callback);

        call.enqueue(new Callback<CreditInfo>() {
            @Override
            public void onResponse(Call<CreditInfo> call, Response<CreditInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Unlike the other score calls, this one sends no appId, only token and version.
     */
    @Override
    public void getSesameAuthorScore(String token, String version, final IRequestCallback<CreditScoreInfo> iRequestCallback) {
        Call<CreditScoreInfo> call = RetrofitUtil.getCreditService().getSesameAuthorScore(token, version);

        call.enqueue(new Callback<CreditScoreInfo>() {
            @Override
            public void onResponse(Call<CreditScoreInfo> call, Response<CreditScoreInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditScoreInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Combined score request with appId, token and version; the body is delivered unchecked.
     */
    @Override
    public void getMixAuthorScore(String appId, String token, String version, final IRequestCallback<CreditScoreInfo> iRequestCallback) {
        Call<CreditScoreInfo> call = RetrofitUtil.getCreditService().getMixAuthorScore(appId, token, version);

        call.enqueue(new Callback<CreditScoreInfo>() {
            @Override
            public void onResponse(Call<CreditScoreInfo> call, Response<CreditScoreInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CreditScoreInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Uses the user service, but like the credit calls it passes the raw AliAuthInfo body to
     * onFetchSuccess without checking it, so the receiver must handle a null body.
     */
    @Override
    public void getCertifyUrl(AliAuth aliAuth, final IRequestCallback<AliAuthInfo> iRequestCallback) {
        Call<AliAuthInfo> call = RetrofitUtil.getUserService().getCertifyUrl(aliAuth);

        call.enqueue(new Callback<AliAuthInfo>() {
            @Override
            public void onResponse(Call<AliAuthInfo> call, Response<AliAuthInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AliAuthInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Posts the certification result in a Param body; success is reported for any HTTP response,
     * including ones without a body.
     */
    @Override
    public void sendCertifyResult(Param param, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().sendCertifyResult(param);

        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                iRequestCallback.onFetchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The token travels as a separate argument next to the CollectionItem body; the reply goes to
     * the shared common handler.
     */
    @Override
    public void addCollection(CollectionItem collectionItem, String token, IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().addCollection(collectionItem, token);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    /**
     * Takes an already built RequestBody, so its encoding is set by the caller; handling is the
     * shared common one.
     */
    @Override
    public void deleteCollection(RequestBody param, String token, IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().deleteCollection(param, token);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    /**
     * Cached collection list: with isCache true, the local repository is asked before the request
     * is enqueued, and a good network reply is written back under the ParamInfo id.
     */
    @Override
    public void fetchCollection(CollectionList params, String token, final ParamInfo<NewsCollectionInfo> paramInfo) {
        // The local lookup starts before the request, so the callback may be reached by both the
        // local and the network paths; a receiver must cope with more than one result.
        if ( paramInfo.isCache() ) {
            DataRepository.sLocalDataRepository.fetchCollection(paramInfo);
        }
        Call<NewsCollectionInfo> call = RetrofitUtil.getUserService().fetchCollection(params, token);

        call.enqueue(new Callback<NewsCollectionInfo>() {
            @Override
            public void onResponse(Call<NewsCollectionInfo> call, Response<NewsCollectionInfo> response) {
                // Success here also requires non-null data: a body with isSuccess true but getData
                // null goes to onFetchFail with its error detail and is not cached.
                if (response.body() != null && response.body().isSuccess() && !(response.body().getData() == null)) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if ( paramInfo.isCache() ) {
                        // The body is serialised to a String first, which selects the async
                        // overload. Example: isCache true and a good body means the callback runs
                        // first, then the JSON is queued under paramInfo.getId(), replacing any
                        // older row with that id.
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<NewsCollectionInfo> call, Throwable t) {
                // Passes the throwable's own message, which can be null, instead of NET_ERROR.
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Same cache flow as fetchCollection, but for CollectionInfo, with fetchCollectionNew as the
     * local source.
     */
    @Override
    public void fetchNewCollection(CollectionListNew params, String token, final ParamInfo<CollectionInfo> paramInfo) {
        if ( paramInfo.isCache() ) {
            DataRepository.sLocalDataRepository.fetchCollectionNew(paramInfo);
        }
        Call<CollectionInfo> call = RetrofitUtil.getUserService().fetchNewCollection(params, token);

        call.enqueue(new Callback<CollectionInfo>() {
            @Override
            public void onResponse(Call<CollectionInfo> call, Response<CollectionInfo> response) {
                if (response.body() != null && response.body().isSuccess() && !(response.body().getData() == null)) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if ( paramInfo.isCache() ) {
                        // A String argument again selects the async overload, so this write is
                        // queued rather than done in the callback thread.
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CollectionInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Token is a separate argument beside the MyAsk body; the reply uses the strict isSuccess rule
     * without a data check.
     */
    @Override
    public void getMyAskList(MyAsk myAsk, String token, final IRequestCallback<AskInfo> iRequestCallback) {
        Call<AskInfo> call = RetrofitUtil.getUserService().getMyAskList(myAsk, token);
        call.enqueue(new Callback<AskInfo>() {
            @Override
            public void onResponse(Call<AskInfo> call, Response<AskInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<AskInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Fetches the office list with the Apas body and the token; a failed body passes its error
     * detail.
     */
    @Override
    public void getMyOfficeList(Apas apas, String token, final IRequestCallback<OfficeListInfo> iRequestCallback) {
        Call<OfficeListInfo> call = RetrofitUtil.getUserService().getMyOfficeList(apas, token);
        call.enqueue(new Callback<OfficeListInfo>() {
            @Override
            public void onResponse(Call<OfficeListInfo> call, Response<OfficeListInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<OfficeListInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Takes a prebuilt RequestBody, so its content type and encoding come from the caller; the
     * OfficeInfo reply follows the strict rule.
     */
    @Override
    public void getMyDetailOffice(RequestBody param, final IRequestCallback<OfficeInfo> iRequestCallback) {
        Call<OfficeInfo> call = RetrofitUtil.getUserService().getMyDetailOffice(param);
        call.enqueue(new Callback<OfficeInfo>() {
            @Override
            public void onResponse(Call<OfficeInfo> call, Response<OfficeInfo> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<OfficeInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * The Call is created before the optional local lookup, but nothing is sent until enqueue, so
     * the local read still starts first.
     */
    @Override
    public void getPersonInfo(Token token, final ParamInfo<PersonalSettingInfo> paramInfo) {
        Call<PersonalSettingInfo> call = RetrofitUtil.getUserService().getPersonInfo(token);
        if ( paramInfo.isCache() ) {
            DataRepository.sLocalDataRepository.getPersonInfo(paramInfo);
        }
        call.enqueue(new Callback<PersonalSettingInfo>() {
            @Override
            public void onResponse(Call<PersonalSettingInfo> call, Response<PersonalSettingInfo> response) {
                // Non-null data is required for success; otherwise the body's error detail is
                // reported and the cache is left as it was.
                if (response.body() != null && response.body().isSuccess() && !(response.body().getData() == null)) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if ( paramInfo.isCache() ) {
                        // Passing the typed body selects the Object overload, which serialises it
                        // and writes synchronously on the callback thread rather than through an
                        // async session.
                        setCacheData(paramInfo.getId(), response.body());
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<PersonalSettingInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Same flow as getPersonInfo for the legal-person profile, including the synchronous cache
     * write through the Object overload.
     */
    @Override
    public void getLegalPersonInfo(Token token, final ParamInfo<LegalPersonalInfo> paramInfo) {
        Call<LegalPersonalInfo> call = RetrofitUtil.getUserService().getLegalPersonInfo(token);
        if ( paramInfo.isCache() ) {
            DataRepository.sLocalDataRepository.getLegalPersonInfo(paramInfo);
        }
        call.enqueue(new Callback<LegalPersonalInfo>() {
            @Override
            public void onResponse(Call<LegalPersonalInfo> call, Response<LegalPersonalInfo> response) {
                if (response.body() != null && response.body().isSuccess() && !(response.body().getData() == null)) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if ( paramInfo.isCache() ) {
                        setCacheData(paramInfo.getId(), response.body());
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<LegalPersonalInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Stores the chosen security question through the shared common handler.
     */
    @Override
    public void setSecurityQuestion(SetSecurityQuestion setSecurityQuestion, IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().setSecurityQuestion(setSecurityQuestion);
        call.enqueue(getCommonCallback(iRequestCallback));
    }

    /**
     * Takes a prebuilt RequestBody; success needs isSuccess true and non-null data, so an
     * empty-data reply is reported as a failure.
     */
    @Override
    public void getAllSecurityQuestions(RequestBody param, final IRequestCallback<AllSecurityQuestions> iRequestCallback) {
        Call<AllSecurityQuestions> call = RetrofitUtil.getUserService().getAllSecurityQuestions(param);
        call.enqueue(new Callback<AllSecurityQuestions>() {
            @Override
            public void onResponse(Call<AllSecurityQuestions> call, Response<AllSecurityQuestions> response) {
                if ( response.body() != null && response.body().isSuccess() && !(response.body().getData() == null)) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<AllSecurityQuestions> call, Throwable t) {
                // Forwards the throwable's message instead of NET_ERROR, so the text may be null.
                iRequestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Shares the AllSecurityQuestions reply type and checks with getAllSecurityQuestions, but
     * sends a GetSecurityQuestion body instead of a raw one.
     */
    @Override
    public void getSecurityQuestion(GetSecurityQuestion getSecurityQuestion, final IRequestCallback<AllSecurityQuestions> iRequestCallback) {
        Call<AllSecurityQuestions> call = RetrofitUtil.getUserService().getSecurityQuestion(getSecurityQuestion);
        call.enqueue(new Callback<AllSecurityQuestions>() {
            @Override
            public void onResponse(Call<AllSecurityQuestions> call, Response<AllSecurityQuestions> response) {
                    if ( response.body() != null && response.body().isSuccess() && !(response.body().getData() == null)) {
                        iRequestCallback.onFetchSuccess(response.body());
                    } else {
                        iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                    }
            }

            @Override
            public void onFailure(Call<AllSecurityQuestions> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(t.getMessage()));
            }
        });
    }

    /**
     * Requires non-null data as well as isSuccess, so a level reply with no data is reported as a
     * failure with its error detail.
     */
    @Override
    public void getUserSecurityLevel(Token token, final IRequestCallback<SecurityLevelInfo> iRequestCallback) {
        Call<SecurityLevelInfo> call = RetrofitUtil.getUserService().getUserSecurityLevel(token);
        call.enqueue(new Callback<SecurityLevelInfo>() {
            @Override
            public void onResponse(Call<SecurityLevelInfo> call, Response<SecurityLevelInfo> response) {
                if ( response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<SecurityLevelInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the body to the authCaptchaAndIdNumber service method; outcomes follow the strict rule
     * with NET_ERROR when no body arrives.
     */
    @Override
    public void authCodeAndIdNumber(AuthForPwdIdentity authForPwdIdentity, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().authCaptchaAndIdNumber(authForPwdIdentity);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Checks the forgotten-password captcha; failed bodies pass their error detail, missing bodies
     * give NET_ERROR.
     */
    @Override
    public void authForgotPwdCaptcha(AuthForgotPwdCaptcha authForgotPwdCaptcha, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().authForgotPwdCaptcha(authForgotPwdCaptcha);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the MohrssAuth body to the mohrssAuth service method with the strict success rule.
     */
    @Override
    public void authByMohrss(MohrssAuth mohrssAuth, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().mohrssAuth(mohrssAuth);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Posts the result body to the service and reports it under the strict rule; nothing is
     * cached.
     */
    @Override
    public void policeAuthResult(PoliceAuthResult policeAuthResult, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().policeAuthResult(policeAuthResult);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Fetches the authorization info for the token and delivers it only when isSuccess is true.
     */
    @Override
    public void getAlipayAuthInfo(Token token, final IRequestCallback<AlipayAuthInfo> iRequestCallback) {
        Call<AlipayAuthInfo> call = RetrofitUtil.getUserService().getAlipayAuthInfo(token);
        call.enqueue(new Callback<AlipayAuthInfo>() {
            @Override
            public void onResponse(Call<AlipayAuthInfo> call, Response<AlipayAuthInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<AlipayAuthInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Submits the authorization body; a failed body reports its own error detail.
     */
    @Override
    public void alipayAuth(AlipayAuth alipayAuth, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().alipayAuth(alipayAuth);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Cached auth result: the local repository's fetchAuthResult runs first when isCache is true.
     */
    @Override
    public void getAuthResult(Token token, final ParamInfo<AuthResultInfo> paramInfo) {
        if ( paramInfo.isCache() ) {
            DataRepository.sLocalDataRepository.fetchAuthResult(paramInfo);
        }
        Call<AuthResultInfo> call = RetrofitUtil.getUserService().checkAuthResult(token);
        call.enqueue(new Callback<AuthResultInfo>() {
            @Override
            public void onResponse(Call<AuthResultInfo> call, Response<AuthResultInfo> response) {
                // Unlike the collection and profile methods, this check does not require non-null
                // data, so a successful body without data is still delivered and cached.
                if ( response.body() != null && response.body().isSuccess() ) {
                    paramInfo.getRequestCallback().onFetchSuccess(response.body());
                    if ( paramInfo.isCache() ) {
                        // String argument, so the async overload queues the write under
                        // paramInfo.getId(), replacing any earlier row.
                        setCacheData(paramInfo.getId(), new Gson().toJson(response.body()));
                    }
                } else {
                    paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(response.body() == null ? NET_ERROR  : response.body().getErrorDetail()));
                }
            }

            @Override
            public void onFailure(Call<AuthResultInfo> call, Throwable t) {
                paramInfo.getRequestCallback().onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Requests an authorization URL with the ZhiMaAuth body; the ZhiMaAuthInfo reply is delivered
     * only when isSuccess is true.
     */
    @Override
    public void getZhiMaAuthUrl(ZhiMaAuth zhiMaAuth, final IRequestCallback<ZhiMaAuthInfo> iRequestCallback) {
        Call<ZhiMaAuthInfo> call = RetrofitUtil.getUserService().getZhiMaAuthUrl(zhiMaAuth);
        call.enqueue(new Callback<ZhiMaAuthInfo>() {
            @Override
            public void onResponse(Call<ZhiMaAuthInfo> call, Response<ZhiMaAuthInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<ZhiMaAuthInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Sends the ZhiMaParam result body and reports the CommonInfo status under the strict rule.
     */
    @Override
    public void sendZhiMaAuthResult(ZhiMaParam zhiMaParam, final IRequestCallback<CommonInfo> iRequestCallback) {
        Call<CommonInfo> call = RetrofitUtil.getUserService().sendZhiMaAuthResult(zhiMaParam);
        call.enqueue(new Callback<CommonInfo>() {
            @Override
            public void onResponse(Call<CommonInfo> call, Response<CommonInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<CommonInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Calls the fetchBreakingNews service method with the id body; a failed body passes its error
     * detail.
     */
    @Override
    public void fetchZJNews(BreakingNewsId breakingNewsId, final IRequestCallback<BreakingNewsInfo> iRequestCallback) {
        Call<BreakingNewsInfo> call = RetrofitUtil.getUserService().fetchBreakingNews(breakingNewsId);
        call.enqueue(new Callback<BreakingNewsInfo>() {
            @Override
            public void onResponse(Call<BreakingNewsInfo> call, Response<BreakingNewsInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<BreakingNewsInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }

    /**
     * Passes the token first and the multipart body second, matching the service method's
     * parameter order; success requires isSuccess on the SendCheckHeadInfo reply.
     */
    @Override
    public void changeZJAvatar(String token, MultipartBody multipartBody, final IRequestCallback<SendCheckHeadInfo> iRequestCallback) {
        Call<SendCheckHeadInfo> call = RetrofitUtil.getUserService().changeZJAvatar(token, multipartBody);
        call.enqueue(new Callback<SendCheckHeadInfo>() {
            @Override
            public void onResponse(Call<SendCheckHeadInfo> call, Response<SendCheckHeadInfo> response) {
                if ( response.body() != null && response.body().isSuccess() ) {
                    iRequestCallback.onFetchSuccess(response.body());
                } else {
                    iRequestCallback.onFetchFail(new ErrorMessage(response.body() != null ? response.body().getErrorDetail() : NET_ERROR));
                }
            }

            @Override
            public void onFailure(Call<SendCheckHeadInfo> call, Throwable t) {
                iRequestCallback.onFetchFail(new ErrorMessage(NET_ERROR));
            }
        });
    }
}
