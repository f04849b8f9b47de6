package com.midanor.zjzwfw.feature.card.idcard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.mpaas.MPaaSBaseActivity
import com.sensetime.liveness.auth.PoliceAuthManager
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

/**
 * The network ID card screen of the older card pages (MiniAppUtil opens it).
 *
 * Show: the card's info page, from which the user opens the Alipay, GuangRui or Shanghai code, or
 * upgrades the card with a face check and the card password.
 * Bind: the caller has already passed the account's auth and the bind check, and hands over the
 * card id and the masked name and number from that check. The user says whether the card was
 * opened at a trusted terminal, grants the authorisation, passes the face check, and the card is
 * bound: with the card password for a terminal-opened card, as an Alipay card otherwise. The info
 * page of the bound card follows.
 */
class NetIdCardActivity : MPaaSBaseActivity(), NetIdCardChooserFragment.Callback,
    NetIdCardAuthorizeFragment.Callback, NetIdCardPasswordFragment.Callback,
    NetIdCardInfoFragment.Callback, NetIdCardCodeFragment.Callback {

    private lateinit var cardSign: String
    private var cardId: String = ""
    private var maskedName: String = ""
    private var maskedNumber: String = ""

    /** The bind flow's answer: the card was opened at a trusted terminal (GuangRui). */
    private var preparedAtTerminal = false

    private val mPresenter = NetIdCardPresenter()
    private var mDisposable: Disposable? = null
    private var mPermissionDisposable: Disposable? = null
    private lateinit var tvTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_idcard)
        cardSign = intent.getStringExtra(EXTRA_CARD_SIGN) ?: ""
        cardId = intent.getStringExtra(EXTRA_CARD_ID) ?: ""
        maskedName = intent.getStringExtra(EXTRA_MASKED_NAME) ?: ""
        maskedNumber = intent.getStringExtra(EXTRA_MASKED_NUMBER) ?: ""
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = TITLE
        findViewById<TextView>(R.id.tv_back).setOnClickListener { onBackPressed() }
        // A restored activity keeps the fragment the manager restores.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(EXTRA_DO_BIND, false)) {
                navigateTo(NetIdCardChooserFragment.newInstance(), false)
            } else {
                navigateTo(NetIdCardInfoFragment.newInstance(cardSign), false)
            }
        }
    }

    override fun onPrepare(prepared: Boolean) {
        preparedAtTerminal = prepared
        navigateTo(NetIdCardAuthorizeFragment.newInstance(maskedName, maskedNumber), true)
    }

    override fun onGrantConfirm(grant: Boolean) {
        if (!grant) {
            finish()
            return
        }
        checkFace { faceImg ->
            if (preparedAtTerminal) {
                navigateTo(NetIdCardPasswordFragment.newInstance(cardSign, cardId, faceImg), true)
            } else {
                mDisposable?.dispose()
                mDisposable = mPresenter.bindAlipayNetIdCard(cardSign, cardId, faceImg)
                    .subscribe({ showBoundCard() }, { onError(it) })
            }
        }
    }

    override fun onPwdValidated() {
        showBoundCard()
    }

    override fun onUpgradeSuccess() {
        Tools.showToast("网证升级成功")
        showBoundCard()
    }

    override fun onGuangRuiCodeClick(maskedName: String, maskedNumber: String, startDate: String, endDate: String,
                                     password: String) {
        navigateTo(NetIdCardCodeFragment.instanceForGuangRui(maskedName, maskedNumber, startDate, endDate, password), true)
    }

    override fun onAlipayCodeClick(maskedName: String, maskedNumber: String, cardId: String) {
        navigateTo(NetIdCardCodeFragment.instanceForAlipay(maskedName, maskedNumber, cardSign, cardId), true)
    }

    override fun onShangHaiCodeClick(maskedName: String, maskedNumber: String, certifyType: String,
                                     certificateNumber: String) {
        navigateTo(NetIdCardCodeFragment.instanceForShanghai(maskedName, maskedNumber, certifyType, certificateNumber), true)
    }

    override fun doUpgrade(cardId: String, faceImgStr: String) {
        navigateTo(NetIdCardPasswordFragment.newInstance(cardSign, cardId, faceImgStr, true), true)
    }

    override fun onShowSupportedScope(isHighMode: Boolean) {
        startActivity(NetIdCardScopeActivity.intentFor(this, isHighMode))
    }

    /** The bound (or upgraded) card's info page becomes the root: Back leaves the screen. */
    private fun showBoundCard() {
        supportFragmentManager.popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        navigateTo(NetIdCardInfoFragment.newInstance(cardSign), false)
    }

    /** The liveness check needs the camera; its picture goes on as text. */
    private fun checkFace(onPassed: (String) -> Unit) {
        mPermissionDisposable?.dispose()
        mPermissionDisposable = RxPermissions(this).request(Manifest.permission.CAMERA)
            .subscribe({ granted ->
                if (granted) {
                    PoliceAuthManager.launch(this, object : PoliceAuthManager.Callback {
                        override fun onResult(pic: Bitmap) {
                            onPassed(PoliceAuthManager.convertPicToString(pic))
                        }

                        override fun onFail(reason: String) {
                            Tools.showToast(reason)
                        }
                    })
                } else {
                    Tools.showToast("人脸认证需要拍照权限，请设置后重试")
                }
            }, { Tools.showToast(ExceptionResolver.msgFor(it)) })
    }

    private fun onError(e: Throwable) {
        Tools.showToast(ExceptionResolver.msgFor(e))
        if (e is BadTokenException) {
            ExceptionResolver.resolveBadToken(this, e)
        }
    }

    private fun navigateTo(fragment: Fragment, addBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (addBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        mPermissionDisposable?.dispose()
    }

    companion object {
        private const val TITLE = "身份证网证"
        private const val EXTRA_DO_BIND = "doBind"
        private const val EXTRA_CARD_SIGN = "cardSign"
        private const val EXTRA_CARD_ID = "cardId"
        private const val EXTRA_MASKED_NAME = "maskedName"
        private const val EXTRA_MASKED_NUMBER = "maskedNumber"

        /** The card's info page. */
        @JvmStatic
        fun intentForShow(context: Context, cardSign: String): Intent =
            Intent(context, NetIdCardActivity::class.java).putExtra(EXTRA_CARD_SIGN, cardSign)

        /** The bind flow, after the caller's auth and bind check gave the card id and masked data. */
        @JvmStatic
        fun intentForBind(context: Context, cardSign: String, cardId: String, maskedName: String,
                          maskedNumber: String): Intent =
            Intent(context, NetIdCardActivity::class.java)
                .putExtra(EXTRA_DO_BIND, true)
                .putExtra(EXTRA_CARD_SIGN, cardSign)
                .putExtra(EXTRA_CARD_ID, cardId)
                .putExtra(EXTRA_MASKED_NAME, maskedName)
                .putExtra(EXTRA_MASKED_NUMBER, maskedNumber)
    }
}
