/*
 * Presenter for the two-step SMS code flow: one call requests a code, the other submits it with a
 * photo. Each builds a request from SDGlobal settings, encrypts the phone number and the code with
 * APP_SECRET_KEY, runs the network call off the main thread and reports back to the IViewSD on the
 * main thread. Subscriptions are handed to addDisposed, inherited from SDAbsPresenterImp along
 * with manager.
 */
package cn.fenvilin.kx.ipresenter;

import android.app.Activity;

import cn.fenvilin.kx.bean.SDApplyResult;
import cn.fenvilin.kx.bean.SDBaseResult;
import cn.fenvilin.kx.bean.SDDownloadResult;
import cn.fenvilin.kx.bean.SDVerifyCodeFRequest;
import cn.fenvilin.kx.bean.SDVerifyCodeRequest;
import cn.fenvilin.kx.global.SDGlobal;
import cn.fenvilin.kx.ipresenter.net.SDNetObserver;
import cn.fenvilin.kx.iview.IViewSD;
import cn.fenvilin.kx.util.SDDesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class CodePresenterSD extends SDAbsPresenterImp {
    public CodePresenterSD(WeakReference<Activity> activity) {
        // The parent receives whatever the weak reference still holds, which is null if the
        // Activity has already been collected.
        super(activity.get());
    }

    /**
     * 申请动态验证码
     */
    public void verifyCodeCreate(String phone, String businessSerialNumber,final IViewSD iView) {
        SDVerifyCodeRequest codeRequest = new SDVerifyCodeRequest();
        codeRequest.appKey = SDGlobal.APP_KEY;
        codeRequest.businessSerialNumber = businessSerialNumber;
        try {
            codeRequest.phone = SDDesUtil.encryptCodecEncode(phone, SDGlobal.APP_SECRET_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // so the view callbacks can touch the UI.
        Disposable disposable = manager.verifyCodeCreate(codeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SDNetObserver<SDBaseResult<SDApplyResult>>(iView) {
                    @Override
                    public void onSuccess(SDBaseResult<SDApplyResult> baseResult) {
                        // Only code 200 counts as success here, and the view receives just the
                        // data payload. Any other code passes the server message to onError.
                        if (baseResult.getCode() == 200) {
                            iView.onSuccess(baseResult.getData());
                        } else {
                            iView.onError(baseResult.getMessage());
                        }
                    }

                });
        // The subscription is handed to addDisposed.
        addDisposed(disposable);
    }

    /**
     * 提交动态验证码
     */
    public void verifyCodeFetch(String phone, String vcode,String businessSerialNumber,String photoData, final IViewSD iView) {
        SDVerifyCodeFRequest codeRequest = new SDVerifyCodeFRequest();
        codeRequest.appKey = SDGlobal.APP_KEY;
        codeRequest.businessSerialNumber = businessSerialNumber;
        try {
            codeRequest.phone = SDDesUtil.encryptCodecEncode(phone, SDGlobal.APP_SECRET_KEY);
            codeRequest.vcode = SDDesUtil.encryptCodecEncode(vcode, SDGlobal.APP_SECRET_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        codeRequest.photoData = photoData;
        Disposable disposable = manager.verifyCodeFetch(codeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SDNetObserver<SDBaseResult<SDDownloadResult>>(iView) {
                    @Override
                    public void onSuccess(SDBaseResult<SDDownloadResult> baseResult) {
                        // Codes 200 and 500 both reach onSuccess with the whole result rather than
                        // its data, so the view has to check the code itself. Every other code
                        // goes to onError with the server message.
                        if (baseResult.getCode() != 200 && baseResult.getCode() != 500) {
                            iView.onError(baseResult.getMessage());
                        } else {
                            iView.onSuccess(baseResult);
                        }
                    }

                });
        addDisposed(disposable);
    }

    /**
     * Empty: this presenter issues its requests only through the two methods above.
     */
    @Override
    public void get(Object request, IViewSD iView) {

    }
}
