package com.fenvilin.library.provider.net.api;

import com.fenvilin.library.provider.net.entity.QRApplyData;
import com.fenvilin.library.provider.net.entity.QRDownLoadApply;
import com.fenvilin.library.provider.net.entity.QRResultData;
import com.fenvilin.library.provider.net.entity.QrCardCtidData;
import com.fenvilin.library.provider.net.entity.ResultQRStatu;
import com.fenvilin.library.provider.net.entity.SaveBaseInfo;
import com.fenvilin.library.provider.net.entity.ValidateQRResultData;
import com.fenvilin.library.provider.net.entity.local.LQRApply;
import com.fenvilin.library.provider.net.entity.local.LQRCardCtidData;
import com.fenvilin.library.provider.net.entity.local.LQRResult;
import com.fenvilin.library.provider.net.entity.local.LQRdownLoadDataApply;
import com.fenvilin.library.provider.net.entity.local.LSaveBaseInfo;
import com.fenvilin.library.provider.net.entity.local.LUpdateQrData;
import com.fenvilin.library.provider.net.entity.local.LValidateQRApply;
import com.fenvilin.library.provider.net.entity.local.LVerificateQRResult;
import com.fenvilin.library.provider.net.response.BaseHttpResponse;
import com.fenvilin.library.provider.net.response.CodePassStateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Describe:Query Codes API 项目信息查询码API
 * 认证申请接口
 */

public interface QRApi {

    /**
     * 创建认证申请
     */
    @POST("qrcode/v1.1/createCodeApply")
    Observable<QRApplyData> createCodeApply(@Body LQRApply ceatData);

    /**
     * 验证审批状态接口
     */
    @POST("qrcode/v1.1/getCodePassState")
    Observable<CodePassStateResponse> getCodePassState(@Body ResultQRStatu verData);


    /**
     * 创建请求接口
     */
    @POST("qrcode/v1.1/createCodeRequest")
    Observable<QRResultData> createCodeRequest(@Body LQRResult creRequest);

    /**
     * 验证申请接口
     */
    @POST("qrcode/v1.1/validateCodeApply")
    Observable<QRApplyData> validateCodeApply(@Body LValidateQRApply validateApply);

    /**
     * 验证请求接口
     */
    @POST("qrcode/v1.1/validateCodeRequest")
    Observable<ValidateQRResultData> validateCodeRequest(@Body LVerificateQRResult validateRequest);

    /**
     * 下载文件认证申请接口
     */
    @Headers({ApiConfig.DOWNLOAD_URL_HEADER_TRUE})
    @POST("kx-api/v1.1/copyDownloadApply")
    Observable<QRDownLoadApply> copyDownloadApply(@Body LQRdownLoadDataApply queryCodesApplyData);

    /**
     * 下载文件接口
     */
    @Headers({ApiConfig.DOWNLOAD_URL_HEADER_TRUE})
    @POST("kx-api/v1.1/copyDownload")
    Observable<QrCardCtidData> copyDownload(@Body LQRCardCtidData queryCodesdata);

    /**
     * 下载文件接口
     */
    @Headers({ApiConfig.DOWNLOAD_URL_HEADER_TRUE})
    @POST("kx-api/v1.2/copyDownload")
    Observable<QrCardCtidData> copyDownloadV12(@Body LQRCardCtidData queryCodesdata);

    /**
     * 新网卡-码图像上传接口
     */
    @Headers({ApiConfig.SAVE_BASE_INFO_HEADER_TRUE})
    @POST("qrCode/v1.0/saveBaseInfo")
    Observable<SaveBaseInfo> saveBaseInfo(@Body LSaveBaseInfo imgersponse);

    /**
     * 更新数据
     */
    @POST("qrCode/v1.0/updateNetCardQRCode")
    Observable<BaseHttpResponse> updateNetCardQRCode(@Body LUpdateQrData codeData);


}
