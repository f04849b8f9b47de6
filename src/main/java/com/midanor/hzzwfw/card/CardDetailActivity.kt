/*
 * Shows one of two card kinds, chosen by the card-type extra: "proSocialCard" or any other value
 * (the code checks "zheliyi" when loading). initViews looks up only the views of the chosen kind,
 * and each later use of those views sits behind the same cardType check. On every resume,
 * fetchCardInfo loads the card bean, fills the card texts, then loads the service options for the
 * list. For a bound "zheliyi" card, getPayOrderCount adds an order count from DzsbkHelper to the
 * card's own count. addListeners sends taps to bridge, QR, order or web screens, and
 * onActivityResult either reloads the card or closes the screen.
 */
package com.midanor.hzzwfw.card

import com.eldero.android.zhejiang.activity.BuildConfig
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import com.midanor.dtbase.utils.GotoUtil
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.zhengwuwang.base.BaseActivity
import com.midanor.zhengwuwang.base.WhiteListData
import com.ali.zw.framework.tools.Tools
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.dzsbk.DzsbkHelper
import com.midanor.dzsbk.callback.OrderCountCallback
import com.midanor.dzsbk.callback.OrderUrlCallback
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Single
import io.reactivex.disposables.Disposable

class CardDetailActivity : BaseActivity() {
    /**
     * Holds the card-loading chain; it is disposed before each reload and in onDestroy, so at most
     * one load is subscribed at a time.
     */
    private var mDisposable: Disposable? = null

    private lateinit var mLicenseId: String
    /**
     * Default card color, kept when the color extra is absent; it is parsed with Color.parseColor,
     * which throws on a malformed string.
     */
    private var mCardColor = "#0E95D5"
    private var cardType = "proSocialCard"
    private var mSignNo: String? = null
    /**
     * Own order count from the card bean; it is passed to OrderActivity and added to
     * medicalOrderCount for the badge.
     */
    private var selfOrderCount = 0
    /**
     * Stays -1 until DzsbkHelper reports a count, and is set to 0 when the card is not bound, so
     * OrderActivity can tell "not loaded" from "none".
     */
    private var medicalOrderCount = -1
    private var medicalOrderUrl: String? = null
    /**
     * Decides where the QR and social taps go; it is always true for non-"zheliyi" cards and comes
     * from bizType == 1 for "zheliyi".
     */
    private var bindSocialCard: Boolean = false

    private lateinit var tvCardTitle: TextView
    private lateinit var tvOwnerName: TextView
    private lateinit var tvSocialSecurityNumber: TextView
    private lateinit var tvDetailTip: TextView
    private lateinit var clQrCode: ConstraintLayout
    private lateinit var tvQrCodeName: TextView
    private lateinit var tvFeedback: TextView

    private lateinit var clSettings: ConstraintLayout

    private lateinit var rvOptions: RecyclerView
    private lateinit var adapter: CardOptionAdapter

    private lateinit var clDepartmentList: ConstraintLayout
    private lateinit var clPay: ConstraintLayout
    private lateinit var tvPayOrderCount: TextView
    private lateinit var clMedical: ConstraintLayout
    private lateinit var clSocial: ConstraintLayout
    private lateinit var tvSocialService: TextView

    private lateinit var clCard: ConstraintLayout

    /**
     * Separate from mDisposable so that a sign request can be cancelled on its own and a card
     * reload does not cancel it.
     */
    private var disposable: Disposable? = null

    private val presenter = CardPresenter()

    override fun initLayout(): Int = R.layout.activity_socialsecurity_card_detail

    override fun getIntentData() {
        intent?.run {
            cardType = getStringExtra(ARG_CARD_TYPE)
            // Only a non-null color overrides the default, so intentFor(..., null) keeps
            // "#0E95D5".
            if (getStringExtra(ARG_CARD_COLOR) != null) {
                mCardColor = getStringExtra(ARG_CARD_COLOR)
            }
        }
    }

