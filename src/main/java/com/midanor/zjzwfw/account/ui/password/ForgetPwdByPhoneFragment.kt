/*
 * Drives the SMS-captcha step of password recovery by phone. It reads its setup from the arguments
 * that newInstance builds. Depending on the isLegal flag, it sends and checks the captcha through
 * either the legal presenter (keyed by phone) or the personal presenter (keyed by serial number).
 * A successful check is passed to the host through ValidateCallback. The host must implement that
 * interface, the loading dialog is created in onAttach, and both subscriptions and the dialog are
 * cleaned up in onDestroyView.
 */
package com.midanor.zjzwfw.account.ui.password

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.midanor.zjzwfw.account.R
import com.midanor.zjzwfw.account.ui.personal.password.ForgetPersonalPwdPresenter
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver
import com.midanor.zjzwfw.account.ui.util.SUPPORTED_CARDS
import com.midanor.zjzwfw.account.ui.util.Tools
import com.midanor.zjzwfw.account.ui.widget.ValidatePhoneOrEmailFragmentWidget
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.core.util.AppDialogs

import io.reactivex.disposables.Disposable

class ForgetPwdByPhoneFragment : ValidatePhoneOrEmailFragmentWidget() {
    override val sIsPhoneMode: Boolean = true

    private var sCardInputMode = INPUT_NONE

    override val sIdInputMode: Int
        get() = sCardInputMode

    override val sTarget: String
        get() = sPhone

    private var sIsLegal: Boolean = false

    private lateinit var mDialog: Dialog
    private var mListener: ValidateCallback? = null

    private lateinit var sSerialNum: String
    private lateinit var sStepNum: String
    private lateinit var sPhone: String
    private var sCardType: String? = null
    private var sCardNumber: String? = null
    private val mPersonalPresenter = ForgetPersonalPwdPresenter()
    private val mLegalPresenter = ForgetLegalPwdRetrievePresenter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        // Fails fast if the host does not implement ValidateCallback, because onValidateCaptcha
        // reports success only through mListener.
        context as? ValidateCallback
                ?: throw RuntimeException("$context must implement ForgetPwdByPhoneFragment.Callback")
        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects arguments built by newInstance; a missing serial number, step number or phone
        // makes the !! throw here, and null arguments leave the lateinit fields unset.
        arguments?.let {
            sSerialNum = it.getString(ARG_SERIAL_NUM)!!
            sStepNum = it.getString(ARG_STEP_NUM)!!
            sPhone = it.getString(ARG_PHONE)!!
            sCardInputMode = it.getInt(ARG_CARD_INPUT_MODE)
            sIsLegal = it.getBoolean(ARG_IS_LEGAL)
            sCardType = it.getString(ARG_CARD_TYPE)
            sCardNumber = it.getString(ARG_CARD_NUMBER)
        }
    }

    // Resolved on first access, after the arguments have been read
    override val sTextForLabel: String by lazy {
        // first throws if the card type id is not in SUPPORTED_CARDS; with no card type, the label
        // falls back to the ID-card text.
        if (sCardType != null) {
            SUPPORTED_CARDS.first { it.id == sCardType }.text
        } else {
            "身份证"
        }
    }
    override val sTextForNumber: String by lazy { sCardNumber ?: "" }

    private var mDisposable: Disposable? = null
    private var mCheckDisposable: Disposable? = null

    override fun onSendCaptcha(stopTick: () -> Unit) {
        // Cancels any earlier send, so a repeated request only toasts for the latest one.
        mDisposable?.dispose()
        val source = if (sIsLegal) {
            mLegalPresenter.sendSmsCaptcha(sPhone)
        } else {
            mPersonalPresenter.sendSmsCaptcha(sSerialNum)
        }
        mDisposable = source
                .doOnError { stopTick() }
                .subscribe({
                    context?.also {
                        Tools.showToast(it, R.string.send_vcode_success)
                    }
                }, { t ->
                    context?.also {
                        Tools.showToast(it, AccountExceptionResolver.msgFor(t))
                    }
                    // Besides the toast, a BadTokenException is passed to the resolver; this
                    // relies on the fragment still being attached.
                    if (t is BadTokenException) {
                        AccountExceptionResolver.resolveBadToken(context!!)
                    }
                })
    }

    override fun onValidateCaptcha(captcha: String, idNumber: String?, cardType: String?) {
        mCheckDisposable?.dispose()
        // The dialog stays up until either branch of the subscription dismisses it.
        mDialog.show()

        val source = if (sIsLegal) {
            mLegalPresenter.checkSmsCaptcha(sPhone, captcha)
        } else {
            // Only the personal flow sends the step number, ID number and card type; the legal
            // check uses just phone and captcha.
            mPersonalPresenter.checkSmsCaptcha(sSerialNum, sStepNum, captcha, idNumber, cardType)
        }
        mCheckDisposable = source.subscribe({
            mDialog.dismiss()
            // Forwards the check result to the host together with the fixed second argument "0".
            mListener?.onValidateSuccess(it, "0")
        }, { t ->
            mDialog.dismiss()
            context?.also {
                Tools.showToast(it, AccountExceptionResolver.msgFor(t))
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so results arriving after detach are not delivered to a host that is gone.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops pending callbacks from showing toasts or dialogs once the view is
        // destroyed.
        mDisposable?.dispose()
        mCheckDisposable?.dispose()
        mDialog.dismiss()
    }

    companion object {
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_STEP_NUM = "stepNum"
        private const val ARG_PHONE = "phone"
        private const val ARG_CARD_INPUT_MODE = "cardInputMode"
        private const val ARG_IS_LEGAL = "isLegal"
        private const val ARG_CARD_TYPE = "cardType"
        private const val ARG_CARD_NUMBER = "cardNumber"

        /**
         * Builds the argument bundle whose keys onCreate reads back; null card values are stored
         * and read back as null.
         */
        @JvmStatic
        fun newInstance(
                isLegal: Boolean,
                serialNum: String,
                stepNum: String,
                phone: String,
                cardInputMode: Int,
                cardType: String?,
                cardNumber: String?) =
                ForgetPwdByPhoneFragment().apply {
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
