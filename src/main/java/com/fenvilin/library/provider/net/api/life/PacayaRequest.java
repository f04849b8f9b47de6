/*
 * Combines a local identity-authentication service (CtidAuthService) with remote API calls to
 * generate, save, apply, verify and update QR codes and to download CTID data. Most public methods
 * build an RxJava chain in which a local CtidAuthService call yields a random number or auth data
 * that feeds the next server request. They then subscribe and return at once a result object that
 * the chain fills in place, so it holds final values on return only if the chain ran on the
 * calling thread. updateResult copies each reply's code and msg onto that object, so it shows the
 * last stage reached. setCtidAuthService must run before any chain that uses mCtidAuthService, and
 * subscriptions are collected in one CompositeDisposable that package code reaches through
 * getCompositeDisposable.
 */
package com.fenvilin.library.provider.net.api.life;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import cn.galtatix.lib_identify.identification.CtidAuthService;
import cn.galtatix.lib_identify.identification.IctidAuthService;
import cn.galtatix.lib_identify.third.CtidNum;
import cn.galtatix.lib_identify.third.Result;

import com.fenvilin.library.app.Pacaya;
import com.fenvilin.library.provider.exception.ArgumentChecker;
import com.fenvilin.library.provider.net.api.ApiClient;
import com.fenvilin.library.provider.net.entity.ApplyData;
import com.fenvilin.library.provider.net.entity.BaseResult;
import com.fenvilin.library.provider.net.entity.DataBean;
import com.fenvilin.library.provider.net.entity.QRApplyData;
import com.fenvilin.library.provider.net.entity.QRDownLoadApply;
import com.fenvilin.library.provider.net.entity.QRResultData;
import com.fenvilin.library.provider.net.entity.QrCardCtidData;
import com.fenvilin.library.provider.net.entity.ResultData;
import com.fenvilin.library.provider.net.entity.ResultQRStatu;
import com.fenvilin.library.provider.net.entity.SaveBaseInfo;
import com.fenvilin.library.provider.net.entity.ValidateQRResultData;
import com.fenvilin.library.provider.net.entity.local.LQRApply;
import com.fenvilin.library.provider.net.entity.local.LQRApplyCompound;
import com.fenvilin.library.provider.net.entity.local.LQRCardCtidData;
import com.fenvilin.library.provider.net.entity.local.LQRResult;
import com.fenvilin.library.provider.net.entity.local.LQRdownLoadDataApply;
import com.fenvilin.library.provider.net.entity.local.LSaveBaseInfo;
import com.fenvilin.library.provider.net.entity.local.LUpdateQrData;
import com.fenvilin.library.provider.net.entity.local.LValidateQRApply;
import com.fenvilin.library.provider.net.entity.local.LVerificateQRResult;
import com.fenvilin.library.provider.net.entity.local.holder.QrResponseHolder;
import com.fenvilin.library.provider.net.entity.local.holder.ResponseHolder;
import com.fenvilin.library.provider.net.response.BaseHttpResponse;
import com.fenvilin.library.provider.net.response.CodePassStateResponse;
import com.fenvilin.library.provider.observer.RxObserver;
import com.fenvilin.library.utils.Base64Utils;
import com.fenvilin.library.utils.StringEncoder;
import com.fenvilin.library.utils.log.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

public class PacayaRequest {

    //网证码
    private String mNetVoucherCode;
    /**
     * Created by setCtidAuthService and dereferenced inside most chains; until that method has
     * run, those chains fail at the step that calls it.
     */
    private CtidAuthService mCtidAuthService;

    /**
     * Holds the live subscriptions handed to attachDisable so code in the package can cancel
     * pending requests together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Keeps the first service created; later calls with another Activity leave the existing
     * instance in place, so the service stays bound to the first Activity passed.
     */
    void setCtidAuthService(Activity activity) {
        ArgumentChecker.checkNotNull(activity);
        if (mCtidAuthService == null) {
            mCtidAuthService = new CtidAuthService(activity);
        }
    }

    /**
     * Skips null or already disposed subscriptions so the composite only holds ones that can still
     * be cancelled; each RxObserver below routes its disposable here through addDisposable.
     */
    private void attachDisable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Generates a QR code for the base64 CTID certificate and saves it with the certificate,
     * without the apply and verify steps of createAssignCodeWithCTID. The returned object is
     * filled in place: code and msg follow each stage, and data is set after a successful
     * generation and cleared again if the save is rejected.
     */
    @NonNull
    public QRResultData createAuthAssignCodeWithCTID(final String ctidInfo) {
        final QRResultData result = new QRResultData();
        // generateCode syncs the applyQR and requestQRResult code and msg into result through
        // updateResult, and emits nothing if the apply step is rejected.
        generateCode(ctidInfo, result).flatMap(new Function<QRResultData, ObservableSource<SaveBaseInfo>>() {
            @Override
            public ObservableSource<SaveBaseInfo> apply(@NonNull QRResultData applyData) throws Exception {
                if (applyData.checkSuccess()) {
                    /* 更新data到Result中 */
                    result.setData(applyData.getData());
                    /* 保存生成的Data */
                    ResultData generatedData = applyData.getData();
                    // Converts the returned image width and stream into the QR string that
                    // saveBaseInfo stores alongside the certificate.
                    String qrCodeData = Base64Utils.analyzeBitmap(generatedData.getWidth(), generatedData.getImgStream(), 500);
                    return saveBaseInfo(ctidInfo, qrCodeData);
                }
                // Turning a failed generation into an error stops the chain before saving; result
                // keeps the failing code and msg already copied by generateCode.
                return Observable.error(new IllegalArgumentException("code" + applyData.getCode() + " msg" + applyData.getMsg()));
            }
        }).map(new Function<SaveBaseInfo, QRResultData>() {
            @Override
            public QRResultData apply(@NonNull SaveBaseInfo saveBaseInfo) throws Exception {
                // The save reply's code and msg overwrite those from generation, and data is
                // dropped when the save is rejected so a refused code is not handed back.
                updateResult(result, saveBaseInfo);
                if (!saveBaseInfo.checkSuccess()) {
                    result.setData(null);
                }
                return result;
            }
        }).subscribe(new RxObserver<QRResultData>() {
            // Empty because the earlier steps already mutated result; errors go to RxObserver,
            // whose error handling is not overridden here.
            @Override
            public void onNext(@NonNull QRResultData qrResultData) {
            }

            @Override
            protected void addDisposable(Disposable d) {
                attachDisable(d);
            }
        });
        // Returned right after subscribing; its fields are final only once the chain has finished.
        return result;
    }

