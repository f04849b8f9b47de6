/*
 * Uploads the local log file in two steps and reports the outcome with toasts. It first posts the
 * file through the HTTP service using UploadFileApi and takes the address in the response's data
 * field. It then sends that address over the insertLog RPC, together with the app id, device id,
 * time and, when known, the user id. The chain switches to the io scheduler before the blocking
 * RPC and back to the main thread before showing toasts. The local file is deleted only after the
 * RPC reports success.
 */
package com.alibaba.gov.log.upload.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.upload.api.UploadFileApi;
import com.alibaba.gov.log.upload.api.UploadLog2Server;
import com.alibaba.gov.log.upload.bean.LogRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UploadFileService implements IUploadLogService {

    /**
     * Private constructor with a holder class: the instance is created on the first getInstance
     * call, and JVM class initialization makes that creation happen once.
     */
    private UploadFileService() {
    }

    private static class UploadFileServiceHolder {
        private final static UploadFileService sInstance = new UploadFileService();
    }

    @Override
    public void uploadLog() {
        IZWLogUtil izwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        String filePath = izwLogUtil.getLogFilePath();
        File file = new File(filePath);
        // Stops before any network work when there is nothing to upload.
        if (!file.exists()) {
            ToastUtil.showToast("未检测到日志文件");
            return;
        }
        IZWHttpService zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        zwHttpService
                .execute(new UploadFileApi())
                .observeOn(Schedulers.io())
                .flatMap(new Function<ZWResponse<?>, ObservableSource<ConfigResult>>() {
                    @Override
                    public ObservableSource<ConfigResult> apply(ZWResponse<?> response) throws Exception {
                        // The response result is turned into text and parsed as JSON. Its data
                        // field is used as the stored file's address, and a missing field leaves
                        // the address null.
                        String url = JSON.parseObject(response.getResult().toString()).getString("data");

                        LogRequest logRequest = new LogRequest();
                        logRequest.setAppId(AppConfig.getString("appId"));
                        logRequest.setDeviceId(DeviceInfoUtil.getDeviceId());
                        logRequest.setLogContentUrls(url);
                        logRequest.setTime(System.currentTimeMillis());
                        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                        // The user id is set only when a user manager is registered and has user
                        // info; otherwise the request carries no user id.
                        if (userManagerService != null && userManagerService.getUserInfo() != null) {
                            logRequest.setUserId(userManagerService.getUserInfo().getUserId());
                        }
                        ZWRpcService zwRpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                        UploadLog2Server uploadLog2Server = zwRpcService.getRpcProxy(UploadLog2Server.class);
                        ConfigResult result = uploadLog2Server.insertLog(logRequest);
                        // RxJava 2 rejects null items, so a null RPC result is replaced with an
                        // empty ConfigResult.
                        return Observable.just(result == null ? new ConfigResult() : result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ConfigResult>() {
                            @Override
                            public void accept(ConfigResult result) throws Exception {
                                // Deletion waits for the RPC's success flag, so after a failed
                                // record the file stays in place for another try.
                                if (result.isSuccess()) {
                                    IZWLogUtil izwLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
                                    String filePath = izwLogUtil.getLogFilePath();
                                    File file = new File(filePath);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    ToastUtil.showToast("日志上传成功");
                                } else {
                                    ToastUtil.showToast("日志上传失败");
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures from either the HTTP upload or the RPC step, including
                                // JSON parsing errors, end here and show a toast with the error's
                                // message.
                                ToastUtil.showToast("日志上传失败： "+throwable.getLocalizedMessage());
                            }
                        });

    }

    public static UploadFileService getInstance() {
        return UploadFileServiceHolder.sInstance;
    }

}
