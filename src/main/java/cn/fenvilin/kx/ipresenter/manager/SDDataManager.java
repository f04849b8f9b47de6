/*
 * Thin facade over the Retrofit API: every method passes its request bean straight to the
 * same-named method of one SDRetrofitService and returns that Observable untouched. The service is
 * obtained once, in the constructor, from the SDRetrofitHelper singleton, so all managers share
 * one Retrofit setup. No request is sent, and no threading or error handling is applied, until a
 * caller subscribes to the returned Observable.
 */
package cn.fenvilin.kx.ipresenter.manager;

import android.content.Context;

import cn.fenvilin.kx.bean.SDApplyRequest;
import cn.fenvilin.kx.bean.SDApplyResult;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDDownloadRequest;
import cn.fenvilin.kx.bean.SDDownloadResult;
import cn.fenvilin.kx.bean.SDLQRApply;
import cn.fenvilin.kx.bean.SDNoticeRequest;
import cn.fenvilin.kx.bean.SDQRApplyData;
import cn.fenvilin.kx.bean.SDQRResultData;
import cn.fenvilin.kx.bean.SDResult;
import cn.fenvilin.kx.bean.SDSweepCodeNotice;
import cn.fenvilin.kx.bean.SDSweepCodeRequest;
import cn.fenvilin.kx.bean.SDValideCodeR;
import cn.fenvilin.kx.bean.SDValideCodeRes;
import cn.fenvilin.kx.bean.SDVerifyCodeFRequest;
import cn.fenvilin.kx.bean.SDVerifyCodeRequest;
import cn.fenvilin.kx.ipresenter.net.SDRetrofitHelper;
import cn.fenvilin.kx.ipresenter.net.SDRetrofitService;

import io.reactivex.Observable;

public class SDDataManager {
    private SDRetrofitService mRetrofitService;

    public SDDataManager(Context context) {
        // The helper is built only on the first getInstance call, so a context passed by a later
        // manager is ignored; getServer still hands this manager its own service proxy from the
        // shared Retrofit.
        mRetrofitService = SDRetrofitHelper.getInstance(context).getServer();
    }

    public Observable<SDBaseResult> authNotice(SDNoticeRequest request) {
        return mRetrofitService.authNotice(request);
    }

    public Observable<SDSweepCodeNotice> getSweepCodeNoticeFlag(SDSweepCodeRequest request) {
        return mRetrofitService.getSweepCodeNoticeFlag(request);
    }

    /**
     * 拷贝下载申请接口
     * POST
     */

    public Observable<SDBaseResult<SDApplyResult>> copyDownloadApply(SDApplyRequest request) {
        // The result is wrapped in SDBaseResult with SDApplyResult as data, the same shape that
        // verifyCodeCreate returns.
        return mRetrofitService.copyDownloadApply(request);
    }

    public Observable<SDBaseResult<SDDownloadResult>> copyDownload(SDDownloadRequest request) {
        return mRetrofitService.copyDownload(request);
    }

    public Observable<SDBaseResult<SDApplyResult>> verifyCodeCreate(SDVerifyCodeRequest request) {
        return mRetrofitService.verifyCodeCreate(request);
    }


    public Observable<SDBaseResult<SDDownloadResult>> verifyCodeFetch(SDVerifyCodeFRequest request) {
        return mRetrofitService.verifyCodeFetch(request);
    }

    public Observable<SDQRApplyData> requestQRApply(SDLQRApply data) {
        return mRetrofitService.requestQRApply(data);
    }

    public Observable<SDQRResultData> requestQRResult(SDResult data) {
        return mRetrofitService.requestQRResult(data);
    }

    public Observable<SDBaseResult<SDValideCodeRes>> validateCode(SDValideCodeR data) {
        return mRetrofitService.validateCode(data);
    }
}