    /**
     * Runs the full flow: generate and save the QR code, apply with it as type 1, verify it with
     * auth type 1, which also obtains the net voucher code, then send QR string and voucher to
     * updateQrData. A rejected stage becomes an error that stops the rest, clearing data from the
     * save stage onward.
     */
    @NonNull
    public QRResultData createAssignCodeWithCTID(final String ctidInfo) {
        // The holder carries the response returned to the caller plus the QR string shared by the
        // later stages.
        final QrResponseHolder<QRResultData> holder = new QrResponseHolder<QRResultData>(new QRResultData());
        // Configuration is read once here, at call time, and captured by the stages below.
        final String orgId = Pacaya.getInstant().getOrganizeId();
        final String appKey = Pacaya.getInstant().getAppKey();
        final String appId = Pacaya.getInstant().getAppId();

        // Each stage calls updateResult on the holder first, so the response shows the code and
        // msg of the last reply received.
        generateCode(ctidInfo, holder).flatMap(new Function<QRResultData, ObservableSource<SaveBaseInfo>>() {
            @Override
            public ObservableSource<SaveBaseInfo> apply(@NonNull QRResultData qrResultData) throws Exception {
                updateResult(holder, qrResultData);
                Observable<SaveBaseInfo> observable;
                if (qrResultData.checkSuccess()) {
                    //获取到二维码数据
                    ResultData resultData = qrResultData.getData();
                    // Data is set before saving, so the response keeps the generated code if a
                    // later stage ends with a transport error instead of a rejected reply.
                    holder.getResponse().setData(resultData);
                    String qrCodeData = Base64Utils.analyzeBitmap(resultData.getWidth(), resultData.getImgStream(), 500);
                    holder.setQrData(qrCodeData);
                    observable = saveBaseInfo(ctidInfo, qrCodeData);
                } else {
                    observable = (Observable.error(new IllegalArgumentException("code:" + qrResultData.getCode() + " msg:" + qrResultData.getMsg())));
                }
                return observable;
            }
        }).flatMap(new Function<SaveBaseInfo, ObservableSource<QRApplyData>>() {
            @Override
            public ObservableSource<QRApplyData> apply(@NonNull SaveBaseInfo saveBaseInfo) throws Exception {
                updateResult(holder, saveBaseInfo);
                Observable<QRApplyData> observable;
                // Applies as type 1 with the saved QR string; autoCode emits nothing if the local
                // apply data is missing or its code is not 0, which completes the whole chain
                // without error and with data still set.
                if (saveBaseInfo.checkSuccess()) {
                    // 保存成功 autocode
                    observable = autoCode(orgId, appId, appKey, 1, holder.getQrData());
                } else {
                    holder.getResponse().setData(null);
                    observable = (Observable.error(new IllegalArgumentException("code:" + saveBaseInfo.getCode() + " msg :" + saveBaseInfo.getMsg())));
                }
                return observable;
            }
        }).flatMap(new Function<QRApplyData, ObservableSource<ValidateQRResultData>>() {
            @Override
            public ObservableSource<ValidateQRResultData> apply(@NonNull QRApplyData qrApplyData) throws Exception {
                updateResult(holder, qrApplyData);
                Observable<ValidateQRResultData> observable;
                if (!qrApplyData.checkSuccess()) {
                    holder.getResponse().setData(null);
                    holder.setQrData(null);
                    observable = (Observable.error(new IllegalArgumentException("code:" + qrApplyData.getCode() + " msg" + qrApplyData.getMsg())));
                } else {
                    LogUtil.log("qrResultDataVM:", holder.getQrData());
                    ApplyData applyData = qrApplyData.getData();

                    // Verifies with auth type 1 and empty photo and retain data, passing the QR
                    // string in the ctidInfo position; auth type 1 makes checkAuthTypeObservable
                    // fetch an auth code and store it in mNetVoucherCode before the verify request
                    // goes out.
                    observable = checkAuthTypeObservable(appKey, applyData.getBizSerialNum(), 1, "", "",
                            applyData.getRandNum(), appId, orgId, holder.getQrData());
                }
                return observable;
            }
        }).flatMap(new Function<ValidateQRResultData, ObservableSource<BaseHttpResponse>>() {
            @Override
            public ObservableSource<BaseHttpResponse> apply(@NonNull ValidateQRResultData validateQRResultData) throws Exception {
                updateResult(holder, validateQRResultData);
                Observable<BaseHttpResponse> observable;
                if (!validateQRResultData.checkSuccess()) {
                    holder.getResponse().setData(null);
                    observable = Observable.error(new IllegalArgumentException("code :" + validateQRResultData.getCode() + " msg:" + validateQRResultData.getMsg()));
                } else {
                    // 更新数据 ->  qrcode  + net voucher code
                    holder.getResponse().setNetVoucherCode(mNetVoucherCode);
                    // mNetVoucherCode was written by the verify stage's map, which runs before
                    // this step, and is sent together with the QR string and app key.
                    LUpdateQrData qrData = new LUpdateQrData(holder.getQrData(), mNetVoucherCode, appKey);
                    observable = ApiClient.getInstance().getService().updateQrData(qrData)
                            .flatMap(new Function<BaseHttpResponse, ObservableSource<BaseHttpResponse>>() {
                                @Override
                                public ObservableSource<BaseHttpResponse> apply(@NonNull BaseHttpResponse updateQrData) throws Exception {
                                    updateResult(holder, updateQrData);
                                    Observable<BaseHttpResponse> responseObservable;
                                    // A rejected update also resets the voucher just set on the
                                    // response to an empty string, besides clearing data.
                                    if (!updateQrData.checkSuccess()) {
                                        holder.getResponse().setData(null);
                                        holder.getResponse().setNetVoucherCode("");
                                        responseObservable = Observable.error(new IllegalArgumentException("code:" + updateQrData.getCode() + " msg" + updateQrData.getMsg()));
                                    } else {
                                        responseObservable = Observable.just(updateQrData);
                                    }
                                    return responseObservable;
                                }
                            });
                }
                return observable;
            }
        }).subscribe(new RxObserver<BaseHttpResponse>() {
            @Override
            public void onNext(@NonNull BaseHttpResponse baseHttpResponse) {

            }

            @Override
            protected void addDisposable(Disposable d) {
                attachDisable(d);
            }
        });
        // Returns the response, not the holder, so the QR string stays inside this method.
        return holder.getResponse();
    }

