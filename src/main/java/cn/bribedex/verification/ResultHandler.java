/*
 * A package-private ResultCallback that captures everything needed to handle one activity result:
 * the Result, an IctidAuthService.OnCallBack, the Activity, an Encrypter and the IdCardData. Its
 * onActivityResult is native and reaches these through the package-visible final fields, which
 * cannot change after construction.
 */
package cn.bribedex.verification;

import android.app.Activity;
import android.content.Intent;

import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.IdCardData;
import cn.galtatix.verification.lib_identify.third.Result;

import com.tfd.sdk.LF8bOvWP4;

final class ResultHandler implements AuthLauncher.ResultCallback {

    final Result result;
    final IctidAuthService.OnCallBack callback;
    final Activity activity;
    final Encrypter encrypter;
    final IdCardData idCardData;

    /**
     * Each argument is stored as given, with no null checks, so a null reaches the native handler
     * unchanged.
     */
    ResultHandler(Result result, IctidAuthService.OnCallBack callback, Activity activity, Encrypter encrypter, IdCardData idCardData) {
        this.result = result;
        this.callback = callback;
        this.activity = activity;
        this.encrypter = encrypter;
        this.idCardData = idCardData;
    }


    /**
     * 以下为native 方法
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);


    static {
        System.loadLibrary("jade2_LF8bOvWP4");
        LF8bOvWP4.interfaceV(228);
    }
}
