/*
 * Entry point for face verification. launch with an activity adds or reuses a tagged
 * PoliceAuthFragment, hands it the callback and starts the check. launch with a fragment instead
 * delegates to the CTID recognition service from ServiceManager. convertPicToString shrinks a
 * bitmap and Base64-encodes it.
 */
package com.sensetime.liveness.auth

import android.content.Context
import android.graphics.Bitmap
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.util.Base64
import android.util.Log
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionCallback
import com.alibaba.gov.android.api.face.recognition.ctid.ICtidRecognitionService
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import java.io.ByteArrayOutputStream
import kotlin.jvm.JvmStatic

object PoliceAuthManager {

    const val TAG = "PoliceAuthManager"

    /**
     * Holds the fragment only from initFragment until startAuth returns. It is then cleared, so
     * this singleton keeps no reference to it.
     */
    private var mFragment: PoliceAuthFragment? = null

    @JvmStatic
    fun encrypt(context: Context, source: String): String {
        return NetVoucherPwdUtil.encrypt(context, source)
    }

    @JvmStatic
    fun launch(activity: FragmentActivity, callback: Callback) {
        startAuth(activity.supportFragmentManager, callback)
    }

    @JvmStatic
    fun launch(fragment: Fragment, callback: Callback) {
        // The cast throws if the service bus returns null or another type for this name.
        val ctidService = ServiceManager.getInstance().getService(ICtidRecognitionService::class.java.name) as ICtidRecognitionService
        ctidService.verifyDirectly(fragment.activity, object : ICtidRecognitionCallback{
            override fun onFail(reason: String?) {
                callback.onFail(reason ?: "认证失败")
            }

            override fun onResult(picData: Bitmap?) {
                // A null bitmap triggers neither onResult nor onFail, so the caller gets no reply.
                picData?.run {
                    callback.onResult(this)
                }
            }
        })
    }

    private fun startAuth(manager: FragmentManager, callback: Callback) {
        initFragment(manager, callback)
        mFragment?.startAuth()
        mFragment = null
    }

    private fun initFragment(manager: FragmentManager, callback: Callback) {
        var fragment = manager.findFragmentByTag(TAG)
        if (fragment == null) {
            fragment = PoliceAuthFragment().also {
                mFragment = it
            }
            // commitNow attaches the fragment synchronously, because startActivityForResult throws
            // on a fragment that is not yet attached.
            manager.beginTransaction().add(fragment, TAG).commitNow()
        } else {
            mFragment = manager.findFragmentByTag(TAG) as PoliceAuthFragment
        }
        // Replacing the callback on a reused fragment routes any result still pending to the
        // latest caller.
        mFragment!!.authCallback = callback

    }

    interface Callback {

        fun onResult(pic: Bitmap)

        fun onFail(reason: String)
    }

    @JvmStatic
    fun convertPicToString(bitmap: Bitmap): String {
        var compressQuality = 100
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
        // The integer KB test loops while the JPEG is 26 KB or more. The first pass recompresses
        // at 100 again, then quality drops by 10 down to 50 and the loop stops even if the image
        // is still too large. Example: 40 KB at 100, 31 KB at 90, 20 KB at 80, then exit.
        while (outputStream.toByteArray().size / 1024 > 25) {
            Log.d("_zj", "压缩前的大小：" + outputStream.toByteArray().size / 1024)
            // 清空输出流
            outputStream.reset()
            // 按当前质量重新压缩到输出流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream)
            Log.d("_zj", "按" + compressQuality + "压缩后的大小：" + outputStream.toByteArray().size / 1024)
            if (compressQuality > 50) compressQuality -= 10 else break
        }
        outputStream.flush()
        outputStream.close()
        // NO_WRAP keeps the Base64 text on one line.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }
}