    /**
     * Applies with the given type and QR code and copies data, code and msg of the server reply
     * into the returned object. If the local apply step yields no random number, no reply arrives
     * and the caller gets a fresh QRApplyData.
     */
    @NonNull
    public QRApplyData atchCodeWithQRCode(int applyType, String qrCode) {
        final QRApplyData result = new QRApplyData();
        final String appId = Pacaya.getInstant().getAppId();
        final String appKey = Pacaya.getInstant().getAppKey();
        final String organizeId = Pacaya.getInstant().getOrganizeId();
        autoCode(organizeId, appId, appKey, applyType, qrCode)
                .subscribe(new RxObserver<QRApplyData>() {
                    @Override
                    public void onNext(QRApplyData qrApplyData) {
                        result.setData(qrApplyData.getData());
                        result.setCode(qrApplyData.getCode());
                        result.setMsg(qrApplyData.getMsg());
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        attachDisable(d);
                    }
                });
        return result;
    }

    /**
     * Shortcut without photo or retain data; with auth type 2 or 3 the photo check then receives
     * null.
     */
    @Nullable
    public ValidateQRResultData checkAuthType(String bizSerialNum, Integer authType,
                                              String randomNumber, String ctidInfo) {
        return checkAuthType(bizSerialNum, authType, null, null, randomNumber, ctidInfo);
    }

    /**
     * Builds and sends the verification request, then copies data, code and msg of the reply into
     * the returned object; if the chain fails before a reply, the object stays as constructed.
     * authType selects extra material: 1 adds an auth code, 2 requires photo data, 3 does both.
     */
    @Nullable
    public ValidateQRResultData checkAuthType(String bizSerialNum, Integer authType,
                                              String photoData, String authApplyRetainData,
                                              String randomNumber, String ctidInfo) {
        final ValidateQRResultData result = new ValidateQRResultData();
        String appKey = Pacaya.getInstant().getAppKey();
        String appId = Pacaya.getInstant().getAppId();
        String organizeId = Pacaya.getInstant().getOrganizeId();
        checkAuthTypeObservable(appKey, bizSerialNum, authType, photoData,
                authApplyRetainData, randomNumber, appId, organizeId, ctidInfo)
                .subscribe(new RxObserver<ValidateQRResultData>() {
                    @Override
                    public void onNext(final ValidateQRResultData data) {
                        result.setData(data.getData());
                        result.setCode(data.getCode());
                        result.setMsg(data.getMsg());
                    }

                    @Override
                    protected void addDisposable(Disposable d) {
                        attachDisable(d);
                    }
                });
        return result;
    }

    public String getPacayaVersionName() {
        return "1.0.3";
    }

