/*
 * Wraps an identity SDK's shared Pacaya singleton so callers get CTID data and QR code bitmaps as
 * RxJava Singles. initWithApplication sets up that singleton, and every other method reads its
 * provider from it. Each fetch wraps one synchronous provider call in Single.create on the IO
 * scheduler, so nothing runs until subscription and the call repeats for each subscriber. A result
 * with data becomes onSuccess. A result without data becomes an error, and the QR methods map a
 * fixed set of codes to InvalidCtidInfoException.
 */
package com.sensetime.liveness.ctid

import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.support.annotation.Px
import android.util.Log

import com.fenvilin.library.app.Pacaya
import cn.fenvilin.kx.util.QRImgUtils

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

private const val APP_ID = "YOUR_APP_ID"

private const val ORG_ID = "YOUR_ORG_ID"

private const val APP_KEY = "YOUR_APP_KEY"

private const val SECRET_KEY = "YOUR_SECRET_KEY"

object CtidHelper {

    /**
     * Sets the credentials and portrait orientation on the shared instance before calling init, so
     * those values are already in place when init(app) runs.
     */
    @JvmStatic
    fun initWithApplication(app: Application) {
        Pacaya.getInstant().apply {
            appId = APP_ID
            organizeId = ORG_ID
            appKey = APP_KEY
            appSecretKey = SECRET_KEY
            appScreenOrientationMoe = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }.init(app)
    }

    @JvmStatic
    fun fetchCtidInfo(context: Context, idNumber: String, userName: String, validStart: String, validEnd: String): Single<String> {
        // Emits the ctidInfo string from the downloaded result. A null provider, null data or null
        // ctidInfo each ends as an error carrying either the result message or a fixed text.
        return Single.create<String> {
                Pacaya.getInstant().provider(context)?.let { provider ->
                    provider.downloadCtidInfoV2(idNumber, userName, validStart, validEnd).let { result ->
                        result.data?.ctidInfo?.let { ctidInfo ->
                            it.onSuccess(ctidInfo)
                        } ?: run {
                            Log.e("CtidHelper", "错误码：${result.code}")
                            if (!it.isDisposed) it.onError(Throwable(result.msg))
                        }
                    }
                } ?: run {
                    if (!it.isDisposed) it.onError(Throwable("获取 provider 失败"))
                }

        }.subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun fetchCtidNumber(context: Context, ctidInfo: String): Single<CtidNumber> {
        return Single.create<CtidNumber> {
            // Only obtains the provider; this single never emits a value or an error.
            Pacaya.getInstant().provider(context)
        }.subscribeOn(Schedulers.io())
    }

    @JvmStatic
    fun fetchQrCode(context: Context, ctidInfo: String, needPwd: Boolean = false): Single<Pair<String, Bitmap>> {
        Log.d("CtidHelper", "ctidInfo: $ctidInfo")
        return Single.create<Pair<String, Bitmap>> {
            Pacaya.getInstant().provider(context)?.run {
                (if (needPwd) createAssignCodeWithCTID(ctidInfo) else createAuthAssignCodeWithCTID(ctidInfo)).let { result ->
                    if (result.data != null) {
                        it.onSuccess(result.netVoucherCode to imgStrToBitmap(result.data.imgStream, result.data.width))
                    } else {
                        when (result.code) {
                            // Codes reporting that the CTID info itself is invalid
                            101012008, 101012009, 101012010, 101012011, 101012012 -> {
                                if (!it.isDisposed) it.onError(InvalidCtidInfoException(result.msg))
                            }
                            else -> {
                                Log.e("CtidHelper", "错误码：${result.code}")
                                if (!it.isDisposed) it.onError(Throwable(result.msg))
                            }
                        }
                    }
                }
            } ?: run {
                // A missing provider gives a plain Throwable rather than InvalidCtidInfoException,
                // so callers can tell it apart from rejected CTID input.
                if (!it.isDisposed) it.onError(Throwable("系统错误"))
            }
        }.subscribeOn(Schedulers.io())
                .doOnSuccess { Log.i("CtidHelper", "获取二维码：$it") }
    }

    fun reacquireQrCode(context: Context, ctidInfo: String, code: String): Single<Bitmap> {
        return Single.create<Bitmap> {
            Pacaya.getInstant().provider(context)?.run {
                updateQRData(ctidInfo, code).let { result ->
                    if (result.data != null) {
                        it.onSuccess(imgStrToBitmap(result.data.imgStream, result.data.width))
                    } else {
                        when (result.code) {
                            // Codes reporting that the CTID info itself is invalid
                            101012008, 101012009, 101012010, 101012011, 101012012 -> {
                                if (!it.isDisposed) it.onError(InvalidCtidInfoException(result.msg))
                            }
                            else -> {
                                Log.e("CtidHelper", "错误码：${result.code}")
                                if (!it.isDisposed) it.onError(Throwable(result.msg))
                            }
                        }
                    }
                }
            } ?: run {
                if (!it.isDisposed) it.onError(Throwable("系统错误"))
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Passes width and a fixed 500f to QRImgUtils.createBitmap. Every caller here leaves logo
     * null.
     */
    private fun imgStrToBitmap(imgStr: String, @Px width: Int, logo: Bitmap? = null): Bitmap {
        return QRImgUtils.createBitmap(width, 500f, imgStr, logo)
    }

}
