/*
 * Shows a confirmation screen for a scanned QR login. The code arrives as the "qrcode" extra, and
 * the login button sends it with the access token through QrLoginPresenter. If nobody is signed
 * in, the login screen opens and this one stays. A loading dialog covers the request. Success
 * closes the screen, and failure shows a toast. mQrCode is only set in getIntentData, so a click
 * before that throws.
 */
package com.ali.zw.biz.account.ui.personal.login

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.RelativeLayout
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.ui.BaseActivity
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.ModuleIntent
import com.eldero.android.zhejiang.activity.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class QrLoginActivity : BaseActivity() {

    private lateinit var btnLogin: Button
    private lateinit var btnCancel: Button
    private lateinit var rlBack: RelativeLayout

    private lateinit var mPresenter: QrLoginPresenter
    private lateinit var mQrCode: String
    private lateinit var mDialog: Dialog
    /**
     * Holds the running login request, so a repeat click or onDestroy can cancel it.
     */
    var mDisposable: Disposable? = null

    override fun initLayout(): Int {
        return R.layout.activity_qr_login
    }

    override fun initViews() {
        btnLogin = findViewById(R.id.btn_login)
        btnCancel = findViewById(R.id.btn_cancel)
        rlBack = findViewById(com.alibaba.gov.log.R.id.rl_back)
        mPresenter = QrLoginPresenter()
        mDialog = AppDialogs.loading(this)
    }

    override fun addListeners() {
        btnLogin.setOnClickListener {
            if (!AccountHelper.isLoggedIn()) {
                startActivity(ModuleIntent.Home.login())
            } else {
                mDialog.show()
                // Cancels an earlier request first, so a double tap cannot run two logins whose
                // callbacks both dismiss and finish.
                mDisposable?.dispose()
                mDisposable = mPresenter.login(mQrCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        mDialog.dismiss()
                        finish()
                    }, Consumer {
                        mDialog.dismiss()
                        this@QrLoginActivity.showToast(
                            AccountExceptionResolver.msgFor(it)
                        )
                    })
            }
        }

        btnCancel.setOnClickListener {
            finish()
        }

        rlBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a late result from dismissing the dialog or showing a toast after the activity is
        // gone.
        mDisposable?.dispose()
    }

    override fun getIntentData() {
        if (intent != null) {
            mQrCode = intent.getStringExtra("qrcode")
        }
    }

    companion object {
        fun intentFor(base: Context, qrCode: String): Intent {
            // The extra key must match the one read in getIntentData.
            return Intent(base, QrLoginActivity::class.java).putExtra("qrcode", qrCode)
        }
    }
}