    override fun initViews() {
        findViewById<View>(com.midanor.dtbase.R.id.rl_back).setOnClickListener { onBackPressed() }
        clCard = findViewById(R.id.cl_card)
        tvCardTitle = findViewById(R.id.tv_card_title)
        tvOwnerName = findViewById(R.id.tv_owner_name)
        tvSocialSecurityNumber = findViewById(R.id.tv_social_number)
        tvDetailTip = findViewById(R.id.tv_detail_tip)
        clQrCode = findViewById(R.id.cl_qrcode)
        tvQrCodeName = findViewById(R.id.tv_qrcode_name)
        tvFeedback = findViewById(R.id.tv_feedback)

        tvFeedback.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = Tools.dp2px(22f).toFloat()
            setStroke(Tools.dp2px(1), Color.parseColor("#E4E4E4"))
        }

        val sb = SpannableStringBuilder()
        val tvTitle: TextView = findViewById(com.midanor.dtbase.R.id.tv_title)
        val tvSocialCardUseTip: TextView = findViewById(R.id.tv_social_card_use_tip)
        clDepartmentList = findViewById(R.id.cl_department_list)
        // Views of the other card kind are never looked up here and stay uninitialized lateinit;
        // reading one would throw UninitializedPropertyAccessException, so every later use repeats
        // this check.
        if (cardType == "proSocialCard") {
            tvTitle.text = "电子社保卡"
            sb.append("本电子社保卡信息由浙江省人力资源和社会保障厅提供, 仅供参考。如果有疑问，请拨打客服电话 ")
            tvQrCodeName.text = "电子社保卡身份码"
            tvSocialCardUseTip.visibility = View.VISIBLE
            // INVISIBLE keeps the department row's space, and the height is forced to 40dp so that
            // it leaves a fixed gap; assigning layoutParams again makes the new height take
            // effect.
            clDepartmentList.visibility = View.INVISIBLE
            clDepartmentList.layoutParams
                    .run {
                        height = Tools.dp2px(40)
                        clDepartmentList.layoutParams = this
                    }
            clSettings = findViewById(R.id.cl_settings)

        } else {
            tvTitle.text = "健康医保卡"
            sb.append("*本卡信息由浙江政务服务网提供，仅供参考，如有疑问，请拨打客服电话 ")
            tvQrCodeName.text = "扫码就医"
            tvSocialCardUseTip.visibility = View.GONE
            clDepartmentList.visibility = View.VISIBLE

            clPay = findViewById(R.id.cl_pay)
            tvPayOrderCount = findViewById(R.id.tv_pay_order_count)
            clMedical = findViewById(R.id.cl_medical)
            clSocial = findViewById(R.id.cl_social)
            tvSocialService = findViewById(R.id.tv_social_service)
        }

