/*
 * Shows one network ID card and the actions on it. The card detail is loaded for the sign given in
 * the arguments, and the masked name and number are filled in. The user can then pick how to
 * present a code, start a face-based upgrade, or unlink the card. Every chosen action ends in a
 * method of Callback, which the host activity must implement. The fragment only gathers the
 * inputs: an encrypted password, a certification result or a face image. Card fields are lateinit
 * and are set only by a successful detail fetch, so the code image stays unclickable until then.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.core.BadTokenException
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.feature.card.idcard.widget.NetIdPwdBottomWindow
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.zjzwfw.rxdatasource.model.card.NetIdCardBean
import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class NetIdCardInfoFragment : Fragment() {

    /**卡id， 鉴权凭证 */
    internal lateinit var cardId: String
    /** 二维码有效期*/
    private lateinit var startDate : String
    /**
     * Validity dates from the detail response, passed unchanged only to onGuangRuiCodeClick.
     */
    private lateinit var endDate :String

    /**渠道进件判断 */
    internal lateinit var cardSign: String

    /** 需要传递的用户名和身份证号 */
    internal lateinit var maskedName: String
    /**
     * Display forms from the server, shown in the name and ID views and sent with each code
     * callback.
     */
    internal lateinit var maskedNumber: String
    /** 上海使用 */
    private lateinit var certificateType: String
    /**
     * Sent, together with certificateType, only through onShangHaiCodeClick.
     */
    private lateinit var certificateNumber: String

    /**
     * Built in onCreate; its option list is set, and later replaced, by initCardInfo.
     */
    private lateinit var mPicker: OptionsPickerView<Any>
    private lateinit var ivCode: ImageView
    private lateinit var ivClose: ImageView

    /**
     * Picker index of the last confirmed option, reapplied on each open so the picker reopens on
     * the prior choice; starts at 0.
     */
    private var mLastSelected = 0

    private lateinit var tvName: TextView
    private lateinit var tvIdCard: TextView
    private lateinit var tvTip: TextView

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?. so nothing is sent once
     * the fragment is detached.
     */
    internal var mListener: Callback? = null
    internal val mPresenter = NetIdCardPresenter()
    private var mDisposable: Disposable? = null
    private lateinit var mDialog: LoadingDialogImp
    private lateinit var mRxPermissions: RxPermissions
    /**
     * Disposed only when tryUpgrade starts a new request, not in onDestroyView.
     */
    private var mPermissionDisposable: Disposable? = null
    private var mAuthDisposable: Disposable? = null

    interface Callback {

        /**
         * password is the PoliceAuthManager.encrypt result of the typed text, not the raw input.
         */
        fun onGuangRuiCodeClick(maskedName: String, maskedNumber: String, startDate: String, endDate: String, password: String)

        fun onAlipayCodeClick(maskedName: String, maskedNumber: String, cardId: String)

        fun onShangHaiCodeClick(maskedName: String, maskedNumber: String, certifyType: String, certificateNumber: String)

        /**
         * faceImgStr is the captured bitmap after PoliceAuthManager.convertPicToString.
         */
        fun doUpgrade(cardId: String, faceImgStr: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)

        // The host must implement Callback, or attaching fails with a RuntimeException.
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement NetIdCardInfoFragment.Callback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // cardSign is set only here, so the fragment needs the arguments from newInstance before
        // fetchCardInfo reads it.
        arguments?.let {
            cardSign = it.getString(ARG_CARD_SIGN)
            // Initial value only; a successful fetch overwrites it with the server's flag.
            onlyAlipayCard = it.getBoolean(ARG_CHANNEL_ONLY_ALIPAY)
        }

        mPicker = OptionsPickerView.Builder(context,
                OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
                    mLastSelected = options1
                    selectMode(options1)
                }).setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EEEEEE"))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(21)
                .setCancelText("取消")
                .setSubmitText("确认")
                .build<Any>()
    }

    /**
     * 选择跳转方式事件
     * @param selected 选择的模式位置
     */
    private fun selectMode(selected: Int) {
        // The two-item list skips the first mode. For example, picker index 0 maps to mode 1 and
        // index 1 maps to mode 2. Any other index becomes -1, which matches no branch below.
        val selectModel = if (onlyAlipayCard) when (selected) {
            0 -> 1
            1 -> 2
            else -> -1
        }else selected

        when (selectModel){
            0 -> {
                // Collects a password in a bottom window and forwards it encrypted; it reads
                // startDate and endDate, which exist only after the fetch.
                val popWindow = NetIdPwdBottomWindow(context!!, {
                    mListener?.apply {onGuangRuiCodeClick(maskedName, maskedNumber, startDate, endDate, PoliceAuthManager.encrypt(context!!, it))  }
                })
                popWindow.showPopupWindow()
            }
            1 -> {
                mDialog.showDialog()
                // Drops any pending auth request so that only the latest result launches
                // certification.
                mAuthDisposable?.dispose()
                mAuthDisposable = AccountUtil.initZmAuthForMyself()
                        .subscribe({ it ->
                            mDialog.dismissDialog()
                            ZmCertHelper.launch(activity, it.url, it.bizNo, object : ZmCertCallback {
                                override fun onResult(isCancel: Boolean, isPassed: Boolean, errStr: String?) {
                                    // Passed leads to the callback; a cancel is silent; any other
                                    // failure shows errStr.
                                    if (isPassed) {
                                        mListener?.apply { onAlipayCodeClick(maskedName, maskedNumber, cardId) }
                                    } else if (!isCancel) {
                                        Tools.showToast(errStr)
                                    }
                                }
                            })

                        }, {
                            mDialog.dismissDialog()
                            Tools.showToast(ExceptionResolver.msgFor(it))
                        })
            }
            2 -> {
                mListener?.apply { onShangHaiCodeClick(maskedName, maskedNumber, certificateType, certificateNumber) }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_net_idcard_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvName = view.findViewById(R.id.tv_name)
        tvIdCard = view.findViewById(R.id.tv_id_card)
        ivCode = view.findViewById(R.id.iv_qrCode)
        ivClose = view.findViewById(R.id.iv_close)

        val tvTipStr = "当前身份证网证仅限普通认证商家支持范围使用，如已在浙江省可信身份认证专用终端开通身份证网证，请点这里 升级 您的网证。"
        val spanStr = SpannableString(tvTipStr)
        spanStr.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View?) {
                tryUpgrade()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, spanStr.length - 8, spanStr.length - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip = view.findViewById(R.id.tv_tip)
        tvTip.text = spanStr
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvTip.movementMethod = LinkMovementMethod.getInstance()

        ivCode.setOnClickListener {
            mPicker.setSelectOptions(mLastSelected)
            mPicker.show()
        }
        // setOnClickListener makes a view clickable, so this has to come after it. The picker,
        // whose handlers read the lateinit card fields, stays closed until fetchCardInfo succeeds.
        ivCode.isClickable = false
        ivClose.setOnClickListener { tryUnbindCard() }

        mRxPermissions = RxPermissions(this)

        // Lays out the picker from the argument flag at once; the fetch then redoes it with the
        // server flag.
        fetchCardInfo()
        initCardInfo()
    }

    private var onlyAlipayCard = false
    private fun initCardInfo() {
        if (onlyAlipayCard) {
            tvTip.visibility = View.VISIBLE
            // Two options, matching the remapping in selectMode.
            mPicker.setPicker(listOf("浙江省临时居民身份证凭证", "长三角专窗模式"))
        } else {
            tvTip.visibility = View.GONE
            // Three options, whose indexes are used as modes directly.
            mPicker.setPicker(listOf("居民身份证网上功能凭证", "浙江省临时居民身份证凭证", "长三角专窗模式"))
        }
    }

    private fun fetchCardInfo() {
        mDialog.showDialog()
        // This request's subscription is kept and disposed in onDestroyView, as is the Alipay auth
        // subscription; the unbind the user confirmed is not stored.
        mDisposable = mPresenter.getNetIdCardDetail(cardSign)
                .doOnSuccess {
                    // doOnSuccess runs before the subscriber, so every field is set before the
                    // view update and initCardInfo below.
                    cardId = it.licenseId
                    startDate = it.idCardStart
                    endDate = it.idCardEnd
                    maskedName = it.userNameDis
                    maskedNumber = it.dataIdDis
                    certificateType = it.certificateCode
                    certificateNumber = it.certificateNumber
                    onlyAlipayCard = it.getOnlyBindAlipayIdCard()
                }
                .subscribe(Consumer<NetIdCardBean> { it ->
                    mDialog.dismissDialog()

                    val spanName = SpannableString("姓    名  ${it.userNameDis}")
                    // Greys the label. The characters from 0 to 8 are "姓", four spaces, "名" and
                    // two spaces.
                    spanName.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    val spanId = SpannableString("身份证  ${it.dataIdDis}")
                    // Greys only the three-character label "身份证".
                    spanId.setSpan(ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                    tvName.text = spanName
                    tvIdCard.text = spanId
                    // Unlocks the picker now that the lateinit fields hold values.
                    ivCode.isClickable = true
                    ivClose.visibility = View.VISIBLE

                    initCardInfo()
                }, Consumer<Throwable> { it ->
                    mDialog.dismissDialog()
                    Tools.showToast(ExceptionResolver.msgFor(it))
                    // Besides the toast, a BadTokenException is also handed to the resolver with
                    // the context.
                    if (it is BadTokenException) {
                        ExceptionResolver.resolveBadToken(this@NetIdCardInfoFragment.context!!, it)
                    }
                })

    }

    private fun tryUpgrade() {
        mPermissionDisposable?.dispose()
        // A camera permission is required before the face capture starts.
        mPermissionDisposable = mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe({
                    // Granted starts the face capture; denied only shows a toast.
                    if (it!!){
                        PoliceAuthManager.launch(this, object: PoliceAuthManager.Callback{
                            override fun onResult(pic: Bitmap) {
                                // On a face result, cardId and the encoded picture go to the host,
                                // which performs the upgrade.
                                mListener?.apply { doUpgrade(cardId, PoliceAuthManager.convertPicToString(pic)) }
                            }

                            override fun onFail(reason: String) {
                                Tools.showToast(reason)
                            }

                        })
                    }else{
                        Tools.showToast("人脸认证需要拍照权限，请设置后重试")
                    }
                }, {
                    // Errors from the permission request are only logged.
                    LogUtil.w("授权异常", it)
                })
    }

    /**
     * Asks for confirmation first; only the positive button calls unbind with cardSign and cardId.
     */
    private fun tryUnbindCard() {
        AlertDialog.Builder(this@NetIdCardInfoFragment.context!!)
                .setMessage("取消关联后将不能快捷使用身份证网证")
                .setPositiveButton("确认") { _, _ ->
                    mPresenter.unbind(cardSign, cardId)
                            .subscribe({
                                Tools.showToast("取消关联成功")
                                // A successful unlink closes the whole activity, not just this
                                // fragment.
                                activity?.finish()
                            }, {
                                Tools.showToast(ExceptionResolver.msgFor(it))
                                if (it is BadTokenException) {
                                    context?.let { c -> ExceptionResolver.resolveBadToken(c, it) }
                                }
                            })
                }
                .setNegativeButton("取消") { _, _ ->

                }.show()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the detail fetch and the auth request so neither callback touches views that no
        // longer exist.
        mDisposable?.dispose()
        mAuthDisposable?.dispose()
    }

    companion object {
        private const val ARG_CARD_SIGN = "cardSign"
        private const val ARG_CHANNEL_ONLY_ALIPAY = "onlyAlipay"

        /**
         * onlyAlipayCard defaults to false, which gives the three-option picker until the server
         * flag arrives.
         */
        fun newInstance(cardSign: String, onlyAlipayCard: Boolean = false): NetIdCardInfoFragment {
            val fragment = NetIdCardInfoFragment()
            val args = Bundle()
            args.putString(ARG_CARD_SIGN, cardSign)
            args.putBoolean(ARG_CHANNEL_ONLY_ALIPAY, onlyAlipayCard)
            fragment.arguments = args
            return fragment
        }
    }
}
