/*
 * Runs CTID face verification as two network steps around a liveness screen. verify first requests
 * a ticket from the backend, then registers a detection listener on SilentLivenessActivity and
 * starts that activity. A passed detection uploads the captured bitmap together with the caller's
 * identity fields and the ticket, and the backend's verdict reaches the callback as a map with
 * resultCode and message. verifyDirectly skips both requests and hands back the bitmap or an error
 * message. A missing camera permission is requested, and the pending failure report waits in
 * onPermissionDenied until a refusal uses it.
 */
package com.alibaba.gov.android.face.service.ctid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.face.recognition.FaceRecognitionInitParam;
import com.alibaba.gov.android.api.face.recognition.IFaceRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionCallback;
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionService;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.face.service.common.VerifyResult;
import com.alibaba.gov.android.face.service.ctid.api.CtidNotifyAuthResultApi;
import com.alibaba.gov.android.face.service.ctid.api.CtidRecognitionApi;
import com.alibaba.gov.android.foundation.permission.PermissionCallback;
import com.alibaba.gov.android.foundation.permission.PermissionHelper;
import com.alibaba.gov.android.foundation.utils.Picture2StringUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CtidRecognitionService implements ICtidRecognitionService {
    /**
     * Failure action stored when detection reports a missing camera permission.
     * notifyPermissionDenied clears it before running it, so one refusal reports at most once. A
     * later code 2 replaces it.
     */
    private Runnable onPermissionDenied;

    @Override
    public void verify(Activity activity, FaceRecognitionInitParam param, IFaceRecognitionCallback callback) {
        init(activity,param,callback);
    }

    /**
     * Has no effect here.
     */
    @Override
    public void stop() {

    }


    private void init(Activity activity, FaceRecognitionInitParam param, IFaceRecognitionCallback callback){
        // Without a registered HTTP service this returns quietly and the callback is never called.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if(httpService!=null){
            httpService.execute(new CtidRecognitionApi(param)).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {

                    Map<String, String> resultMap = new HashMap<>();
                    if(zwResponse!=null){
                        JSONObject resultObj = (JSONObject) JSONObject.parse(zwResponse.getResult().toString());
                        try{
                            // A response with success true carries data.ticketId and moves on to
                            // the liveness screen, sending no result map yet. A missing success
                            // field fails on unboxing, and the catch treats that like a failure.
                            boolean isSuccess = resultObj.getBoolean("success");
                            if(isSuccess){
                                JSONObject dataObj = resultObj.getJSONObject("data");
                                String ticketId = dataObj.getString("ticketId");
                                verifyInternal(activity,param,ticketId,callback);
                                return;
                            }
                        }catch(Exception e){
                            resultMap.clear();
                        }
                        // Every non-success path, including an exception in the block above,
                        // reports the server's errorDetail with resultCode -1.
                        resultMap.put("message",resultObj.getString("errorDetail"));
                        resultMap.put("resultCode","-1");
                    }
                    // A null response leaves resultMap empty, so the callback then receives an
                    // empty map.
                    if(callback!=null){
                        callback.onRecognitionResult(resultMap);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Errors from the token request stream report the generic failure code and
                    // message.
                    if (callback!=null){
                        Map<String,String> result = new HashMap<>();
                        result.put("message",VerifyResult.MESSAGE_FAILED);
                        result.put("resultCode",VerifyResult.FAILED_RESULT_CODE);
                        callback.onRecognitionResult(result);
                    }
                }
            });
        }
    }

    private void verifyInternal(Activity activity , FaceRecognitionInitParam param , String ticketId, IFaceRecognitionCallback callback) {
        // The listener is registered first so it is in place before the liveness screen starts and
        // reports its outcome.
        initListener(activity, param, ticketId ,callback);
        activity.startActivity(SilentLivenessActivity.intentFor(activity));
    }


    private void initListener(Activity activity, FaceRecognitionInitParam initParam, String ticketId, IFaceRecognitionCallback callback) {
        SilentLivenessActivity.setOnDetectOverListener(new IDetectOverListener() {
            @Override
            public void onDetectResult(int stateCode, Bitmap bm) {
                // -1: liveness passed, 2: camera permission missing, 0: canceled
                if (stateCode == -1) {
                    // The ticket from the first request ties this upload to the token exchange;
                    // the callback waits for the server's verdict.
                    notifyAutResult(initParam,ticketId, bm, callback);
                } else if(stateCode == 2){
                    // A granted permission restarts detection, and the same listener handles the
                    // next outcome; a refused one reports a failure.
                    onPermissionDenied = new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                Map<String, String> deniedMap = new HashMap<>();
                                deniedMap.put("resultCode", VerifyResult.FAILED_RESULT_CODE);
                                deniedMap.put("message", VerifyResult.MESSAGE_FAILED);
                                callback.onRecognitionResult(deniedMap);
                            }
                        }
                    };
                    // Permission granted restarts the liveness activity; denial runs the failure
                    // action stored just above.
                    requestPermission(activity);
                }else{
                    // Any other code starts as a failure and only code 0 becomes a cancel. For
                    // example, code 9 yields resultCode "-1" with the failure message, while code
                    // 0 yields "-2" with the cancel message.
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("resultCode", VerifyResult.FAILED_RESULT_CODE);
                    resultMap.put("message", VerifyResult.MESSAGE_FAILED);
                    if (stateCode == 0) {
                        resultMap.put("resultCode",VerifyResult.CANCELED_RESULT_CODE);
                        resultMap.put("message",VerifyResult.MESSAGE_CANCELED);
                    }
                    // Posting to the main looper delivers the result on the UI thread, whichever
                    // thread reported the detection.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(callback!=null){
                                callback.onRecognitionResult(resultMap);
                            }
                        }
                    });
                }
            }
        });
    }

    private void notifyAutResult(FaceRecognitionInitParam initParam, String ticketId, Bitmap resultBitmap, IFaceRecognitionCallback callback){
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if(httpService!=null){
            CtidNotifyAuthResultParam param = new CtidNotifyAuthResultParam();
            param.setToken(initParam.getToken());
            param.setIdCard(initParam.getIdCard());
            param.setIdName(initParam.getName());
            param.setTicketId(ticketId);
            // The bitmap is encoded to a string so it can travel as the picData field of the
            // request.
            param.setPicData(Picture2StringUtil.convertBitmap2String(resultBitmap));
            httpService.execute(new CtidNotifyAuthResultApi(param)).subscribe(new Consumer<ZWResponse<?>>() {
                @Override
                public void accept(ZWResponse<?> zwResponse) throws Exception {
                    HashMap<String, String> map = new HashMap<>();
                    // success stays false for a null response, so the map then holds only
                    // resultCode "-1".
                    boolean success = false;
                    if(zwResponse!=null){
                        JSONObject resultObj = JSONObject.parseObject(zwResponse.getResult().toString());
                        success = resultObj.getBoolean("success");
                        String message = resultObj.getString("errorDetail");
                        map.put("message",message);
                        // The ticketId is passed back so the caller can refer to this
                        // verification.
                        map.put("ticketId",ticketId);
                    }
                    // Example: a body with success true and errorDetail "x" gives resultCode
                    // "200", message "x" and the ticketId.
                    map.put("resultCode",success? VerifyResult.SUCCESS_RESULT_CODE : VerifyResult.FAILED_RESULT_CODE);
                    callback.onRecognitionResult(map);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Map<String, String> map = new HashMap<>();
                    // Request errors use a retry prompt rather than the shared failure message.
                    map.put("message","认证失败，请重试~");
                    map.put("resultCode",VerifyResult.FAILED_RESULT_CODE);
                    callback.onRecognitionResult(map);
                }
            });
        }
    }

    @Override
    public void verifyDirectly(Activity activity, ICtidRecognitionCallback callback) {
        // Needs no ticket or upload; every outcome, including the permission branch, is posted to
        // the main thread before the callback runs.
        SilentLivenessActivity.setOnDetectOverListener(new IDetectOverListener() {
            @Override
            public void onDetectResult(int resultCode, Bitmap resultBitmap) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // For code 2 this requests the camera permission and reruns detection
                        // once granted; a refusal calls onFail.
                        if (resultCode == 2) {
                            onPermissionDenied = new Runnable() {
                                @Override
                                public void run() {
                                    // The failure message is looked up for code 2, the code that
                                    // triggered the permission request.
                                    callback.onFail(SlientLivenessResults.getErrorMsg(resultCode));
                                }
                            };
                            requestPermission(activity);
                        } else {
                            // Only -1 means a pass and returns the bitmap; every other code calls
                            // onFail with the message for that code.
                            if (resultCode == -1) {
                                callback.onResult(resultBitmap);
                            } else {
                                callback.onFail(SlientLivenessResults.getErrorMsg(resultCode));
                            }
                        }
                    }
                });
            }
        });
        activity.startActivity(SilentLivenessActivity.intentFor(activity));
    }


    /**
     * Requests the camera permission. A grant restarts SilentLivenessActivity, and the listener
     * registered earlier is still set, so it handles the next outcome.
     */
    private void requestPermission(Activity activity) {
        PermissionHelper.with(activity).permission(new String[]{"android.permission.CAMERA"})
                .callback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        activity.startActivity(SilentLivenessActivity.intentFor(activity));
                    }

                    @Override
                    public void shouldShowRational(String permission) {
                        // Denial shows a toast and then reports the pending failure to the caller.
                        ToastUtil.showToast("请先打开相机权限");
                        notifyPermissionDenied();
                    }

                    @Override
                    public void onPermissionReject(String permission) {
                        // Same handling as shouldShowRational: toast, then report the pending
                        // failure.
                        ToastUtil.showToast("请先打开相机权限");
                        notifyPermissionDenied();
                    }
                }).request();
    }

    private void notifyPermissionDenied() {
        // The field is read and cleared before running, so if both denial callbacks fire the
        // failure is reported once.
        Runnable action = onPermissionDenied;
        onPermissionDenied = null;
        if (action != null) {
            action.run();
        }
    }


}
