/*
 * Builds and polls an identity-authorization QR code for the network card screen.
 * requestQRCodeInfo reads the stored card info and runs generateCode's chain through
 * createAuthAssignCodeWithCTID: a local apply code, a server apply request, a local request code
 * and a server result request. It then decodes the returned image into the qrCode field and
 * renders a Bitmap, retrying only the timeout case. loopNoticeFlag and authNotice read that qrCode
 * field and return early while it is empty, so requestQRCodeInfo must have succeeded first. Each
 * subscription is registered with addDisposed so the base class can cancel them together.
 */
package cn.fenvilin.kx.ipresenter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;
import cn.fenvilin.kx.R;
import cn.fenvilin.kx.activity.NetworkCardInfoActivitySD;
import cn.fenvilin.kx.bean.SDApplyCompound;
import cn.fenvilin.kx.bean.SDApplyData;
import cn.fenvilin.kx.bean.SDBaseHttpResponse;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDLQRApply;
import cn.fenvilin.kx.bean.SDNoticeRequest;
import cn.fenvilin.kx.bean.SDQRApplyData;
import cn.fenvilin.kx.bean.SDQRResultData;
import cn.fenvilin.kx.bean.SDResult;
import cn.fenvilin.kx.bean.SDResultData;
import cn.fenvilin.kx.bean.SDSweepCodeNotice;
import cn.fenvilin.kx.bean.SDSweepCodeRequest;
import cn.fenvilin.kx.bean.SDValideCodeR;
import cn.fenvilin.kx.bean.SDValideCodeRes;
import cn.fenvilin.kx.global.SDGlobal;
import cn.fenvilin.kx.ipresenter.net.SDNetObserver;
import cn.fenvilin.kx.iview.IViewSD;
import cn.fenvilin.kx.util.SDSPUtil;
import cn.fenvilin.kx.util.SDToastUtil;
import cn.fenvilin.kx.util.SDUtilsBase64;
import cn.fenvilin.kx.util.rx.SDCompatObserver;
import cn.fenvilin.kx.util.rx.SDRxcompat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class NetworkCardInfoPresenterSD extends SDAbsPresenterImp {
    /**
     * Each use calls get() and checks for null, because the activity may be gone by the time a
     * callback runs.
     */
    private WeakReference<NetworkCardInfoActivitySD> fragmentWeakReference;
    /**
     * Interval subscription from the most recent loopNoticeFlag call; the inner request callback
     * disposes it to stop polling.
     */
    Disposable disposable;
    /**
     * Data of the last QR result that passed checkSuccess in requestQRCodeInfo.
     */
    private SDResultData resultData;
    /**
     * Decoded text of the authorization QR image, written inside requestQRCodeInfo; while it is
     * null or empty, loopNoticeFlag returns without doing anything, and so does authNotice unless
     * sweepCodeNotice has its flag set.
     */
    public String qrCode = null;
    /**
     * Set from outside; authNotice also proceeds without a qrCode when this notice reports the
     * flag as true.
     */
    public SDSweepCodeNotice sweepCodeNotice;

    public NetworkCardInfoPresenterSD(WeakReference<NetworkCardInfoActivitySD> fragmentWeakReference) {
        // The base class builds the data manager and auth service from the activity, so the
        // reference must still be live at construction time.
        super(fragmentWeakReference.get());
        this.fragmentWeakReference = fragmentWeakReference;
    }

    /**
     * Required by SDIPresenter; does nothing here.
     */
    @Override
    public void get(Object o, IViewSD sdIView) {

    }


    /**
     * 轮询查询是否授权，查询成功，停止轮询
     *
     * @param sdIView
     */
    public void loopNoticeFlag(@NonNull IViewSD<SDSweepCodeNotice> sdIView) {
        // TextUtils.isEmpty already covers null; without a code there is nothing to poll for.
        if (qrCode == null || TextUtils.isEmpty(qrCode))return;
        // Ticks immediately, then every 10000 ms, each tick sending one notice-flag query; a tick
        // does not wait for the previous query, so slow responses can overlap.
        disposable = Observable.interval(0, 10000L, TimeUnit.MILLISECONDS).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                addDisposed(
                        manager.getSweepCodeNoticeFlag(new SDSweepCodeRequest(SDGlobal.APP_KEY, qrCode))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                                subscribeWith(new ResourceObserver<SDSweepCodeNotice>() {
                                    @Override
                                    public void onNext(SDSweepCodeNotice result) {
                                        // Only a "200" code whose data reports the flag as true
                                        // ends polling; any other response just waits for the next
                                        // tick.
                                        if (result.code.equals("200")) {
                                            if (result.data.sweepCodeNoticeFlag) {
                                                if (!disposable.isDisposed()) {
                                                    // Disposing the interval prevents new queries;
                                                    // queries already in flight are registered
                                                    // separately and their callbacks still run.
                                                    disposable.dispose();
                                                }
                                                sdIView.onSuccess(result);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed query only shows a toast; the interval keeps
                                        // running, so polling continues.
                                        SDToastUtil.showToast(e.getMessage());
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                }));
            }
        }).subscribe();
        addDisposed(disposable);

    }

    /**
     * 开始授权
     */


    public void authNotice(boolean baseInfoFlag, String bizSerialNum, String clientAppKey, @NonNull IViewSD<SDBaseResult> iView) {
        // Returns only when there is no qrCode and no stored notice with the flag set; either one
        // is enough to send the request.
        if ((qrCode == null || TextUtils.isEmpty(qrCode)) && !(sweepCodeNotice != null && sweepCodeNotice.data.sweepCodeNoticeFlag))
            return;
        // The request pairs the QR code produced by requestQRCodeInfo with the caller's business
        // serial number, client key and base-info flag.
        SDNoticeRequest request = new SDNoticeRequest();
        request.appKey = SDGlobal.APP_KEY;
        request.qrCode = this.qrCode;
        request.clientAppKey = clientAppKey;
        request.bizSerialNum = bizSerialNum;
        request.authorizeBaseInfoFlag = baseInfoFlag;
        addDisposed(manager.authNotice(request).subscribeOn(
                Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SDNetObserver<SDBaseResult>(iView) {
            @Override
            public void onFailed(Throwable throwable) {
                // The parent's failure handling runs first, then the view also receives the
                // message.
                super.onFailed(throwable);
                iView.onError(throwable.getMessage());
            }

            @Override
            public void onSuccess(SDBaseResult response) {
                // A delivered response counts as success only with code 200; any other code goes
                // to onError with the server message.
                if (response.getCode() == 200) {
                    iView.onSuccess(response);
                } else {
                    iView.onError(response.getMessage());
                }
            }
        }));
    }

    /**
     * 校验验证码
     */
    public void validateCode(SDValideCodeR valideCodeR, IViewSD sdIView) {
        // The response data is passed to the view as-is, without checking its code.
        addDisposed(manager.validateCode(valideCodeR).compose(SDRxcompat.doSchedulers())
                .subscribeWith(new SDNetObserver<SDBaseResult<SDValideCodeRes>>(sdIView) {
                    @Override
                    public void onFailed(Throwable throwable) {
                        super.onFailed(throwable);
                        sdIView.onError(throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(SDBaseResult<SDValideCodeRes> response) {
                        sdIView.onSuccess(response.getData());
                    }
                }));
    }

    /**
     * 可重试的错误（带错误码）
     */
    class SDMyException extends Exception {
        public int code;

        public SDMyException(String message, int code) {
            super(message);
            this.code = code;
        }
    }


    /**
     * size is the pixel size handed to createQRCodeImage; the view gets the rendered Bitmap or an
     * error message.
     */
    public void requestQRCodeInfo(@NonNull IViewSD<Bitmap> sdIView, int size) {
        if (fragmentWeakReference.get() != null) {
            fragmentWeakReference.get().showProgressDialog();
        }
        // defer re-reads the stored card info on every subscription, including each retry; empty
        // info fails with a NullPointerException, which is not retried.
        addDisposed(Observable.defer((Callable<ObservableSource<String>>) () -> {
            String netCardInfo = ((String) SDSPUtil.get("NET_CARD_INFO", ""));
            if (TextUtils.isEmpty(netCardInfo))
                return Observable.error(new NullPointerException(mContext.getString(R.string.net_card_empty_text)));
            else
                return Observable.just(netCardInfo);
        }).map(s -> { //生成授权码
            // Runs the whole apply/result exchange; the returned object carries code, message and,
            // on success, data.
            return createAuthAssignCodeWithCTID(s);
        }).flatMap((Function<SDQRResultData, ObservableSource<SDQRResultData>>) qrResultData -> {
            if (qrResultData.checkSuccess()) {
                //生成字符二维码
                qrCode = SDUtilsBase64.analyzeBitmap(qrResultData.getData().getWidth(), qrResultData.getData().getImgStream(), 500);
                if (qrCode == null || qrCode.equals("")) {
                    return Observable.error(new IllegalArgumentException(qrResultData.getMsg()));
                }
                return Observable.just(qrResultData);
            } else {
                // The timeout code set by createAuthAssignCodeWithCTID's onError becomes
                // SDMyException and is retried; every other failure code ends the chain with the
                // server message.
                if (101012009 == qrResultData.getCode()) {
                    //网络链接超时
                    return Observable.error(new SDMyException(
                            "网络连接超时", qrResultData.getCode()));
                } else
                    return Observable.error(new IllegalArgumentException(qrResultData.getMsg()));
            }
        }).map(qrResultData -> { //生成二维码图像
            resultData = qrResultData.getData();
            String qrImage = resultData.getImgStream();
            int width = resultData.getWidth();
            // The server-provided width and the caller's size both feed the renderer, whose value
            // is cast to Bitmap.
            Result result = mCtidAuthService.createQRCodeImage(qrImage, size, width);
            return (Bitmap) result.value;
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            // With 2000 ms between attempts and a limit of 10, a run of timeouts resubscribes at
            // most ten times, about 20 s of waiting, before the eleventh timeout reaches onFailed;
            // the counter lives in this function instance, so it spans the whole request.
            private int retryMillis = 2000;
            private int retryCount = 0;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return observable.flatMap((Function<Throwable, ObservableSource<?>>) throwable -> {
                    if (throwable instanceof SDMyException) {
                        if (++retryCount > 10)
                            return Observable.error(throwable);

                        return Observable.timer(retryMillis, TimeUnit.MILLISECONDS);
                    }
                    return Observable.error(throwable);
                });
            }
        }).compose(SDRxcompat.doSchedulers()).compose(SDRxcompat.doOnErrorOrComplete(() -> {
            // Dismisses the progress dialog shown at the start, if the activity is still alive.
            if (fragmentWeakReference.get() != null) {
                fragmentWeakReference.get().dismissProgressDialog();
            }
        })).subscribeWith(new SDNetObserver<Bitmap>(sdIView) {
            @Override
            public void onFailed(Throwable throwable) {
                sdIView.onError(throwable.getMessage());
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // The view receives the image only when a code string exists; otherwise it gets
                // null.
                if (qrCode != null && !qrCode.equals("")) {
                    sdIView.onSuccess(bitmap);
                } else {
                    sdIView.onSuccess(null);
                }
            }
        }));
    }

    /**
     * Subscribes to generateCode and returns resultData, whose code and message are filled by
     * updateResult as each server response arrives and whose data is set only when the final
     * response passes checkSuccess; if the filter drops the apply response, the object keeps that
     * response's code and message, so requestQRCodeInfo reports the server message.
     */
    public SDQRResultData createAuthAssignCodeWithCTID(String s) {
        final SDQRResultData resultData = new SDQRResultData();
        // The chain maps to resultData itself, so onNext has nothing left to do.
        generateCode(s, resultData).map(sdQRResultData -> {
            if (sdQRResultData.checkSuccess()) {
                resultData.setData(sdQRResultData.getData());
            }
            return resultData;
        }).subscribe(new SDCompatObserver<SDQRResultData>() {
            @Override
            protected void onSubscribeCompat(Disposable d) {
            }

            @Override
            public void onNext(SDQRResultData sdQRResultData) {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request is recorded as the retryable network timeout code.
                resultData.setCode(101012009);
                resultData.setMsg(e.getMessage());
            }

        });
        return resultData;
    }


    /**
     * object must be an SDBaseHttpResponse or null; each server response's code and message is
     * copied onto it through updateResult.
     */
    private Observable<SDQRResultData> generateCode(String s, @NonNull Object object) {
        // Card info, key, app id and organize id are captured once, when the chain is built.
        final String info = (String) SDSPUtil.get("NET_CARD_INFO", "");
        final String key = SDGlobal.APP_KEY;
        final String id = SDGlobal.APP_ID;
        final String fid = SDGlobal.ORGANIZE_ID;
        return Observable.defer(
                (Callable<ObservableSource<Result>>) () -> {
                    //生成申请码
                    IctidAuthService.ApplyData applyData = new IctidAuthService.ApplyData(0, fid, id);
                    // Local apply code from the auth service, created before any network call.
                    return Observable.just(mCtidAuthService.getApplyData(applyData));
                }).map(result -> (String) result.value)
                .flatMap((Function<String, ObservableSource<SDQRApplyData>>) applyCode -> {
                    SDLQRApply LQRApply = new SDLQRApply(applyCode, key);
                    // Sends the apply code and app key to obtain a random number and business
                    // serial number.
                    return manager.requestQRApply(LQRApply);
                }).map(lqrApplyData -> {
                    updateResult(object, lqrApplyData);
                    return lqrApplyData;
                })
                //生成请求码
                .filter(baseHttpResponse -> baseHttpResponse != null && baseHttpResponse.checkSuccess() && baseHttpResponse.getData() != null)
                .map(baseHttpResponse -> {
                    SDApplyData applyData = baseHttpResponse.getData();
                    String randNum = applyData.getRandNum();
                    IctidAuthService.ReqCodeData reqCodeData = new IctidAuthService.ReqCodeData(info, fid, id);
                    // Combines the server random number with the card info to produce the check
                    // data for the result request.
                    Result r = mCtidAuthService.getReqQRCodeData(randNum, reqCodeData);
                    Log.e("LQRApplyCompound", "BizSerialNum : " + applyData.getBizSerialNum());
                    return new SDApplyCompound((String) r.value, applyData.getBizSerialNum());
                })
                .flatMap((Function<SDApplyCompound, ObservableSource<SDQRResultData>>) qrCode -> {
                    SDResult LQRResult = new SDResult(key, qrCode.getCheckData(), qrCode.getBizSerialNum());
                    return manager.requestQRResult(LQRResult);
                }).map(lqrResultData -> {
                    // Overwrites the apply response's code and message with the final result's.
                    updateResult(object, lqrResultData);
                    return lqrResultData;
                });

    }

    /**
     * 把请求结果的code和msg同步到object上
     */
    private void updateResult(Object object, SDBaseHttpResponse response) {
        // A non-null object of another type throws ClassCastException here.
        SDBaseHttpResponse target = (SDBaseHttpResponse) object;
        if (target != null) {
            target.setCode(response.getCode());
            target.setMsg(response.getMsg());
        }
    }

}
