/*
 * Runs the email-captcha step of password recovery for either a personal or a legal account. It
 * reads the account data from its arguments, sends a captcha through one of two presenters, checks
 * the entered code, and reports the result to the hosting context. Arguments must be set, as
 * newInstance does, because onCreate fills the lateinit fields from them. Each request keeps its
 * Disposable, so a repeated call cancels the earlier one and onDestroyView stops both. The loading
 * dialog is created in onAttach and shown only while a check runs.
 */
package com.midanor.zjzwfw.account.ui.password

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.midanor.zjzwfw.account.R
import com.midanor.zjzwfw.account.ui.personal.password.ForgetPersonalPwdPresenter
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver.msgFor
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver.resolveBadToken
import com.midanor.zjzwfw.account.ui.util.SUPPORTED_CARDS
import com.midanor.zjzwfw.account.ui.util.Tools.showToast
import com.midanor.zjzwfw.account.ui.widget.ValidatePhoneOrEmailFragmentWidget
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.core.util.AppDialogs

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class ForgetPwdByMailFragment : ValidatePhoneOrEmailFragmentWidget() {
    private val mPersonalPresenter: ForgetPersonalPwdPresenter = ForgetPersonalPwdPresenter()

    private val mLegalPresenter: ForgetLegalPwdRetrievePresenter = ForgetLegalPwdRetrievePresenter()

    private var mListener: ValidateCallback? = null

    private var mSendDisposable: Disposable? = null
    private var mCheckDisposable: Disposable? = null

    private lateinit var sSerialNum: String
    private lateinit var sStepNum: String
    private lateinit var sMail: String
    /**
     * Stays INPUT_NONE unless the arguments carry a mode.
     */
    private var sCardInputMode = INPUT_NONE

    private var sIsLegal = false

    private var sCardType: String? = null
    private var sCardNumber: String? = null

    private lateinit var mDialog: Dialog

    /**
     * This screen only handles email, so phone mode is fixed off.
     */
    override val sIsPhoneMode: Boolean
        get() = false

    override val sIdInputMode: Int
        get() = sCardInputMode

    override val sTarget: String
        get() = sMail

    /**
     * Evaluated once. A null card type gives the fallback label; otherwise the first supported
     * card with a matching id is used, and first throws if none matches. Reading it before
     * onCreate would cache the fallback.
     */
    override val sTextForLabel: String by lazy {
        sCardType?.run {
            SUPPORTED_CARDS.first { it.id == sCardType }.text
        } ?: "身份证"
    }

    /**
     * Falls back to an empty string when no card number was passed.
     */
    override val sTextForNumber: String by lazy {
        sCardNumber ?: ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        // The host must implement ValidateCallback, or attaching fails at once.
        mListener = context as? ValidateCallback ?: throw RuntimeException("$context must implement ForgetPwdByMailFragment.Callback")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            sSerialNum = getString(ARG_SERIAL_NUM)
            sStepNum = getString(ARG_STEP_NUM)
            sMail = getString(ARG_MAIL)
            sCardInputMode = getInt(ARG_CARD_INPUT_MODE)

            // Defaults to false, which selects the personal presenter everywhere.
            sIsLegal = getBoolean(ARG_IS_LEGAL, false)
            sCardType = getString(ARG_CARD_TYPE)
            sCardNumber = getString(ARG_CARD_NUMBER)
        }
    }

    override fun onSendCaptcha(stopTick: () -> Unit) {
        // Cancels any earlier send, so only the latest request can show a toast.
        mSendDisposable?.dispose()
        // A legal account sends the captcha by mail address, a personal one by serial number.
        val source = if (sIsLegal) mLegalPresenter.sendEmailCaptcha(sMail) else mPersonalPresenter.sendEmailCaptcha(sSerialNum)
        mSendDisposable = source
                .subscribe(Action {
                    context?.run {
                        showToast(R.string.send_vcode_success)
                    }
                }, Consumer {
                    context?.run {
                        showToast(it.msgFor())
                    }
                    // A bad token gets a toast and is also passed to resolveBadToken.
                    if (it is BadTokenException) {
                        resolveBadToken(context!!)
                    }
                })
    }

    override fun onValidateCaptcha(captcha: String, idNumber: String?, cardType: String?) {
        // Drops an earlier check so a stale result cannot reach the host.
        mCheckDisposable?.dispose()
        mDialog.show()
        // The personal check also sends the step and the identity fields; the legal check needs
        // only mail and captcha.
        val source = if (sIsLegal) {
            mLegalPresenter.checkEmailCaptcha(sMail, captcha)
        } else {
            mPersonalPresenter
                    .checkEmailCaptcha(sSerialNum, sStepNum, captcha, idNumber, cardType)
        }
        mCheckDisposable = source
                .subscribe(Consumer {
                    // The dialog is dismissed on both paths, so it never stays up after a check
                    // ends.
                    mDialog.dismiss()
                    mListener?.onValidateSuccess(it, "1")
                }, Consumer {
                    mDialog.dismiss()
                    context?.run {
                        showToast(it.msgFor())
                    }
                })
    }

    override fun onDetach() {
        super.onDetach()
        // Once detached, the safe call on mListener turns late results into no-ops.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending requests and closes the dialog along with the view.
        mSendDisposable?.dispose()
        mCheckDisposable?.dispose()
        mDialog.dismiss()
    }

    companion object {
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_STEP_NUM = "stepNum"
        private const val ARG_MAIL = "mail"
        private const val ARG_CARD_INPUT_MODE = "cardInputMode"
        private const val ARG_IS_LEGAL = "isLegal"
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_CARD_NUMBER = "cardNumber"

        /**
         * Packs every parameter into the arguments Bundle; a null card type or number is stored as
         * null and read back as null.
         */
        @JvmStatic
        fun newInstance(
                isLegal: Boolean,
                serialNum: String,
                stepNum: String,
                mail: String,
                cardInputMode: Int,
                cardType: String?,
                cardNumber: String?
        ) = ForgetPwdByMailFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LEGAL, isLegal)
                putString(ARG_SERIAL_NUM, serialNum)
                putString(ARG_STEP_NUM, stepNum)
                putString(ARG_MAIL, mail)
                putInt(ARG_CARD_INPUT_MODE, cardInputMode)
                putString(ARG_CARD_TYPE, cardType)
                putString(ARG_CARD_NUMBER, cardNumber)
            }
        }
    }
}
