/*
 * Shows the SMS captcha step of password recovery by phone and sends the verified result to the
 * host activity. Its setup comes from an argument bundle that newInstance writes and onCreate
 * reads back, and the overridden properties feed those values to the base widget. The isLegal flag
 * picks which of the two presenters handles both the send and the check. Each request keeps its
 * own Disposable, which is disposed before a new request and in onDestroyView, and the loading
 * dialog is created in onAttach, so onAttach must run before anything uses it.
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

class ForgetPwdByPhoneFragment : ValidatePhoneOrEmailFragmentWidget() {

    private val mPersonalPresenter = ForgetPersonalPwdPresenter()
    private val mLegalPresenter = ForgetLegalPwdRetrievePresenter()

    /**
     * These lateinit fields are set only in onCreate from the arguments; reading one before that,
     * or when no arguments were given, throws.
     */
    private lateinit var sSerialNum: String
    private lateinit var sStepNum: String
    private lateinit var sPhone: String
    private var sCardInputMode: Int = INPUT_NONE
    private var sIsLegal: Boolean = false
    private var sCardType: String? = null
    private var sCardNumber: String? = null
    override val sIsPhoneMode: Boolean
        get() = true

    override val sIdInputMode: Int
        get() = sCardInputMode

    override val sTarget: String
        get() = sPhone

    /**
     * Lazy, so the first value read is kept; first throws if no entry in SUPPORTED_CARDS has the
     * given id, and a null card type falls back to the ID-card label.
     */
    override val sTextForLabel: String by lazy {
        sCardType?.let { type ->
            SUPPORTED_CARDS.first { it.id == type }.text
        } ?: "身份证"
    }

    override val sTextForNumber: String by lazy {
        sCardNumber ?: ""
    }

    private lateinit var mDialog: Dialog
    private var mListener: ValidateCallback? = null
    private var mDisposable: Disposable? = null
    private var mCheckDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        // The host must implement ValidateCallback, otherwise attaching fails at once with this
        // exception.
        mListener = context as? ValidateCallback
                ?: throw RuntimeException("$context must implement ForgetPwdByPhoneFragment.Callback")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The keys must match the ones newInstance writes, or the values come back null or
            // default.
            sSerialNum = getString(ARG_SERIAL_NUM)
            sStepNum = getString(ARG_STEP_NUM)
            sPhone = getString(ARG_PHONE)
            sCardInputMode = getInt(ARG_CARD_INPUT_MODE)
            sIsLegal = getBoolean(ARG_IS_LEGAL, false)
            sCardType = getString(ARG_CARD_TYPE)
            sCardNumber = getString(ARG_CARD_NUMBER)
        }
    }

    override fun onSendCaptcha(stopTick: () -> Unit) {
        // Disposing the earlier send first means only the latest request can show a toast or stop
        // the countdown.
        mDisposable?.dispose()
        // The legal flow sends the captcha to the phone number, and the personal flow identifies
        // the user by the serial number.
        val condition = if (!sIsLegal) {
            mPersonalPresenter.sendSmsCaptcha(sSerialNum)
        } else {
            mLegalPresenter.sendSmsCaptcha(sPhone)
        }
        mDisposable = condition
                .doOnError { stopTick() }
                .subscribe({
                    context?.let {
                        it.showToast(R.string.send_vcode_success)
                    }
                }, { e ->
                    context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
                    // A bad-token error gets extra handling after the toast, and the context is
                    // passed to that handler.
                    if (e is BadTokenException) {
                        AccountExceptionResolver.resolveBadToken(context!!)
                    }
                })
    }

    override fun onValidateCaptcha(captcha: String, idNumber: String?, cardType: String?) {
        mCheckDisposable?.dispose()
        // The dialog is dismissed on both success and error.
        mDialog.show()
        val condition = if (sIsLegal) {
            mLegalPresenter.checkSmsCaptcha(sPhone, captcha)
        } else {
            // The personal check also needs the step number and the optional ID number and card
            // type from the base widget.
            mPersonalPresenter.checkSmsCaptcha(sSerialNum, sStepNum, captcha, idNumber, cardType)
        }
        mCheckDisposable = condition
                .subscribe({
                    mDialog.dismiss()
                    // Hands the check result to the host together with the fixed second argument
                    // "0".
                    mListener?.onValidateSuccess(it, "0")
                }, { e ->
                    mDialog.dismiss()
                    context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
                })
    }

    override fun onDetach() {
        super.onDetach()
        // With the listener cleared, a late result after detach is dropped by the safe call.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops pending callbacks from touching the dialog or context after the
        // view is gone.
        mDisposable?.dispose()
        mCheckDisposable?.dispose()
        mDialog.dismiss()
    }

    companion object {
        // the fragment initialization parameters
        private const val ARG_IS_LEGAL = "isLegal"
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_STEP_NUM = "stepNum"
        private const val ARG_PHONE = "phone"
        private const val ARG_CARD_INPUT_MODE = "cardInputMode"
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_CARD_NUMBER = "cardNumber"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ForgetPwdByPhoneFragment.
         */
        @JvmStatic
        fun newInstance(isLegal: Boolean, serialNum: String, stepNum: String, phone: String, cardInputMode: Int, cardType: String?, cardNumber: String?) =
                ForgetPwdByPhoneFragment().apply {
                    // Keeping the values in arguments lets them survive re-creation, since
                    // onCreate reads them again.
                    arguments = Bundle().apply {
                        putBoolean(ARG_IS_LEGAL, isLegal)
                        putString(ARG_SERIAL_NUM, serialNum)
                        putString(ARG_STEP_NUM, stepNum)
                        putString(ARG_PHONE, phone)
                        putInt(ARG_CARD_INPUT_MODE, cardInputMode)
                        putString(ARG_CARD_TYPE, cardType)
                        putString(ARG_CARD_NUMBER, cardNumber)
                    }
                }
    }
}
