/*
 * Routes a signed-in user into the social security card SDK or to the card detail screen. It
 * checks login and auth level, then decides from the passed ownership status or a fetched card
 * record whether to fetch a signature and launch the SDK. As the SDK callback, the activity
 * receives bind and unbind events and runs presenter requests for them; each new request replaces
 * the single shared disposable. A weak-referenced Handler closes the page once the user is back on
 * it and nothing is loading, opening card detail first after a successful bind for functionType 0.
 */
package com.midanor.hzzwfw.card

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.midanor.dzsbk.DzsbkHelper
import com.midanor.dzsbk.callback.DzsbkSdkCallback
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity
import com.midanor.zjzwfw.rxdatasource.repository.CardRepo
import com.eldero.android.zhejiang.activity.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

/**
 * 社保卡跳转中转页面
 */

class SocialCardBridgeActivity : Activity(), DzsbkSdkCallback {

    /**
     * Read from the URI query, default 0; 2 opens the SDK QR code page, and any non-zero value
     * sends even card owners through getSign.
     */
    private var functionType: Int = 0

    //判断是否绑定成功
    private var bindSuccess: Boolean = false

    /**
     * True only between onResume and onPause; the bind result handlers act immediately only while
     * the page is visible.
     */
    private var isResume: Boolean = false

    /**
     * Skips the first onResume, so only a later resume, such as returning from the SDK, schedules
     * the closing message.
     */
    private var isFirst = true

    /**
     * True while a bind or unbind request runs; the Handler ignores messages then and onBindCard
     * refuses to start another bind.
     */
    private var isLoading: Boolean = false

    //发送解绑接口的时候，用于解绑
    private var licenseId: String?=null

    /**
     * Taken from the "bgColor" query parameter and passed on to CardDetailActivity.
     */
    private var cardColor: String? = null

    /**
     * Holds one request at a time: every new request disposes the previous one first, and
     * onDestroy disposes the last.
     */
    private var mDisposable: Disposable? = null

    /**
     * -1 means unknown and makes checkCard fetch card info; 1 means the user already owns a card,
     * so onBindCard skips binding.
     */
    private var userOwnStatus: Int = -1

    private lateinit var clLoading: ConstraintLayout
    private lateinit var clDialog: ConstraintLayout
    private lateinit var tvDialogContent: TextView
    private lateinit var tvCancel: TextView

    /**
     * Holds the activity only weakly, so a delayed message cannot keep a finished activity alive.
     */
    private var mSocialHandler: SocialHandler = SocialHandler(this)

