/*
 * Presenter that runs a chained ID-card download. First it sends an apply request in mode "0X13".
 * A non-200 reply ends the chain as an error. The apply reply's random number feeds
 * mCtidAuthService to build the card auth data. Name and ID number are then encrypted with
 * APP_SECRET_KEY, the download request is assembled and sent, and the outcome goes to the IViewSD
 * on the main thread.
 */
package cn.fenvilin.kx.ipresenter;

import android.app.Activity;

import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.Result;
import cn.fenvilin.kx.bean.SDApplyRequest;
import cn.fenvilin.kx.bean.SDApplyResult;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDDownloadRequest;
import cn.fenvilin.kx.bean.SDDownloadResult;
import cn.fenvilin.kx.global.SDGlobal;
import cn.fenvilin.kx.ipresenter.net.SDNetObserver;
import cn.fenvilin.kx.iview.IViewSD;
import cn.fenvilin.kx.util.SDDesUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NetCardPresenterSD extends SDAbsPresenterImp {
    public NetCardPresenterSD(Activity activity) {
        super(activity);
    }

    public void download(String name, String idCard,String picData, final IViewSD iView) {
        Disposable disposable = manager.copyDownloadApply(new SDApplyRequest(SDGlobal.APP_KEY, "0X13"))
                .flatMap( result ->{
                    // Turning a non-200 reply into Observable.error skips the map and download
                    // steps and sends the message to onFailed.
                    if (result.getCode() != 200) {
                        return  Observable.error(new IllegalArgumentException(result.getMessage()));
                    }

                    return Observable.just(result);
                })
                .map(result ->{
                    SDDownloadRequest request = new SDDownloadRequest();
                    IctidAuthService.IdCardData data = new IctidAuthService.IdCardData("", SDGlobal.ORGANIZE_ID, SDGlobal.APP_ID, 3);
                    SDApplyResult resultData = result.getData();
                    // The random number from this apply response feeds the auth-data call, which
                    // ties the auth data to this particular apply.
                    Result<String> authIDCardData = mCtidAuthService.getAuthIDCardData(resultData.getRandomNumber(), data);
                    // If the auth call returns a nonzero code, the chain fails with an error and
                    // the download call is not made.
                    if (authIDCardData.code == 0) {
                        request.appKey = SDGlobal.APP_KEY;
                        // An exception thrown by encryptCodecEncode inside map also ends the chain
                        // and reaches onFailed.
                        request.authName = SDDesUtil.encryptCodecEncode(name, SDGlobal.APP_SECRET_KEY);
                        request.authIdCard = SDDesUtil.encryptCodecEncode(idCard, SDGlobal.APP_SECRET_KEY);
                        // The serial number from the apply response links this download to that
                        // apply. The download mode repeats the apply's "0X13".
                        request.businessSerial = resultData.getBusinessSerialNumber();
                        request.downloadMode = "0X13";
                        request.idcardAuthData = authIDCardData.value;
                        request.picData = picData;
                    } else {
                        throw new IllegalArgumentException(authIDCardData.msg);
                    }
                    return request;
                })
                .flatMap(request -> manager.copyDownload(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SDNetObserver<SDBaseResult<SDDownloadResult>>(iView) {

                    @Override
                    public void onSuccess(SDBaseResult<SDDownloadResult> result) {
                        // Same rule as the SMS code flow: 200 and 500 go to onSuccess with the
                        // full result, and any other code goes to onError.
                        if (result.getCode() != 200 && result.getCode() != 500) {
                            iView.onError(result.getMessage());
                        } else {
                            iView.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // The parent observer's handling runs first. The view then gets the
                        // exception message, which can be null for exceptions created without one.
                        super.onFailed(e);
                        iView.onError(e.getMessage());
                    }
                });
        // The subscription is handed to addDisposed.
        addDisposed(disposable);
    }

    /**
     * Empty: download is the only entry point this presenter uses.
     */
    @Override
    public void get(Object request, IViewSD iView) {

    }
}