    /***
     * 检查 authType
     */
    private Observable<ValidateQRResultData> checkAuthTypeObservable(final String appKey, final String bizSerialNum,
                                                                     final Integer authType, final String photoData, final String authApplyRetainData,
                                                                     final String randomNumber, final String appId,
                                                                     final String organizeId, final String ctidInfo) {
        // Observable.just rejects null in RxJava 2, so a null appKey is swapped for an empty
        // string to start the stream; the emitted value is ignored, and the real checks run inside
        // map so anything they throw surfaces as onError of the returned Observable rather than at
        // call time.
        Observable<LVerificateQRResult> observable = Observable.just(appKey == null ? "" : appKey).map(new Function<String, LVerificateQRResult>() {
            @Override
            public LVerificateQRResult apply(@NonNull String token) throws Exception {
                ArgumentChecker.checkParam(appKey, "appKey Must not be null or empty");
                ArgumentChecker.checkParam(bizSerialNum, "bizSerialNum Must not be null or empty");
                ArgumentChecker.checkParam(randomNumber, "randomNumber Must not be null or empty");
                ArgumentChecker.checkParam(appId, "appId Must not be null or empty");
                ArgumentChecker.checkParam(organizeId, "originId Must not be null or empty");
                ArgumentChecker.checkParam(ctidInfo, "ctidInfo Must not be null or empty");
                // The QR auth data is produced locally from the server's random number, ctidInfo,
                // organisation and app id; its value goes out as idcardAuthData and ctidInfo
                // itself as qrCode.
                IctidAuthService.QRCodeData qrCodeData = new IctidAuthService.QRCodeData(ctidInfo, organizeId, appId);
                Result<String> authQRCodeData = mCtidAuthService.getAuthQRCodeData(randomNumber, qrCodeData);
                LVerificateQRResult qrResult = new LVerificateQRResult();
                qrResult.setIdcardAuthData(authQRCodeData.value);
                qrResult.setAppKey(appKey);
                qrResult.setQrCode(ctidInfo);
                qrResult.setAuthApplyRetainData(authApplyRetainData);
                // authType is unboxed here, so a null authType fails the stream with
                // NullPointerException. Example: 1 adds the auth code, 3 adds it and requires
                // photo data, and any value other than 1, 2 or 3 sends only the QR auth data.
                if (authType == 1 || authType == 3) {
                    // The code is also stored in mNetVoucherCode, which createAssignCodeWithCTID
                    // reads after the server accepts the verification; with auth type 2 or other
                    // values the field keeps its previous value.
                    Result<String> authCodeData = mCtidAuthService.getAuthCodeData(randomNumber, Pacaya.getInstant().getAppScreenOrientationMode());
                    LogUtil.log("authCodeData-- ", " -- code ---" + authCodeData.code + "--msg---" + authCodeData.msg);
                    qrResult.setAuthCode(authCodeData.value);
                    //获取网证码
                    mNetVoucherCode = authCodeData.value;
                }
                if (authType == 2 || authType == 3) {
                    // Only an empty photo reaches checkParam, so this check reports the missing
                    // photo for types 2 and 3.
                    if (TextUtils.isEmpty(photoData)) {
                        ArgumentChecker.checkParam(photoData, "photoData");
                    }
                    qrResult.setPhotoData(photoData);
                }
                // photoData is set for every auth type, so with type 1 the empty string from
                // createAssignCodeWithCTID, or null from the short checkAuthType, is sent as is.
                qrResult.setPhotoData(photoData);
                qrResult.setAuthMode(authType);
                qrResult.setBizSerialNum(bizSerialNum);
                return qrResult;
            }
        });

        // Posts the finished request to verificateQRResult, the only network call of this chain.
        return observable.flatMap(new Function<LVerificateQRResult, ObservableSource<ValidateQRResultData>>() {
            @Override
            public ObservableSource<ValidateQRResultData> apply(@NonNull LVerificateQRResult result) throws Exception {
                LogUtil.log("info ---- >", result.toString());
                return ApiClient.getInstance().getService().verificateQRResult(result);
            }
        });
    }

