/*
 * Headless fragment that runs the liveness check: startAuth opens SilentLivenessActivity, and
 * onActivityResult turns its result into a callback. On result code 6 it asks PoliceAuthPresenter
 * for a new license, then either reruns the check or reports failure. mDisposable ties that
 * request to the fragment's lifetime.
 */
package com.sensetime.liveness.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import com.alibaba.gov.android.face.service.ctid.SilentLivenessActivity
import com.alibaba.gov.android.face.service.ctid.SilentLivenessImageHolder
import com.alibaba.gov.android.face.service.ctid.SlientLivenessResults as SilentLivenessResults
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class PoliceAuthFragment : Fragment() {

    companion object {
        private const val REQUEST_CODE_AUTH = 123
    }

    /**
     * PoliceAuthManager sets this before each startAuth. When it is null, results are dropped
     * without notice.
     */
    var authCallback: PoliceAuthManager.Callback? = null

    private lateinit var mPresenter: PoliceAuthPresenter

    private var mDisposable: Disposable? = null

    /**
     * Set once the first refresh completes and never reset. Any later code-6 result from this
     * retained, reused instance goes straight to onFail.
     */
    private var mLicenseRefreshed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps the presenter, the pending request and the flag across
        // configuration changes.
        retainInstance = true
        mPresenter = PoliceAuthPresenter(context!!)
    }

    fun startAuth() {
        startActivityForResult(SilentLivenessActivity.intentFor(context), REQUEST_CODE_AUTH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_AUTH -> {
                if (resultCode == Activity.RESULT_OK) {
                    authCallback?.onResult(SilentLivenessImageHolder.getImageData())
                } else if (resultCode == 6
                        && !mLicenseRefreshed) {
                    handlePoliceLicenseOutOfDate()
                } else {
                    authCallback?.onFail(SilentLivenessResults.getErrorMsg(resultCode))
                }
            }
        }
    }

    private fun handlePoliceLicenseOutOfDate() {
        // Disposing first means only the newest refresh can call back.
        mDisposable?.dispose()
        mDisposable = mPresenter.handleLicenseOutOfDate()
                .subscribe(object : Action {
                    override fun run() {
                        mLicenseRefreshed = true
                        // licenseUpdated installs the download only when it differs from the
                        // current file. An identical file would fail the same way, so it is
                        // reported instead of retried.
                        if (mPresenter.licenseUpdated()) {
                            Log.i("_zj", "证书已更新, 再次尝试认证")
                            startAuth()
                        } else {
                            authCallback?.onFail("授权文件过期")
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable?) {
                        authCallback?.onFail(e?.message ?: "未知错误,请重试")
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }
}
