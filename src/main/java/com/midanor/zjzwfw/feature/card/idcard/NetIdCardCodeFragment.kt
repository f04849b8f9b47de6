/*
 * Shows a net ID card QR code in one of three modes, next to the user's masked name and number. A
 * factory method in the companion puts the mode and only that mode's keys into the arguments
 * Bundle, and onCreate reads them back into fields. onViewCreated sets the window to full
 * brightness, fills the text views and calls fetchCode, which picks the presenter request for the
 * mode and loads its result into ivCode through Glide. The host must implement Callback, which
 * onAttach checks. onDestroyView disposes the pending request and hands brightness back to the
 * system.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.eldero.android.zhejiang.activity.R
import io.reactivex.disposables.Disposable

/**
 * Create it only through instanceForAlipay, instanceForGuangRui or instanceForShanghai, because
 * the masked texts and the mode come from the arguments those methods build.
 */
class NetIdCardCodeFragment : Fragment() {
    private var certificateNumber: String? = null
    /**
     * -1 matches no MODE constant, so without arguments fetchCode takes its else branch and loads
     * nothing.
     */
    private var mode = -1
    private var cardId: String? = null
    private var cardSign: String? = null
    private var startDate //广睿用
            : String? = null
    private var endDate //广睿用
            : String? = null
    /**
     * Set in onAttach and cleared in onDetach; the scope click handler calls it with ?. so a click
     * after detach does nothing.
     */
    private var mListener: Callback? = null
    private var certifyType //上海用
            : String? = null
    private val mPresenter = NetIdCardPresenter()
    private var mDisposable: Disposable? = null
    /**
     * Assigned in onViewCreated before fetchCode runs, since every success callback loads through
     * it; Glide.with(this) binds the loads to this fragment's lifecycle.
     */
    private lateinit var mImgLoader: RequestManager
    private lateinit var ivCode: ImageView
    private var password //广睿用
            : String? = null
    private lateinit var mDialog: LoadingDialogImp
    private lateinit var maskedName: String
    private lateinit var maskedNumber: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog needs a Context, so it is built here; fetchCode shows it and every branch
        // dismisses it.
        mDialog = LoadingDialogImp(context)
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement NetIdCardCodeFragment.Callback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // maskedName and maskedNumber are lateinit, so arguments must be present or onViewCreated
        // fails when it reads them.
        if (arguments != null) {
            maskedName = arguments!!.getString(ARG_MASKED_NAME)
            maskedNumber = arguments!!.getString(ARG_MASKED_NUMBER)
            mode = arguments!!.getInt(ARG_MODE)
            // Each factory writes only its own mode's keys, so the other fields read back as null;
            // e.g. in MODE_SHANGHAI cardId and password stay null and fetchCode never unwraps
            // them.
            cardId = arguments!!.getString(ARG_CARD_ID)
            cardSign = arguments!!.getString(ARG_CARD_SIGN)
            password = arguments!!.getString(ARG_CARD_PASSWORD)
            startDate = arguments!!.getString(ARG_DATE_START)
            endDate = arguments!!.getString(ARG_DATE_END)
            certifyType = arguments!!.getString(ARG_CERTIFY_TYPE)
            certificateNumber = arguments!!.getString(ARG_CERTIFY_NUMBER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_net_idcard_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window = activity!!.window
        val attributes = window.attributes
        // Full brightness while the code is shown; onDestroyView puts it back.
        attributes.screenBrightness = 1.0f
        window.attributes = attributes

        val mNameTv = view.findViewById<TextView>(com.midanor.dtnews.R.id.tv_name)
        mNameTv.text = maskedName

        val mIdCardTv = view.findViewById<TextView>(R.id.tv_id_card)
        mIdCardTv.text = maskedNumber

        ivCode = view.findViewById(R.id.iv_code)

        // 适配场景不显示
        val mSupportedScope = view.findViewById<View>(R.id.tv_scope)
        // The scope link is hidden in MODE_SHANGHAI, so its click handler only ever sees
        // MODE_ALIPAY (passes false) or MODE_GUANG_RUI (passes true).
        mSupportedScope.visibility = if (mode == MODE_SHANGHAI) View.GONE else View.VISIBLE
        mSupportedScope.setOnClickListener {
            when (mode) {
                MODE_ALIPAY -> mListener?.onShowSupportedScope(false)
                MODE_GUANG_RUI -> mListener?.onShowSupportedScope(true)
            }
        }

        mImgLoader = Glide.with(this)

        // Runs on every view creation, so returning from the back stack requests a fresh code.
        fetchCode()

    }

    /**
     * Whichever request runs, the dialog is dismissed on success and on error alike.
     */
    private fun fetchCode() {
        mDialog.showDialog()
        // The disposable is stored and disposed in onDestroyView, so the request ends with the
        // view. An unknown mode returns null after closing the dialog, leaving the code image
        // empty.
        mDisposable = when (mode) {
            MODE_ALIPAY -> mPresenter.getQrCodeOfAlipay(cardSign!!, cardId!!)
                    .subscribe({ netIdQrCodeForAlipay ->
                        mDialog.dismissDialog()
                        // The netVoucherId field is handed to Glide as the image model.
                        mImgLoader.load(netIdQrCodeForAlipay.netVoucherId).into(ivCode)
                    }, { throwable ->
                        mDialog.dismissDialog()
                        // On failure ExceptionResolver turns the throwable into a toast message
                        // and ivCode keeps whatever it showed before.
                        Tools.showToast(ExceptionResolver.msgFor(throwable))
                    })
            // All three values are unwrapped with !!, and instanceForGuangRui always supplies
            // them.
            MODE_GUANG_RUI -> mPresenter.getQrCodeOfGuangRui(password!!, startDate!!, endDate!!)
                    .subscribe({ netIdQrCodeOfGuangRui ->
                        mDialog.dismissDialog()
                        mImgLoader.load(netIdQrCodeOfGuangRui.baseCode).into(ivCode)
                    }, { throwable ->
                        mDialog.dismissDialog()
                        Tools.showToast(ExceptionResolver.msgFor(throwable))
                    })
            // Here the presenter emits the image model itself, which is loaded as-is.
            MODE_SHANGHAI -> mPresenter.getNetIdQrCodeOfShanghai(certifyType!!, certificateNumber!!)
                    .subscribe({ code ->
                        mDialog.dismissDialog()
                        mImgLoader.load(code).into(ivCode)
                    }, { throwable ->

                        mDialog.dismissDialog()
                        Tools.showToast(ExceptionResolver.msgFor(throwable))
                    })
            else -> {
                mDialog.dismissDialog()
                null
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps late callbacks from touching ivCode or the dialog after the view is
        // gone.
        mDisposable?.dispose()
        mDisposable = null
        val window = activity!!.window
        val attributes = window.attributes
        // -1 is the WindowManager value that drops the brightness override and follows the system
        // setting again.
        attributes.screenBrightness = -1f
        window.attributes = attributes
    }

    /**
     * The host activity must implement this; isHighMode is true for MODE_GUANG_RUI and false for
     * MODE_ALIPAY.
     */
    interface Callback {
        fun onShowSupportedScope(isHighMode: Boolean)
    }

    companion object {
        /**
         * Stored under ARG_MODE and compared in onViewCreated and fetchCode.
         */
        const val MODE_ALIPAY = 0
        const val MODE_GUANG_RUI = 1
        const val MODE_SHANGHAI = 2

        /**
         * Bundle keys shared by the factory methods and onCreate; the key strings differ from some
         * field names, e.g. cardId is stored under "licenseId".
         */
        private const val ARG_MODE = "mode"
        private const val ARG_MASKED_NAME = "userName"
        private const val ARG_MASKED_NUMBER = "number"
        private const val ARG_CARD_ID = "licenseId"
        private const val ARG_CARD_SIGN = "cardSign"

        private const val ARG_CARD_PASSWORD = "password"
        private const val ARG_DATE_START = "startDate"
        private const val ARG_DATE_END = "endDate"

        private const val ARG_CERTIFY_TYPE = "certifyType"
        private const val ARG_CERTIFY_NUMBER = "certificateNumber"

        /**
         * cardSign comes before cardId in the parameter list, matching the order of
         * getQrCodeOfAlipay's arguments.
         */
        fun instanceForAlipay(maskedName: String, maskedNumber: String, cardSign: String,
                              cardId: String): NetIdCardCodeFragment {
            val fragment = NetIdCardCodeFragment()
            val args = Bundle()
            args.putString(ARG_MASKED_NAME, maskedName)
            args.putString(ARG_MASKED_NUMBER, maskedNumber)
            args.putInt(ARG_MODE, MODE_ALIPAY)
            args.putString(ARG_CARD_ID, cardId)
            args.putString(ARG_CARD_SIGN, cardSign)
            fragment.arguments = args
            return fragment
        }

        /**
         * password is the last parameter here but the first argument to getQrCodeOfGuangRui.
         */
        fun instanceForGuangRui(maskedName: String, maskedNumber: String, startDate: String,
                                endDate: String, password: String): NetIdCardCodeFragment {
            val fragment = NetIdCardCodeFragment()
            val args = Bundle()
            args.putString(ARG_MASKED_NAME, maskedName)
            args.putString(ARG_MASKED_NUMBER, maskedNumber)
            args.putInt(ARG_MODE, MODE_GUANG_RUI)
            args.putString(ARG_DATE_START, startDate)
            args.putString(ARG_DATE_END, endDate)
            args.putString(ARG_CARD_PASSWORD, password)
            fragment.arguments = args
            return fragment
        }

        /**
         * The two certify values are the only mode-specific keys and feed
         * getNetIdQrCodeOfShanghai.
         */
        fun instanceForShanghai(maskedName: String, maskedNumber: String, certifyType: String, certificateNumber: String): NetIdCardCodeFragment {
            val fragment = NetIdCardCodeFragment()
            val args = Bundle()
            args.putString(ARG_MASKED_NAME, maskedName)
            args.putString(ARG_MASKED_NUMBER, maskedNumber)
            args.putInt(ARG_MODE, MODE_SHANGHAI)
            args.putString(ARG_CERTIFY_NUMBER, certificateNumber)
            args.putString(ARG_CERTIFY_TYPE, certifyType)
            fragment.arguments = args
            return fragment
        }
    }
}