    /**
     * Asks the server for download parameters, then sends the encoded identity fields, the
     * caller's net voucher code and locally produced ID card auth data to downloadCtidData,
     * copying the reply into the returned object. The apply reply's code and msg are copied first,
     * so on rejection the object carries them with no data and the second request is not made.
     */
    @Deprecated
    @NonNull
    public QrCardCtidData downloadCtidInfo(String authIdCard, String authName, String idCardValidStart,
                                           String idCardValidEnd, final String netVoucherCode) {
        final String orgId = Pacaya.getInstant().getOrganizeId();
        final String appId = Pacaya.getInstant().getAppId();
        String appKey = Pacaya.getInstant().getAppKey();
        final QrCardCtidData result = new QrCardCtidData();
        // defer delays the app key check and the request until subscription, so a failing check
        // becomes an error of the stream.
        Observable.defer(new Callable<ObservableSource<QRDownLoadApply>>() {
            @Override
            public ObservableSource<QRDownLoadApply> call() throws Exception {
                ArgumentChecker.checkParam(Pacaya.getInstant().getAppKey(), "appk must no  null");
                LQRdownLoadDataApply dataApply = new LQRdownLoadDataApply("0X10", Pacaya.getInstant().getAppKey());
                return ApiClient.getInstance().getService().downloadApply(dataApply);
            }
        }).map(new Function<QRDownLoadApply, QRDownLoadApply>() {
            @Override
            public QRDownLoadApply apply(@NonNull QRDownLoadApply apply) throws Exception {
                result.setMsg(apply.getMsg());
                result.setCode(apply.getCode());
                return apply;
            }
        }).filter(new Predicate<QRDownLoadApply>() {
            @Override
            public boolean test(@NonNull QRDownLoadApply apply) throws Exception {
                // A rejected apply ends the chain empty rather than with an error; result then
                // holds only the apply's code and msg.
                return apply != null && apply.checkSuccess();
            }
        }).map(new Function<QRDownLoadApply, LQRCardCtidData>() {
            @Override
            public LQRCardCtidData apply(@NonNull QRDownLoadApply apply) throws Exception {
                // The parameter checks run only after a successful apply, so missing identity
                // fields still cost one downloadApply request.
                ArgumentChecker.checkParam(authIdCard, "authIdCard must not be null");
                ArgumentChecker.checkParam(authName, "authName must not be null");
                ArgumentChecker.checkParam(idCardValidStart, "idCardValidStart must not be null");
                ArgumentChecker.checkParam(idCardValidEnd, "idCardValidEnd must not be null");
                ArgumentChecker.checkParam(netVoucherCode, "netVoucherCode must not be null");

                LQRCardCtidData qrCardCtidData = new LQRCardCtidData();
                // Name, ID number and validity dates go through StringEncoder, while the voucher
                // code and app key are sent unchanged.
                qrCardCtidData.setAuthIdCard(StringEncoder.encode(authIdCard));
                qrCardCtidData.setAuthName(StringEncoder.encode(authName));
                qrCardCtidData.setIdCardValidStart(StringEncoder.encode(idCardValidStart));
                qrCardCtidData.setIdCardValidEnd(StringEncoder.encode(idCardValidEnd));
                qrCardCtidData.setNetVoucherCode(netVoucherCode);
                qrCardCtidData.setAppKey(Pacaya.getInstant().getAppKey());
                DataBean data = apply.getData();
                qrCardCtidData.setBusinessSerial(data.getBusinessSerialNumber());
                byte[] photoData = new byte[0];
                // The ID card auth data is built from the constant 3, null, an empty byte array
                // and the organisation and app id captured at call time, using the random number
                // from the apply reply.
                IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(3, null, photoData, orgId, appId);
                // This result is a local Result<String> that shadows the outer QrCardCtidData
                // result inside this function.
                Result<String> result = mCtidAuthService.getAuthIDCardData(data.getRandomNumber(), idCardData);
                // A null Result sends an empty string; a Result whose value is null still sends
                // null.
                qrCardCtidData.setIdcardAuthData(result == null ? "" : result.value);
                return qrCardCtidData;
            }
        }).flatMap(new Function<LQRCardCtidData, ObservableSource<QrCardCtidData>>() {
            @Override
            public ObservableSource<QrCardCtidData> apply(@NonNull LQRCardCtidData cardCtidData) throws Exception {
                return ApiClient.getInstance().getService().downloadCtidData(cardCtidData);
            }
        }).subscribe(new RxObserver<QrCardCtidData>() {
            @Override
            public void onNext(@NonNull QrCardCtidData qrCardCtidData) {
                result.setData(qrCardCtidData.getData());
                result.setCode(qrCardCtidData.getCode());
                result.setMsg(qrCardCtidData.getMsg());
            }

            @Override
            protected void addDisposable(Disposable d) {
                attachDisable(d);
            }
        });
        return result;
    }

