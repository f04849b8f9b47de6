/*
 * Sends an entry into the medical-card flow either straight to the card detail page or into the
 * social security card SDK, choosing by the function type and card-ownership flag read from the
 * launch URI. The activity registers itself as the SDK callback, so bind and unbind events come
 * back here and become server requests through CardPresenter. The results of those requests set
 * userOwnStatus, signNo and the bindSuccess, unbindSuccess and isLoading flags. isResume decides
 * whether a finished request closes the page at once or leaves that to ZheliyiHandler, which reads
 * the same flags to pick a result and finish.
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
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

/**
 * 浙里医入口的桥接页面：根据入口参数打开卡片详情页或电子社保卡SDK，并处理SDK的绑卡、解绑回调
 */
class ZheliyiBridgeActivity : Activity(), DzsbkSdkCallback {
    companion object {
        const val ARG_SIGN_NO = "signNo"

        /**
         *  @Param signNo 可传可不传
         */
        fun newIntent(activity: Activity, type: Int, licenseId: String, signNo: String? = null): Intent {
            // The function type and sign number go into both the extras and the data URI, and the
            // URI always carries userOwnStatus=1. onCreate reads functionType from the URI but
            // signNo only from the extra. For example, type 2 with license "L1" puts
            // functionType=2 and id=L1 into the query.
            val intent = Intent(activity, ZheliyiBridgeActivity::class.java)
            intent.putExtra("functionType", type)
            intent.putExtra("id", licenseId)
            intent.putExtra(ARG_SIGN_NO, signNo)
            val uri = Uri.parse("zwfw://card/medicalPayCard")
                    .buildUpon()
                    .appendQueryParameter("functionType", type.toString())
                    .appendQueryParameter("userOwnStatus", 1.toString())
                    .appendQueryParameter(ARG_SIGN_NO, signNo)
                    .appendQueryParameter("id", licenseId)
                    .build()
            intent.data = uri
            return intent
        }
    }

    /**
     * Every server call below goes through this presenter. Each subscription is kept in disposable
     * or signDisposable so that onDestroy can cancel it.
     */
    private val presenter = CardPresenter()
    /**
     * The handler is built while the activity is constructed, so its looper is the one on that
     * thread. It holds the activity only weakly.
     */
    private var zheliyiHandler = ZheliyiHandler(this)
    /**
     * Comes from the URI's bgColor and is passed on unchanged to every CardDetailActivity launch.
     */
    private var cardColor: String? = null
    /**
     * Read from the URI. 0 is the plain entry, which opens the detail page when a card is held,
     * while 1, 2 and 6 always go to the SDK.
     */
    private var functionType = 0
    /**
     * Null means the sign number is not yet known. getSignNo replaces it with the server value, or
     * with a single space when there is none, so startSdk calls back into itself at most once.
     */
    private var signNo: String? = null
    /**
     * Holds one request at a time: sign number lookup, license lookup, unbind or bind.
     */
    private var disposable: Disposable? = null
    private var signDisposable: Disposable? = null
    private lateinit var clLoading: ConstraintLayout
    private lateinit var clDialog: ConstraintLayout
    private lateinit var tvCancel: TextView
    private lateinit var tvDialogContent: TextView
    /**
     * The first onResume follows onCreate and is skipped, so only a return from another screen
     * schedules the handler.
     */
    private var isFirst = true
    /**
     * True between onResume and onPause. Request callbacks finish the page directly only while it
     * is true; otherwise they leave the decision to the handler.
     */
    private var isResume = false
    /**
     * While this is true, handler messages are ignored, so the pending request's own callback
     * decides how the page closes.
     */
    private var isLoading = false
    /**
     * The handler reads this to return RESULT_OK after an unbind that finished while the page was
     * hidden.
     */
    private var unbindSuccess = false
    /**
     * The handler reads this to open the detail page for functionType 0 after a bind that finished
     * while the page was hidden.
     */
    private var bindSuccess = false

