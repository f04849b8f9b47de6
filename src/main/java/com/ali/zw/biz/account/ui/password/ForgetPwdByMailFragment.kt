/*
 * Runs the email-captcha step of password recovery on top of ValidatePhoneOrEmailFragmentWidget,
 * supplying mail-mode values and handling its send and validate hooks. newInstance packs the
 * step's values into a Bundle that onCreate unpacks into fields. sIsLegal then picks the legal
 * presenter, keyed by the mail address, or the personal presenter, keyed by serial and step
 * numbers, for both requests. Each request's subscription is kept so a repeat request or
 * onDestroyView disposes it. A successful check hands the token to the host activity, which
 * onAttach requires to implement ValidateCallback.
 */
package com.ali.zw.biz.account.ui.password

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.ali.zw.biz.account.helper.BadTokenException
import com.ali.zw.biz.account.ui.personal.password.ForgetPersonalPwdPresenter
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver
import com.ali.zw.biz.account.ui.util.SUPPORTED_CARDS
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.biz.account.ui.widget.ValidatePhoneOrEmailFragmentWidget
import com.ali.zw.framework.tools.AppDialogs
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable

class ForgetPwdByMailFragment : ValidatePhoneOrEmailFragmentWidget() {

    override val sIsPhoneMode: Boolean = false
    override val sTarget: String
        get() = sMail

    override val sIdInputMode: Int
        get() = sCardInputMode

    /**
     * Lazy, so sCardType is read on first use, after onCreate has filled it; first throws
     * NoSuchElementException when no SUPPORTED_CARDS entry has that id.
     */
    protected override val sTextForLabel: String by lazy {
        when (sCardType != null) {
            true -> SUPPORTED_CARDS.first { it.id == sCardType }.text
            false -> "身份证" // default
        }
    }

    /**
     * Falls back to an empty string when no card number was passed.
     */
    override val sTextForNumber: String by lazy {
        sCardNumber ?: ""
    }

    private var mListener: ValidateCallback? = null

    /**
     * These lateinit fields are set only when arguments exist, so a fragment not built through
     * newInstance throws on first access.
     */
    private lateinit var sSerialNum: String

    private lateinit var sStepNum: String

    private lateinit var sMail: String

    private var sCardInputMode: Int = INPUT_NONE

    private var sIsLegal: Boolean = false

    private var sCardType: String? = null

    private var sCardNumber: String? = null

    private val mPersonalPresenter = ForgetPersonalPwdPresenter()

    private val mLegalPresenter = ForgetLegalPwdRetrievePresenter()

    private var mSendDisposable: Disposable? = null

    private var mCheckDisposable: Disposable? = null

    private lateinit var mDialog: Dialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        // A host that does not implement ValidateCallback fails at attach time rather than
        // silently losing the success result.
        when (context is ValidateCallback) {
            true -> mListener = context
            false -> throw RuntimeException("$context must implement ForgetPwdByMailFragment.Callback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sSerialNum = it.getString(ARG_SERIAL_NUM)
            sStepNum = it.getString(ARG_STEP_NUM)
            sMail = it.getString(ARG_MAIL)
            sCardInputMode = it.getInt(ARG_CARD_INPUT_MODE)
            sIsLegal = it.getBoolean(ARG_IS_LEGAL)
            sCardType = it.getString(ARG_CARD_TYPE)
            sCardNumber = it.getString(ARG_CARD_NUMBER)
        }
    }

    override fun onSendCaptcha(stopTick: () -> Unit) {
        // Disposing the previous request means only the latest send can show a toast or stop the
        // countdown.
        mSendDisposable?.dispose()

        val send = when (sIsLegal) {
            true -> mLegalPresenter.sendEmailCaptcha(sMail)
            false -> mPersonalPresenter.sendEmailCaptcha(sSerialNum)
        }

        mSendDisposable = send.subscribe({
            context?.let { it.showToast(R.string.send_vcode_success) }
        }, { e ->
            context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
            // Only a failed send ends the countdown, so the user can request again at once;
            // success leaves it running.
            stopTick()
            if (e is BadTokenException) AccountExceptionResolver.resolveBadToken(this.context!!)
        })
    }

    override fun onValidateCaptcha(captcha: String,
                                   idNumber: String?, cardType: String?) {
        mCheckDisposable?.dispose()
        // The loading dialog stays up until the check either succeeds or fails, and both branches
        // dismiss it.
        mDialog.show()

        // idNumber and cardType reach only the personal presenter; the legal path checks by mail
        // and captcha alone.
        val check = when (sIsLegal) {
            true -> mLegalPresenter.checkEmailCaptcha(sMail, captcha)
            false -> mPersonalPresenter.checkEmailCaptcha(
                    sSerialNum, sStepNum, captcha, idNumber, cardType)
        }
        mCheckDisposable = check.subscribe({ token ->
            mDialog.dismiss()
            mListener?.onValidateSuccess(token, "1")
        }, { e ->
            mDialog.dismiss()
            context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // Later mListener?. calls become no-ops, so a result arriving after detach never reaches
        // the old activity.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here keeps pending results from showing toasts or touching the dialog once the
        // view is gone.
        mSendDisposable?.dispose()
        mCheckDisposable?.dispose()
        mDialog.dismiss()
    }

    companion object {

        private const val ARG_IS_LEGAL = "isLegal"

        private const val ARG_CARD_TYPE = "cardType"

        private const val ARG_CARD_NUMBER = "cardNumber"

        private const val ARG_SERIAL_NUM = "serialNum"

        private const val ARG_STEP_NUM = "stepNum"

        private const val ARG_MAIL = "mail"

        private const val ARG_CARD_INPUT_MODE = "cardInputMode"

        @JvmStatic
        fun newInstance(isLegal: Boolean, serialNum: String, stepNum: String,
                        mail: String, cardInputMode: Int,
                        cardType: String?, cardNumber: String?): ForgetPwdByMailFragment {
            val fragment = ForgetPwdByMailFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_LEGAL, isLegal)
            args.putString(ARG_SERIAL_NUM, serialNum)
            args.putString(ARG_STEP_NUM, stepNum)
            args.putString(ARG_MAIL, mail)
            args.putInt(ARG_CARD_INPUT_MODE, cardInputMode)
            args.putString(ARG_CARD_TYPE, cardType)
            args.putString(ARG_CARD_NUMBER, cardNumber)
            fragment.arguments = args
            return fragment
        }
    }
}