    /**
     * Same flow as downloadCtidInfo, except the net voucher code is obtained locally via
     * getAuthCodeData from the apply reply's random number and the data goes to
     * downloadCtidDataV2.
     */
    @NonNull
    public QrCardCtidData downloadCtidInfoV2(String authIdCard, String authName, String idCardValidStart,
                                             String idCardValidEnd) {
        final String orgId = Pacaya.getInstant().getOrganizeId();
        final String appId = Pacaya.getInstant().getAppId();
        String appKey = Pacaya.getInstant().getAppKey();
        final QrCardCtidData result = new QrCardCtidData();
        Observable.defer(new Callable<ObservableSource<QRDownLoadApply>>() {
            @Override
            public ObservableSource<QRDownLoadApply> call() throws Exception {
                ArgumentChecker.checkParam(Pacaya.getInstant().getAppKey(), "appk must no  null");
                LQRdownLoadDataApply dataApply = new LQRdownLoadDataApply("0X10", Pacaya.getInstant().getAppKey());
                return ApiClient.getInstance().getService().downloadApply(dataApply);
            }
        }).map(new Function<QRDownLoadApply, QRDownLoadApply>() {
            @Override
            public QRDownLoadApply apply(@NonNull QRDownLoadApply apply) throws Exception {
                result.setMsg(apply.getMsg());
                result.setCode(apply.getCode());
                return apply;
            }
        }).filter(new Predicate<QRDownLoadApply>() {
            @Override
            public boolean test(@NonNull QRDownLoadApply apply) throws Exception {
                return apply != null && apply.checkSuccess();
            }
        }).map(new Function<QRDownLoadApply, LQRCardCtidData>() {
            @Override
            public LQRCardCtidData apply(@NonNull QRDownLoadApply apply) throws Exception {
                ArgumentChecker.checkParam(authIdCard, "authIdCard must not be null");
                ArgumentChecker.checkParam(authName, "authName must not be null");
                ArgumentChecker.checkParam(idCardValidStart, "idCardValidStart must not be null");
                ArgumentChecker.checkParam(idCardValidEnd, "idCardValidEnd must not be null");
                //获取randomNumber授权码
                String randomNumber = apply.getData().getRandomNumber();
                int appScreenOrientationMode = Pacaya.getInstant().getAppScreenOrientationMode();
                // The same random number feeds both getAuthCodeData here and getAuthIDCardData
                // below.
                Result<String> authCodeData = mCtidAuthService.getAuthCodeData(randomNumber, appScreenOrientationMode);
                String netVoucherCode = authCodeData.value;
                LogUtil.log("randomNumber==", randomNumber + "==authCodeData ==" + authCodeData.code);

                LQRCardCtidData qrCardCtidData = new LQRCardCtidData();
                qrCardCtidData.setAuthIdCard(StringEncoder.encode(authIdCard));
                qrCardCtidData.setAuthName(StringEncoder.encode(authName));
                qrCardCtidData.setIdCardValidStart(StringEncoder.encode(idCardValidStart));
                qrCardCtidData.setIdCardValidEnd(StringEncoder.encode(idCardValidEnd));
                qrCardCtidData.setNetVoucherCode(netVoucherCode);
                qrCardCtidData.setAppKey(Pacaya.getInstant().getAppKey());
                DataBean data = apply.getData();
                qrCardCtidData.setBusinessSerial(data.getBusinessSerialNumber());
                byte[] photoData = new byte[0];
                IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(3, null, photoData, orgId, appId);
                Result<String> result = mCtidAuthService.getAuthIDCardData(data.getRandomNumber(), idCardData);
                qrCardCtidData.setIdcardAuthData(result == null ? "" : result.value);
                return qrCardCtidData;
            }
        }).flatMap(new Function<LQRCardCtidData, ObservableSource<QrCardCtidData>>() {
            @Override
            public ObservableSource<QrCardCtidData> apply(@NonNull LQRCardCtidData cardCtidData) throws Exception {
                // Uses the V2 endpoint; the reply is copied into result exactly as in
                // downloadCtidInfo.
                return ApiClient.getInstance().getService().downloadCtidDataV2(cardCtidData);
            }
        }).subscribe(new RxObserver<QrCardCtidData>() {
            @Override
            public void onNext(@NonNull QrCardCtidData qrCardCtidData) {
                result.setData(qrCardCtidData.getData());
                result.setCode(qrCardCtidData.getCode());
                result.setMsg(qrCardCtidData.getMsg());
            }

            @Override
            protected void addDisposable(Disposable d) {
                attachDisable(d);
            }
        });
        return result;
    }

    /**
     * 通过ctid证书获取CtidNum
     *
     * @param ctidInfo ctid证书(base64编码)
     */
    @NonNull
    public Result<CtidNum> requestCtidNum(String ctidInfo) {
        // Runs synchronously, without RxJava or the network and without needing
        // setCtidAuthService, since getCtidNum is called statically; Base64.decode throws
        // IllegalArgumentException for malformed base64.
        return CtidAuthService.getCtidNum(Base64.decode(ctidInfo, Base64.DEFAULT));
    }

    /**
     * 向服务器请求通过二维码的apply
     *
     * @param organizeId organid org号
     * @param appId      appid
     * @param appKey     appk app密钥
     */
    private Observable<QRApplyData> autoCode(final String organizeId, final String appId, final String appKey, final int authType, final String qrCode) {
        // Everything runs lazily in defer, so parameter checks and the local getApplyData call
        // happen on subscription. authType reaches only the server request; the local apply data
        // uses type 1, whereas generateCode uses 0.
        return Observable.defer(new Callable<ObservableSource<Result<String>>>() {
            @Override
            public ObservableSource<Result<String>> call() throws Exception {
                //获取apply数据
                ArgumentChecker.checkParam(organizeId, "organizeId must not null");
                ArgumentChecker.checkParam(appKey, "appk must not null");
                ArgumentChecker.checkParam(appId, "appId must not null");
                ArgumentChecker.checkParam(qrCode, "qrCode must not null");
                IctidAuthService.ApplyData data = new IctidAuthService.ApplyData(1, organizeId, appId);
                return Observable.just(mCtidAuthService.getApplyData(data));
            }
        }).filter(new Predicate<Result<String>>() {
            @Override
            public boolean test(@NonNull Result<String> stringResult) throws Exception {
                // A missing value or a non-zero code completes the stream empty, so callers see
                // neither a reply nor an error.
                return stringResult.value != null && stringResult.code == 0;
            }
        }).map(new Function<Result<String>, String>() {
            @Override
            public String apply(@NonNull Result<String> stringResult) throws Exception {
                return stringResult.value;
            }
        }).flatMap(new Function<String, ObservableSource<QRApplyData>>() {
            @Override
            public ObservableSource<QRApplyData> apply(@NonNull String randomNumber) throws Exception {
                // The random number from getApplyData goes to validateQRApply with the app key and
                // auth type; qrCode is only checked here, not part of the request.
                LValidateQRApply qrApply = new LValidateQRApply(appKey, randomNumber, authType);
                return ApiClient.getInstance().getService().validateQRApply(qrApply);
            }
        });
    }