    private val presenter = CardPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_card_result)
        clLoading = findViewById(R.id.cl_loading)
        clDialog = findViewById(R.id.cl_dialog)
        tvDialogContent = findViewById(com.midanor.dtnews.R.id.tv_dialog_content)
        tvCancel = findViewById(com.midanor.dtnews.R.id.tv_dialog_cancel)
        //Loading动画
        val loadingImage = findViewById<ImageView>(R.id.loading_image)
        loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R
                .anim.progress_anim))

        // Login is checked before any parameter is read; a guest is sent to LoginActivity and this
        // page closes.
        if (!AccountHelper.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        //透传的参数和跳转方式
        val intent = intent
        intent?.let {
            val data: Uri? = it.data
            data?.let {
                userOwnStatus = data.getQueryParameter("userOwnStatus")?.toInt() ?: -1
                cardColor = data.getQueryParameter("bgColor")
                functionType = data.getQueryParameter("functionType")?.toInt() ?: 0
            }
            // licenseId comes from the extra, not from the URI query.
            licenseId = intent.getStringExtra("id")

            // Every branch ends in checkCard; the cases differ only in what they log.
            when(functionType) {
                1 -> checkCard()
                //打开二维码页面
                2 -> {
                    LogUtil.d("打开二维码页面")
                    checkCard()
                }
                //社保卡申领
                3 -> {
                    LogUtil.d("社保卡申领")
                    checkCard()
                }
                else -> checkCard()
            }
        } ?: checkCard()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("isFirst = $isFirst , isLoading = $isLoading")
        isResume = true
        // The closing message is delayed 500 ms; if a bind is still loading when it fires, the
        // Handler does nothing and the bind success path sends its own message.
        if (isFirst) isFirst = false
        else mSocialHandler.sendEmptyMessageDelayed(0, 500)
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    private fun checkCard() {
        if (AccountHelper.isLoggedIn()) {
            // Auth level "1" is blocked; dismissing the dialog finishes this page, including after
            // the confirm button opens AuthLevelActivity.
            if(AccountUtil.getAuthLevel() == "1"){ // 账号认证等级低不允许
                val dialog = AppDialogs.confirm(this,
                    "您的用户认证等级较低，暂无法使用该服务",
                    "请立即提升到高级等级",
                    null,
                    {
                        startActivity(AuthLevelActivity.intentFor(this,AccountUtil.getAuthLevel()))
                    })
                dialog.setOnDismissListener {
                    finish()
                }
                dialog.show()
            }else{
                // A status passed in the URI skips the network lookup.
                if(userOwnStatus != -1) dealCardBindLogic(userOwnStatus)
                else {
                    mDisposable?.dispose()
                    // The first destructured component of the fetched card info is used as the
                    // ownership status.
                    mDisposable = CardRepo.getInstance()
                        .getCardInfo("proSocialCard", AccountHelper.accessToken)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { (userOwn) ->
                                dealCardBindLogic(userOwn)
                            },
                            { throwable ->
                                Tools.showToast(throwable.message)
                                finish()
                            })
                }
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    private fun startSbkSdk(idCard: String?, name: String?, sign: String?) {
        when(functionType) {
            // Both SDK entries take this activity as the callback, so SDK results come back to the
            // overrides below.
            2 -> DzsbkHelper.startQrCodeActivity(this, idCard, name, sign, this)
            else -> DzsbkHelper.startSbkSdk(this, idCard, name, sign, this)
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    override fun onLoading() {
        LogUtil.d("onLoading")
    }

    //成功之后的返回结果(绑卡成功)
    override fun onBindCard(signNo: String) {
        LogUtil.d("startSbkSdk，用户是否有卡：${userOwnStatus == 1}")
        // Binds only for users without a card, and not while another request runs.
        if(userOwnStatus != 1 && !isLoading) {
            bindSocialCard(signNo)
        }
    }

    //解绑回调
    override fun onUnbindCard() {
        LogUtil.d("unbind")
        // Uses the licenseId from the intent extra; unbindCard fetches one when it is missing.
        unbindCard(licenseId)
    }

    override fun handleScene() {
        LogUtil.d("handleScene")
    }

    override fun onError(code: String?, e: Exception) {
        LogUtil.e("code = $code + e = ${e.message}")
        // Replaces the loading view with a dialog showing the exception message; cancel behaves
        // like back.
        clDialog.visibility = View.VISIBLE
        clLoading.visibility = View.GONE
        tvDialogContent.text = e.message
        tvCancel.setOnClickListener {
            onBackPressed()
        }
    }

    private fun bindSocialCard(signNo: String) {
        LogUtil.d("signNo = $signNo")
        isLoading = true
        mDisposable?.dispose()
        mDisposable = presenter.bindSocialCard(signNo)
                .subscribe({
                    LogUtil.d("绑定proSocialCard成功")
                    bindSuccess = true
                    isLoading = false
                    // While visible, the page closes at once through the Handler; otherwise the
                    // next onResume schedules the close.
                    if (isResume) mSocialHandler.sendEmptyMessage(0)
                }, {
                    LogUtil.e("绑定proSocialCard失败，失败详情：${it.message}")
                    if (!bindSuccess) bindSuccess = false
                    isLoading = false
                    // When hidden, the page stays open; the next onResume finishes it because
                    // isLoading is now false.
                    if (isResume) finish()
                })
    }

    private fun unbindCard(licenseId: String?) {
        isLoading = true
        // Clearing bindSuccess keeps the Handler from opening card detail after an unbind.
        bindSuccess = false
        // The SDK is closed before the unbind request is sent.
        DzsbkHelper.closeDzsbkSdk()
        when {
            licenseId.isNullOrEmpty() -> getLicenseId()
            else -> preformUnbindSocialCard(licenseId)
        }
    }

    private fun preformUnbindSocialCard(licenseId: String) {
        LogUtil.d("licenseId = $licenseId")
        mDisposable?.dispose()
        mDisposable = presenter.unbindSocialCard(licenseId)
                .subscribe({
                    isLoading = false
                    // The caller receives RESULT_OK only when the unbind succeeds; every failure
                    // path returns RESULT_CANCELED.
                    setResult(Activity.RESULT_OK)
                    finish()
                    LogUtil.d("解绑成功")
                }, {
                    isLoading = false
                    LogUtil.e("解绑失败：${it.message}")
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                })
    }

    private fun getLicenseId() {
        LogUtil.d("获取licenseId")
        mDisposable?.dispose()
        mDisposable = presenter.getCard("proSocialCard")
                .subscribe({
                    if (it.licenseId != null) {
                        preformUnbindSocialCard(it.licenseId!!)
                    } else {
                        // Without a licenseId the page closes without unbinding and without
                        // setting a result.
                        finish()
                    }
                }, {
                    isLoading = false
                    LogUtil.e(it.message ?: "")
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                })
    }

    //判断用户是否绑卡
    private fun dealCardBindLogic(userOwn: Int) {
        LogUtil.d("处理用户是否绑卡")
        // userOwn 0 leads to signing and the SDK; userOwn 1 with functionType 0 opens card detail;
        // functionType 2 always goes to the SDK.
        if (userOwn == 0 || functionType != 0) {
            getSign()
        } else {
            startActivity(CardDetailActivity.intentFor(this, "proSocialCard", cardColor))
            finish()
        }

    }

    private fun getSign() {
        mDisposable?.dispose()
        mDisposable = presenter.getCardSign("proSocialCard")
            .subscribe({
                // The fetched idCard, name and sign become the SDK launch credentials.
                startSbkSdk(it.idCard, it.name, it.sign)
            }, {
                // A failed sign request closes the page without any message.
                finish()
            })
    }

    private class SocialHandler(activity: SocialCardBridgeActivity) : Handler() {
        private val mActivityWeakReference: WeakReference<SocialCardBridgeActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mActivityWeakReference.get()
            // Acts only if the activity still exists and no request is running; otherwise the
            // message is dropped.
            if (activity?.isDestroyed == false && !activity.isLoading) {
                // Card detail opens only after a successful bind in the default function type; the
                // page closes in every case that passes the guard.
                if (activity.bindSuccess && activity.functionType == 0) {
                    activity.startActivity(CardDetailActivity.intentFor(activity, "proSocialCard", activity.cardColor))
                }
                LogUtil.d("handleMessage")
                activity.finish()
            }
        }
    }

    companion object {

        //启动SocialCardBridgeActivity
        fun newIntent(activity: Activity, type: Int, licenseId: String): Intent {
            val intent = Intent(activity, SocialCardBridgeActivity::class.java)
            intent.putExtra("functionType", type)
            intent.putExtra("id", licenseId)
            intent.data = Uri.parse("zwfw://card/socialCard").buildUpon()
                    .appendQueryParameter("functionType", type.toString())
                    .appendQueryParameter("id", licenseId)
                    .build()
            return intent
        }

    }
}
