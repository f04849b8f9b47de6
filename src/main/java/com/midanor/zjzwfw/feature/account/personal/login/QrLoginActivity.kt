/*
 * Screen for QR-code login that implements QrLoginPresenter.QrLoginView. Every lifecycle override
 * (layout id, views, listeners, intent data, destroy) is native, as is the static intentFor
 * factory, which takes a Context and a QR code string.
 */
package com.midanor.zjzwfw.feature.account.personal.login

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.RelativeLayout

import com.midanor.zhengwuwang.base.BaseActivity
import com.j2c.enhance.SoLoad371662184

/**
 * 二维码登录
 */
class QrLoginActivity : BaseActivity(), QrLoginPresenter.QrLoginView {

    companion object {
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", QrLoginActivity::class.java)
        }

        /**
         * Declared on the companion, so callers can build the launch Intent without an activity
         * instance.
         */
        external fun intentFor(base: Context, qrCode: String): Intent
    }

    private lateinit var btnLogin: Button

    private lateinit var btnCancel: Button

    private lateinit var rlBack: RelativeLayout

    /**
     * Nullable and starts as null, so any code that reads it must handle null.
     */
    private var mQrCode: String? = null

    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: QrLoginPresenter

    external override fun getIntentData()

    override external fun initLayout(): Int

    external override fun initViews()

    override external fun onLoginSuccess()

    external override fun addListeners()

    external override fun onDestroy()

}
