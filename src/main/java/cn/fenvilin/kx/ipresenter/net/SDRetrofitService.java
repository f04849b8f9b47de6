/*
 * Declares the HTTP endpoints as Retrofit methods, with all paths relative to the base URL set in
 * SDRetrofitHelper. Request beans go out as JSON bodies through SDGsonConverterFactory, and every
 * method returns an Observable that performs the call on subscription. The qrcode endpoints carry
 * the request header urlName: qrCode, which the kx-api and customer endpoints do not; each request
 * also passes through the SDBaseUrlInterceptor added to the client.
 */
package cn.fenvilin.kx.ipresenter.net;

import cn.fenvilin.kx.bean.SDApplyRequest;
import cn.fenvilin.kx.bean.SDApplyResult;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDDownloadRequest;
import cn.fenvilin.kx.bean.SDDownloadResult;
import cn.fenvilin.kx.bean.SDLQRApply;
import cn.fenvilin.kx.bean.SDNoticeRequest;
import cn.fenvilin.kx.bean.SDQRApplyData;
import cn.fenvilin.kx.bean.SDQRResultData;
import cn.fenvilin.kx.bean.SDQrCodeAuthMode;
import cn.fenvilin.kx.bean.SDResult;
import cn.fenvilin.kx.bean.SDSweepCodeNotice;
import cn.fenvilin.kx.bean.SDSweepCodeRequest;
import cn.fenvilin.kx.bean.SDValideCodeR;
import cn.fenvilin.kx.bean.SDValideCodeRes;
import cn.fenvilin.kx.bean.SDVerifyCodeFRequest;
import cn.fenvilin.kx.bean.SDVerifyCodeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SDRetrofitService {

    @Headers("urlName:qrCode")
    @POST("qrcode/v1.2/authNotice")
    Observable<SDBaseResult> authNotice(@Body SDNoticeRequest request);

    @Headers("urlName:qrCode")
    @POST("qrcode/v1.2/getSweepCodeNoticeFlag")
    Observable<SDSweepCodeNotice> getSweepCodeNoticeFlag(@Body SDSweepCodeRequest request);

    /**
     * 拷贝下载申请接口
     * POST
     */
    @POST("kx-api/v1.1/copyDownloadApply")
    Observable<SDBaseResult<SDApplyResult>> copyDownloadApply(@Body SDApplyRequest request);

    @POST("kx-api/v1.1/copyDownload")
    Observable<SDBaseResult<SDDownloadResult>> copyDownload(@Body SDDownloadRequest request);


    @POST("kx-api/v1.0/verifyCode/create")
    Observable<SDBaseResult<SDApplyResult>> verifyCodeCreate(@Body SDVerifyCodeRequest request);

    @POST("kx-api/v1.0/verifyCode/fetch")
    Observable<SDBaseResult<SDDownloadResult>> verifyCodeFetch(@Body SDVerifyCodeFRequest request);

    /**
     * The only GET here; the key is sent as the appKey query parameter, which Retrofit omits when
     * the value is null.
     */
    @GET("customer/getQrCodeAuthMode")
    Observable<SDQrCodeAuthMode> requestNetCardState(@Query("appKey") String key);

    @Headers("urlName:qrCode")
    @POST("qrcode/v1.1/createCodeApply")
    Observable<SDQRApplyData> requestQRApply(@Body SDLQRApply apply);

    @Headers("urlName:qrCode")
    @POST("qrcode/v1.1/createCodeRequest")
    Observable<SDQRResultData> requestQRResult(@Body SDResult result);

    @Headers("urlName:qrCode")
    @POST("qrcode/v1.2/validateCode")
    Observable<SDBaseResult<SDValideCodeRes>> validateCode(@Body SDValideCodeR data);
}