    /**
     * 通过ctid向服务器查询二维码数据
     *
     * @param ctidInfo  ctid证书(base64编码)
     * @param targetObj 同步code和msg的目标
     */
    @NonNull
    private Observable<QRResultData> generateCode(final String ctidInfo, @NonNull final Object targetObj) {
        // Config values are read when generateCode is called, not when the chain subscribes, so
        // later configuration changes do not affect a chain already built.
        final String appKey = Pacaya.getInstant().getAppKey();
        final String appId = Pacaya.getInstant().getAppId();
        final String organizeId = Pacaya.getInstant().getOrganizeId();
        return Observable.defer(new Callable<ObservableSource<Result<String>>>() {
            @Override
            public ObservableSource<Result<String>> call() throws Exception {
                ArgumentChecker.checkParam(organizeId, "organizeId must not be null");
                ArgumentChecker.checkParam(ctidInfo, "ctidInfo must not be null");
                ArgumentChecker.checkParam(appKey, "appKey must not be null");
                ArgumentChecker.checkParam(appId, "appId must not be null");
                // Type 0 apply data is requested locally; its value serves as the random number
                // for applyQR.
                IctidAuthService.ApplyData data = new IctidAuthService.ApplyData(0, organizeId, appId);
                return Observable.just(mCtidAuthService.getApplyData(data));
            }
        }).map(new Function<Result<String>, String>() {
            @Override
            public String apply(@NonNull Result<String> stringResult) throws Exception {
                // No filter precedes this map, so a null value makes RxJava 2 signal a
                // NullPointerException instead of completing empty as autoCode does.
                return stringResult.value;
            }
        }).flatMap(new Function<String, ObservableSource<QRApplyData>>() {
            @Override
            public ObservableSource<QRApplyData> apply(@NonNull String random) throws Exception {
                LQRApply qrApply = new LQRApply(random, appKey);
                return ApiClient.getInstance().getService().applyQR(qrApply);
            }
        }).map(new Function<QRApplyData, QRApplyData>() {
            @Override
            public QRApplyData apply(@NonNull QRApplyData qrApplyData) throws Exception {
                // Synced before the filter, so when applyQR is rejected targetObj still ends with
                // its code and msg.
                updateResult(targetObj, qrApplyData);
                return qrApplyData;
            }
        }).filter(new Predicate<QRApplyData>() {
            @Override
            public boolean test(@NonNull QRApplyData qrApplyData) throws Exception {
                // Success without data is treated like failure: the stream completes and no QR
                // result is requested.
                return qrApplyData != null && qrApplyData.checkSuccess() && qrApplyData.getData() != null;
            }
        }).map(new Function<QRApplyData, LQRApplyCompound>() {
            @Override
            public LQRApplyCompound apply(@NonNull QRApplyData qrApplyData) throws Exception {
                // ctidInfo must be base64; the decoded certificate, the server's random number and
                // the ids produce the check data for requestQRResult.
                byte[] ctidCert = Base64.decode(ctidInfo, Base64.DEFAULT);
                ApplyData applyData = qrApplyData.getData();
                String randomNumber = applyData.getRandNum();
                IctidAuthService.ReqCodeData data = new IctidAuthService.ReqCodeData(ctidCert, organizeId, appId);
                Result<String> value = mCtidAuthService.getReqQRCodeData(randomNumber, data);
                LogUtil.log("LQRApplyCompound", value.value + " :BizSerialNum : " + applyData.getBizSerialNum());
                // Pairs the check data with bizSerialNum so the next step can send both.
                return new LQRApplyCompound(value.value, applyData.getBizSerialNum());
            }
        }).flatMap(new Function<LQRApplyCompound, ObservableSource<QRResultData>>() {
            @Override
            public ObservableSource<QRResultData> apply(@NonNull LQRApplyCompound applyCompound) throws Exception {
                LQRResult result = new LQRResult(appKey, applyCompound.getCheckData(), applyCompound.getBizSerialNum());
                return ApiClient.getInstance().getService().requestQRResult(result);
            }
        }).map(new Function<QRResultData, QRResultData>() {
            @Override
            public QRResultData apply(@NonNull QRResultData qrResultData) throws Exception {
                // The QR result's code and msg overwrite the apply's, so targetObj reflects the
                // last call made.
                updateResult(targetObj, qrResultData);
                return qrResultData;
            }
        });
    }