        // Rounded 8dp card background filled from mCardColor.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = Tools.dp2px(8f).toFloat()
            setColor(Color.parseColor(mCardColor))
        }

        clCard.background = drawable

        val phoneNum = "0571-88808880"
        sb.append(phoneNum)
        // phoneIndex is the length after the number is appended, so both spans cover [phoneIndex -
        // phoneNum.length, phoneIndex), that is, the last 13 characters.
        val phoneIndex = sb.length
        // The trailing phone number is dialable and drawn as a colored underline
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View?) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }, phoneIndex - phoneNum.length, phoneIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint?) {
                ds?.color = Color.parseColor("#3594EA")
            }
        }, phoneIndex - phoneNum.length, phoneIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvDetailTip.setText(sb)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the number could not be dialed.
        tvDetailTip.movementMethod = LinkMovementMethod.getInstance()

        rvOptions = findViewById(R.id.rv_option)
        rvOptions.isNestedScrollingEnabled = false
        // Each tapped option is handed unchanged to GotoUtil.applicationTurnTo.
        adapter = CardOptionAdapter { GotoUtil.applicationTurnTo(this@CardDetailActivity, it) }
        rvOptions.adapter = adapter
        rvOptions.layoutManager = LinearLayoutManager(this)
        rvOptions.addItemDecoration(GeneralDecoration.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the card and the order counts show current data after
        // the user returns from the bridge, order or web screens.
        fetchCardInfo()
    }

    private fun fetchCardInfo() {
        // Disposing the previous chain stops an older response from overwriting the UI after a
        // newer request has started.
        mDisposable?.dispose()
        mDisposable = presenter.getCard(cardType)
                .doOnSuccess { bean ->
                    tvCardTitle.text = bean.name
                    if (bean.feedbackUrl != null) {
                        tvFeedback.visibility = View.VISIBLE
                        tvFeedback.setOnClickListener {
                            // The access token is added as a query parameter on every tap to a link
                            // on a white-listed host, so the current token is used.
                            var uri = Uri.parse(bean.feedbackUrl)
                            if (WhiteListData.checkUrlMayGetToken(bean.feedbackUrl)) uri = uri.buildUpon()
                                    .appendQueryParameter("token", AccountHelper.accessToken)
                                    .build()
                            OpenH5Util.openH5(this@CardDetailActivity, uri.toString())
                        }
                    } else {
                        tvFeedback.visibility = View.INVISIBLE
                    }
                    val sbCard = SpannableStringBuilder()
                    sbCard.append("姓名：")
                    sbCard.append(bean.name)
                    // Span 0..3 greys exactly the three-character label "姓名：" and leaves the name
                    // white.
                    sbCard.setSpan(ForegroundColorSpan(Color.parseColor("#66FFFFFF")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvOwnerName.visibility = View.VISIBLE
                    tvOwnerName.text = sbCard
                    // The same builder is reused for the second line; only its contents are
                    // cleared.
                    sbCard.clear()

                    var ownerName = "社会保障号码："
                    if (cardType == "zheliyi") {
                        bindSocialCard = bean.bizType == 1
                        selfOrderCount = bean.orderCount
                        // Bound card: the badge waits for getPayOrderCount, which shows the own
                        // count plus the medical count, or only the own count if that request
                        // fails.
                        if (bindSocialCard) {
                            tvSocialService.text = "更多医保服务"
                            ownerName = "社会保障号码："
                            sbCard.append(ownerName)
                            sbCard.append(bean.socialCardId)

                            mSignNo = bean.signNo
                            getPayOrderCount(bean.orderCount, mSignNo!!)
                        } else {
                            tvSocialService.text = "开通医保服务"
                            ownerName = "身份证号码："
                            sbCard.append(ownerName)
                            sbCard.append(bean.idCard)

                            // Unbound card: there are no medical orders, so the count is 0, there
                            // is no URL, and the badge shows only the own count.
                            medicalOrderCount = 0
                            medicalOrderUrl = null
                            setOrderCount(bean.orderCount)
                        }
                    } else {
                        bindSocialCard = true
                        sbCard.append(ownerName)
                        sbCard.append(bean.socialCardId)
                    }
                    // The grey span covers just the label: 7 characters for "社会保障号码：" and 6 for
                    // "身份证号码：".
                    sbCard.setSpan(ForegroundColorSpan(Color.parseColor("#66FFFFFF")), 0, ownerName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvSocialSecurityNumber.text = sbCard

                    // mLicenseId is set before clQrCode is made visible, and every tap handler
                    // that passes it needs it to be initialized.
                    mLicenseId = bean.licenseId!!
                    clQrCode.visibility = View.VISIBLE
                    if (cardType == "proSocialCard") {
                        clSettings.visibility = View.VISIBLE
                    } else {
                        clPay.visibility = View.VISIBLE
                        clSocial.visibility = View.VISIBLE
                        clMedical.visibility = View.VISIBLE
                    }
                }
                .flatMap<List<ExhibitionServiceBean>> { cardBean ->
                    if (!TextUtils.isEmpty(cardBean.thirdId)) {
                        presenter.getOptions(cardBean.thirdId!!)
                    } else Single.just(emptyList())
                }
                .subscribe({
                    adapter.data = it
                    adapter.notifyDataSetChanged()
                }, {
                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
    }

    /**
     * Gets the signed card holder, then asks DzsbkHelper for the external order count, shows the
     * combined total, and only after that requests the order URL. If the sign request fails, only
     * the own count is shown.
     */
    internal fun getPayOrderCount(orderCount: Int, signNo: String) {
        disposable?.dispose()
        disposable = presenter.getCardSign(cardType)
                .subscribe({ bean ->
                    DzsbkHelper.getOrderCount(this@CardDetailActivity, bean.idCard, bean.name, signNo,
                            object : OrderCountCallback {
                                override fun onCallback(count: Int) {
                                    medicalOrderCount = count
                                    // Example: own count 3 plus medical count 8 gives 11, which
                                    // setOrderCount shows as "9".
                                    setOrderCount(orderCount + count)

                                    DzsbkHelper.getOrderUrl(this@CardDetailActivity, bean.idCard, bean.name, signNo,
                                            object : OrderUrlCallback {
                                                override fun onCallback(url: String?) {
                                                    // The URL may be null, and OrderActivity receives
                                                    // whatever value is here at tap time.
                                                    medicalOrderUrl = url
                                                }
                                            })
                                }
                            })
                }, {
                    setOrderCount(orderCount)
                })
    }

    internal fun setOrderCount(count: Int) {
        // A count of zero hides the badge but keeps its space; any other count is capped at 9, so
        // 11 is shown as "9".
        if (count == 0) {
            tvPayOrderCount.visibility = View.INVISIBLE
        } else {
            tvPayOrderCount.visibility = View.VISIBLE
            tvPayOrderCount.text = "${Math.min(9, count)}"
        }
    }

    override fun addListeners() {
        // A bound proSocialCard opens the social bridge in mode 2 (request 10). A bound zheliyi
        // card opens its bridge with the sign number. An unbound card gets the plain QR screen.
        clQrCode.setOnClickListener {
            if (bindSocialCard) {
                if (cardType == "proSocialCard") {
                    startActivityForResult(SocialCardBridgeActivity.newIntent(this, 2, mLicenseId), 10)
                } else {
                    startActivity(ZheliyiBridgeActivity.newIntent(this, 2, mLicenseId, mSignNo))
                }
            } else {
                startActivity(QrCodeActivity.newIntent(this, mLicenseId))
            }
        }
        if (cardType == "proSocialCard") {
            clSettings.setOnClickListener {
                // Request 11: an OK result from the settings bridge closes this screen in
                // onActivityResult.
                startActivityForResult(SocialCardBridgeActivity.newIntent(this, 1, mLicenseId), 11)
            }
        } else {
            clMedical.setOnClickListener {
                OpenH5Util.openH5(this, BuildConfig.PORTAL_SERVER)
            }
            clPay.setOnClickListener {
                // The counts are passed as they are at tap time, so medicalOrderCount can still be
                // -1 if DzsbkHelper has not answered yet.
                startActivity(OrderActivity.newIntent(this, mSignNo, selfOrderCount, medicalOrderCount, medicalOrderUrl))
            }
            clSocial.setOnClickListener {
                if (bindSocialCard) {
                    startActivity(ZheliyiBridgeActivity.newIntent(this, 1, mLicenseId, mSignNo))
                } else {
                    // An unbound card opens the bridge in mode 6 with request 12; an OK result
                    // reloads the card, which then shows it as bound.
                    startActivityForResult(ZheliyiBridgeActivity.newIntent(this, 6, mLicenseId), 12)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d("requestCode = $requestCode , resultCode = $resultCode")
        // Results other than RESULT_OK are ignored. An OK result with request 12 reloads the card,
        // and an OK result with any other request code, such as 10 or 11, finishes.
        if (resultCode == Activity.RESULT_OK) {
            // Opening the medical service reloads the card; other results close this screen
            if (requestCode == 12) {
                fetchCardInfo()
            } else {
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both chains are disposed, so that no callback updates the views after the activity is
        // gone.
        mDisposable?.dispose()
        disposable?.dispose()
    }

    companion object {
        const val ARG_CARD_TYPE = "cardType"
        const val ARG_CARD_COLOR = "cardColor"

        /**
         * Builds the launch intent; a null color is still put as an extra, and getIntentData then
         * keeps the default color.
         */
        fun intentFor(context: Context, cardType: String, color: String?) =
                Intent(context, CardDetailActivity::class.java).apply {
                    putExtra(ARG_CARD_TYPE, cardType)
                    putExtra(ARG_CARD_COLOR, color)
                }
    }
}