    // 用户是否持有社保卡 -1 为默认值，0 为无卡，1 为有卡
    private var userOwnStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_card_result)
        clLoading = findViewById(R.id.cl_loading)
        clDialog = findViewById(R.id.cl_dialog)
        tvDialogContent = findViewById(com.midanor.dtnews.R.id.tv_dialog_content)
        tvCancel = findViewById(com.midanor.dtnews.R.id.tv_dialog_cancel)
        val loadingImage = findViewById<ImageView>(R.id.loading_image)
        loadingImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.progress_anim))
        // Returns before the SDK callback is registered, so a logged-out user only reaches the
        // login page.
        if (!AccountHelper.isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        //获取sdk回调信息
        DzsbkHelper.setMedicalSdkDzsbkCallBack(this)
        val intent = intent
        intent?.let {
            val uri = intent.data
            uri?.let {
                // Missing parameters fall back to -1 and 0. With no data URI at all, functionType
                // stays 0 and userOwnStatus stays -1, so checkCard shows the unknown-status toast
                // and finishes.
                userOwnStatus = uri.getQueryParameter("userOwnStatus")?.toInt() ?: -1
                cardColor = uri.getQueryParameter("bgColor")
                functionType = uri.getQueryParameter("functionType")?.toInt() ?: 0
            }
            // Types 1 and 2 force userOwnStatus to 1 and type 6 forces it to 0, ignoring the URI
            // flag. Because functionType is not 0 for these three, gotoDetailOrSdk always takes
            // the SDK branch.
            when (functionType) {
                1 -> {
                    userOwnStatus = 1
                    signNo = intent.getStringExtra(ARG_SIGN_NO)
                    gotoDetailOrSdk(userOwnStatus)
                }
                2 -> {
                    userOwnStatus = 1
                    signNo = intent.getStringExtra(ARG_SIGN_NO)
                    gotoDetailOrSdk(userOwnStatus)
                }
                6 -> {
                    userOwnStatus = 0
                    gotoDetailOrSdk(userOwnStatus)
                }
                else -> {
                    // Any other type, including 0, is decided by the URI's userOwnStatus.
                    checkCard()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        signDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        LogUtil.d("isFirst = $isFirst , isLoading = $isLoading")
        if (isFirst) {
            isFirst = false
        } else {
            // On a later resume, the delayed message lets the handler finish the page unless a
            // request is still marked loading. In that case the request's callback finishes it,
            // since isResume is now true.
            zheliyiHandler.sendEmptyMessageDelayed(0, 500)
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * A status of 0 reaches the SDK through gotoDetailOrSdk. A status of 1 opens the detail page
     * whatever functionType is.
     */
    private fun checkCard() {
        when (userOwnStatus) {
            0 -> {
                gotoDetailOrSdk(userOwnStatus)
            }
            1 -> {
                startActivity(CardDetailActivity.intentFor(this, "zheliyi", cardColor))
                finish()
            }
            else -> {
                Tools.showToast("未知的绑定状态")
                LogUtil.e("非法的浙里医入口")
                finish()
            }
        }
    }

    /**
     * @param idCard 身份证号
     * @param name 身份证姓名
     * @param sign 签名串
     */
    private fun startSdk(idCard: String, name: String, sign: String) {
        // Types 1 and 2 need a sign number first. When signNo is null, getSignNo fetches it and
        // calls back here, and the now non-null value launches the matching SDK page.
        when (functionType) {
            1 -> {
                if (null == signNo) {
                    getSignNo(idCard, name, sign)
                } else {
                    DzsbkHelper.startMoreSocialServiceActivity(this, idCard, name, signNo)
                }
            }

            2 -> {
                if (null == signNo) {
                    getSignNo(idCard, name, sign)
                } else {
                    DzsbkHelper.startMedicalPayActivity(this, idCard, name, signNo)
                }
            }

            6 -> {
                DzsbkHelper.startSbkSdk(this, idCard, name, sign, this)
            }

            else -> {
                DzsbkHelper.startSbkSdk(this, idCard, name, sign, this)
            }
        }
    }

    /**
     * Cancels whatever request disposable currently holds. A card without a sign number, or a
     * failed lookup, leaves a single space and marks the user as holding no card. For example,
     * functionType 2 with no bound card calls startMedicalPayActivity with " ".
     */
    private fun getSignNo(idCard: String, name: String, sign: String) {
        LogUtil.d("获取SignNo")
        disposable?.dispose()
        disposable = presenter.getCard("proSocialCard")
                .subscribe({
                    if (null == it.signNo) {
                        signNo = " "
                        LogUtil.e("用户未绑定社保卡")
                        userOwnStatus = 0
                    } else {
                        signNo = it.signNo
                        userOwnStatus = 1
                    }
                    startSdk(idCard, name, sign)
                }, {
                    signNo = " "
                    userOwnStatus = 0
                    startSdk(idCard, name, sign)
                    LogUtil.d(it.message.toString())
                })
    }

    override fun onLoading() {
        LogUtil.d("onLoading")
    }

    override fun onBindCard(signNo: String) {
        LogUtil.d("startSbkSdk，用户是否有卡：${userOwnStatus == 1}")
        // A user already recorded as holding a card is not bound again. Otherwise a non-empty
        // signNo binds the social card and an empty one binds the zheliyi card.
        if (userOwnStatus != 1) {
            performBindCard(signNo)
        }
    }

    override fun onUnbindCard() {
        unbindCard()
    }

    private fun unbindCard() {
        // Set before the request so that handler messages posted by a resume in the meantime are
        // ignored.
        isLoading = true
        getLicenseId()
        DzsbkHelper.closeDzsbkSdk()
    }

    private fun getLicenseId() {
        LogUtil.d("获取licenseId")
        disposable?.dispose()
        disposable = presenter.getCard("proSocialCard")
                .subscribe({
                    when {
                        it.licenseId != null -> performUnbindCard(it.licenseId!!)
                        else -> {
                            isLoading = false
                            //如果当前页面没有显示
                            if (!isResume) {
                                return@subscribe
                            } else {
                                finish()
                            }
                        }
                    }
                }, {
                    isLoading = false
                    LogUtil.e(it.message ?: "")
                    //如果当前页面没有显示
                    if (!isResume) {
                        return@subscribe
                    } else {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                })
    }

    private fun performUnbindCard(licenseId: String) {
        LogUtil.d("licenseId = $licenseId")
        disposable?.dispose()
        // Success clears bindSuccess so the handler cannot also open the detail page. If the page
        // is hidden, the handler later returns RESULT_OK because unbindSuccess is set; after a
        // failure it only finishes.
        disposable = presenter.unbindSocialCard(licenseId)
                .subscribe({
                    //解绑成功后，bindSuccess置为false，unbindSuccess置为true，userOwnStatus置为0，然后setResult
                    LogUtil.d("解绑成功")
                    isLoading = false
                    bindSuccess = false
                    unbindSuccess = true
                    userOwnStatus = 0
                    //如果当前页面没有显示
                    if (!isResume) {
                        return@subscribe
                    } else {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, {
                    LogUtil.e("解绑失败：${it.message}")
                    isLoading = false
                    unbindSuccess = false
                    //如果当前页面没有显示
                    if (!isResume) {
                        return@subscribe
                    } else {
                        finish()
                    }

                })
    }

    override fun handleScene() {
        LogUtil.d("handleScene")
    }

    override fun onError(code: String?, e: Exception?) {
        LogUtil.e("code = $code + e = ${e?.message}")
        // Only the plain entry without a known card recovers, by binding the zheliyi card and
        // opening the detail page on success. Every other case shows the error text in the dialog,
        // whose cancel button acts like back.
        if (userOwnStatus != 1 && functionType == 0) {
            performBindCard("", true)
        } else {
            clDialog.visibility = View.VISIBLE
            clLoading.visibility = View.GONE
            tvDialogContent.text = e?.message

            tvCancel.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * @Param signNo 编号
     * @Param needGotoDetail 是否需要跳转卡片详情页面
     */
    private fun performBindCard(signNo: String, needGotoDetail: Boolean = false) {
        LogUtil.d("signNo = $signNo")
        val completable: Completable
        //cardType是为了判断绑定的是其他社保卡还是浙里医的卡
        val cardType: String
        // An empty signNo picks the zheliyi bind, which changes no flags and opens the detail page
        // only when needGotoDetail is set. A non-empty one binds the social card and keeps
        // isLoading set until that request settles.
        if (signNo.isEmpty()) {
            //绑定浙里医
            completable = presenter.bindZheliyiCard()
            cardType = "zheliyi"
        } else {
            //绑定其他社保卡
            completable = presenter.bindSocialCard(signNo)
            isLoading = true
            cardType = "proSocialCard"
        }
        disposable = completable
                .subscribe({
                    if (cardType == "proSocialCard") {
                        userOwnStatus = 1
                        isLoading = false
                        bindSuccess = true
                        if (!isResume) {
                            // The message is sent with no delay and isLoading is already false, so
                            // the handler finishes the page even while it is hidden. Because
                            // bindSuccess is true, it opens the detail page first for functionType
                            // 0.
                            zheliyiHandler.sendEmptyMessage(0)
                        } else {
                            if (functionType == 0) {
                                startActivity(CardDetailActivity.intentFor(this, "zheliyi", cardColor))
                            } else {
                                setResult(Activity.RESULT_OK)
                            }
                            finish()
                        }
                    } else if (needGotoDetail) {
                        startActivity(CardDetailActivity.intentFor(this, "zheliyi", cardColor))
                    }
                    LogUtil.d("绑定${cardType}成功")
                }, {
                    // Only a failed social card bind closes the page; a failed zheliyi bind is
                    // just logged.
                    if (cardType == "proSocialCard") {
                        bindSuccess = false
                        isLoading = false
                        if (!isResume) {
                            zheliyiHandler.sendEmptyMessage(0)
                        } else {
                            finish()
                        }
                    }
                    LogUtil.e("绑定${cardType}失败，失败详情：${it.message}")
                })
    }


    /**
     * 判断用户是否有卡
     * @param userOwn 是否持有卡片的标志位
     */
    private fun gotoDetailOrSdk(userOwn: Int) {
        // For example, userOwn 1 with functionType 0 opens the detail page, while userOwn 1 with
        // functionType 2, or userOwn 0 with any type, goes to the SDK.
        if (userOwn != 0 && functionType == 0) {
            LogUtil.d("打开详情页")
            startActivity(CardDetailActivity.intentFor(this, "zheliyi", cardColor))
            finish()
        } else {
            LogUtil.d("打开SDK")
            gotoSdk()
            // The zheliyi bind runs alongside the sign request, with no detail navigation; each
            // is held in its own field.
            performBindCard("")
        }
    }

    private fun gotoSdk() {
        signDisposable?.dispose()
        // The ID number, name and signature from this request feed startSdk. If the request fails,
        // the page finishes.
        signDisposable = presenter.getCardSign("proSocialCard")
                .subscribe({
                    startSdk(it.idCard, it.name, it.sign)
                }, {
                    LogUtil.d("获取sign失败")
                    finish()
                })
    }

    /**
     * Holds the activity weakly so that a delayed message does not keep a closed page in memory.
     */
    private class ZheliyiHandler(activity: ZheliyiBridgeActivity) : Handler() {
        private val mActivityWeakReference: WeakReference<ZheliyiBridgeActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LogUtil.d("handleMessage")
            val activity = mActivityWeakReference.get()

            activity?.let {
                // Skips destroyed pages and pages still waiting on a request. Otherwise,
                // bindSuccess with functionType 0 opens the detail page, else a successful unbind
                // sets RESULT_OK, and the page then finishes in every case.
                if (!it.isDestroyed && !it.isLoading) {
                    if (it.bindSuccess && it.functionType == 0) {
                        it.startActivity(CardDetailActivity.intentFor(it, "zheliyi", it.cardColor))
                    } else if (it.unbindSuccess) {
                        it.setResult(Activity.RESULT_OK)
                    }
                    it.finish()
                }
            }
        }
    }
}