    /**
     * Generates and saves a fresh QR code for the certificate, then sends it with the given net
     * voucher code to updateQrData. result carries each stage's code and msg and the new data; its
     * qrData links the stages and is cleared afterwards, to null if the save is rejected and to an
     * empty string once the update reply arrives.
     */
    @NonNull
    public QRResultData updateQRData(final String ctidInfo, final String netVoucherCode) {
        final QRResultData result = new QRResultData();
        generateCode(ctidInfo, result).flatMap(new Function<QRResultData, ObservableSource<SaveBaseInfo>>() {
            @Override
            public ObservableSource<SaveBaseInfo> apply(@NonNull QRResultData qrResultData) throws Exception {
                updateResult(result, qrResultData);
                Observable<SaveBaseInfo> observable;
                if (!qrResultData.checkSuccess()) {
                    observable = Observable.error(new IllegalArgumentException("code\uff1a" + qrResultData.getCode() + " msg" + qrResultData.getMsg()));
                } else {
                    result.setData(qrResultData.getData());
                    ResultData resultData = qrResultData.getData();
                    String qrCodeData = Base64Utils.analyzeBitmap(resultData.getWidth(), resultData.getImgStream(), 500);
                    result.setQrData(qrCodeData);
                    observable = saveBaseInfo(ctidInfo, qrCodeData);
                }
                return observable;
            }
        }).flatMap(new Function<SaveBaseInfo, ObservableSource<BaseHttpResponse>>() {
            @Override
            public ObservableSource<BaseHttpResponse> apply(@NonNull SaveBaseInfo saveBaseInfo) throws Exception {
                updateResult(result, saveBaseInfo);
                Observable<BaseHttpResponse> observable;
                if (!saveBaseInfo.checkSuccess()) {
                    result.setData(null);
                    result.setQrData(null);
                    observable = Observable.error(new IllegalArgumentException("code\uff1a" + saveBaseInfo.getCode() + " msg" + saveBaseInfo.getMsg()));
                } else {
                    String appKey = Pacaya.getInstant().getAppKey();
                    // The QR string kept in result between stages is what goes to the server,
                    // together with the caller's voucher code rather than one fetched here.
                    LUpdateQrData qrData = new LUpdateQrData(result.getQrData(), netVoucherCode, appKey);
                    observable = ApiClient.getInstance().getService().updateQrData(qrData);
                }
                return observable;
            }
        }).filter(new Predicate<BaseHttpResponse>() {
            @Override
            public boolean test(@NonNull BaseHttpResponse response) throws Exception {
                // Runs on the final reply whatever its outcome: code and msg are copied, qrData is
                // emptied and data survives only on success; the filter's verdict only decides
                // whether the empty onNext runs.
                updateResult(result, response);
                result.setQrData("");
                if (!response.checkSuccess()) {
                    result.setData(null);
                }
                return response.checkSuccess();
            }
        }).subscribe(new RxObserver<BaseHttpResponse>() {
            @Override
            public void onNext(@NonNull BaseHttpResponse baseHttpResponse) {
            }

            @Override
            protected void addDisposable(Disposable d) {
                attachDisable(d);
            }
        });
        return result;
    }

    /**
     * Asks the server whether the QR code has passed; value starts false and becomes true only
     * when the reply has data whose qrcodeAuthFlag is set. Code and msg are copied from the reply,
     * a failed request leaves value false, and no CtidAuthService is needed.
     */
    @NonNull
    public BaseResult<Boolean> requestCodePassState(@NonNull String qrCode) {
        final BaseResult<Boolean> result = new BaseResult<Boolean>();
        result.setValue(false);
        ApiClient.getInstance().getService().queryCodePassState(new ResultQRStatu(qrCode))
                .map(new Function<CodePassStateResponse, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull CodePassStateResponse response) throws Exception {
                        result.setCode(response.getCode());
                        result.setMsg(response.getMsg());
                        // A reply without data maps to false, which also keeps map from returning
                        // null.
                        return response.getData() != null && response.getData().getQrcodeAuthFlag();
                    }
                }).subscribe(new RxObserver<Boolean>() {
            @Override
            public void onNext(@NonNull Boolean flag) {
                result.setValue(flag);
            }

            @Override
            protected void addDisposable(Disposable d) {
                attachDisable(d);
            }
        });
        return result;

    }

    /**
     * Cold Observable: nothing happens until subscription, when the inputs are checked and the app
     * key is read, then an LSaveBaseInfo with certificate and QR string is posted to saveBaseInfo.
     * Its code and msg are not synced here; callers do that in their next stage.
     */
    public Observable<SaveBaseInfo> saveBaseInfo(final String citInfo, final String qrData) {
        return Observable.defer(new Callable<ObservableSource<LSaveBaseInfo>>() {
            @Override
            public ObservableSource<LSaveBaseInfo> call() throws Exception {
                ArgumentChecker.checkParam(citInfo, "citInfo must not null");
                ArgumentChecker.checkParam(qrData, "qrData must not null");
                LSaveBaseInfo baseInfo = new LSaveBaseInfo(Pacaya.getInstant().getAppKey(), citInfo, qrData);
                LogUtil.log("lSaveBaseInfo", baseInfo.toString());
                return Observable.just(baseInfo);
            }
        }).flatMap(new Function<LSaveBaseInfo, ObservableSource<SaveBaseInfo>>() {
            @Override
            public ObservableSource<SaveBaseInfo> apply(@NonNull LSaveBaseInfo lSaveBaseInfo) throws Exception {
                return ApiClient.getInstance().getService().saveBaseInfo(lSaveBaseInfo);
            }
        });
    }

    /**
     * Resolves where code and msg should be written: a holder's response, a response itself, or
     * nowhere.
     */
    @Nullable
    private BaseHttpResponse providerBaseHttpResponse(Object tar) {
        if (tar instanceof ResponseHolder) {
            return ((ResponseHolder) tar).getResponse();
        } else if (tar instanceof BaseHttpResponse) {
            return (BaseHttpResponse) tar;
        } else {
            return null;
        }
    }

    /**
     * Copies only code and msg; data is left alone so each caller decides separately whether to
     * keep or clear it. Targets of any other type are ignored without notice.
     */
    private void updateResult(Object tar, BaseHttpResponse result) {
        BaseHttpResponse original = providerBaseHttpResponse(tar);
        if (original == null) {
            return;
        }
        original.setCode(result.getCode());
        original.setMsg(result.getMsg());
    }

    /**
     * Package-private so code in the same package can dispose or clear pending requests; this
     * class never disposes them itself.
     */
    @NonNull
    CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
