/*
 * Abstract fragment screen for confirming a captcha sent to a phone or mailbox, optionally
 * together with an ID number and a card type. onViewCreated fills the header texts from
 * sIsPhoneMode and sTarget, wires the listeners, sets up the ID row according to sIdInputMode and
 * starts the captcha button countdown. Text watchers keep the next button enabled only while the
 * required fields hold text. Tapping it passes the captcha, ID number and resolved card type to
 * the subclass's onValidateCaptcha, while the resend button restarts the countdown and hands
 * onSendCaptcha a callback that stops it.
 */
package com.ali.zw.biz.account.ui.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ali.zw.biz.account.ui.util.SUPPORTED_CARDS
import com.ali.zw.biz.account.ui.util.SUPPORTED_CARDS_EXCLUDE_ID
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher
import com.ali.zw.biz.account.util.ClickFilter
import com.ali.zw.framework.tools.AppDialogs
import com.eldero.android.zhejiang.activity.R

abstract class ValidatePhoneOrEmailFragmentWidget : Fragment() {

    /**
     * Every view below is looked up in the current view each time it is read, so none of them may be touched
     * before onCreateView has returned a view.
     */
    private val captchaBtn get() = view!!.findViewById<CaptchaButton>(R.id.btn_get_verification)
    internal val etGetVerification get() = view!!.findViewById<EditText>(R.id.et_get_verification)
    private val tvNext get() = view!!.findViewById<TextView>(R.id.tv_next)
    internal val tvCardType get() = view!!.findViewById<TextView>(R.id.tv_card_type)
    private val etCardNumber get() = view!!.findViewById<EditText>(R.id.et_card_number)
    private val ivClear get() = view!!.findViewById<ImageView>(R.id.iv_clear)

    /**
     * Subclasses override this to pick one of the companion modes; the default INPUT_NONE hides
     * the ID row. sTextForLabel and sTextForNumber are read only in INPUT_AUTO.
     */
    protected open val sIdInputMode: Int = INPUT_NONE
    protected open val sTextForLabel: String = ""
    protected open val sTextForNumber: String = ""


    /**
     * Called right after the resend button restarts its countdown; the implementation may call
     * stopTick to end that countdown.
     */
    abstract fun onSendCaptcha(stopTick: () -> Unit)
    /**
     * idNumber is null when the number field is empty. cardType is null in INPUT_NONE, for the
     * manual card whose id is "1", or when no auto card label matches.
     */
    abstract fun onValidateCaptcha(captcha: String, idNumber: String?, cardType: String? = null)

    abstract val sIsPhoneMode: Boolean
    abstract val sTarget: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.widget_fragment_validate_phoneormail, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title).text = "安全校验"
        view.findViewById<TextView>(R.id.tv_send_title).text = if (sIsPhoneMode) {
            "已发送校验码到您的手机"
        } else {
            "已发送校验码到您的邮箱"
        }
        view.findViewById<TextView>(R.id.tv_your_mailbox_or_phone).text = sTarget
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener {
            this.activity?.onBackPressed()
        }

        initListeners()

        // INPUT_MANUAL lets the user pick a card type from an action sheet, and INPUT_AUTO shows a
        // fixed label and number with editing disabled.
        when (sIdInputMode) {
            INPUT_MANUAL -> {
                tvCardType.text = mSelectedCard.text
                tvCardType.setOnClickListener {
                    AppDialogs.actionSheet(
                        context = this.context!!,
                        data = SUPPORTED_CARDS,
                        selectedListener = {
                            mSelectedCard = it!!
                            tvCardType.text = mSelectedCard.text
                        },
                        lastChecked = mSelectedCard
                    ).show()
                }
            }

            INPUT_AUTO -> {
                // Clears the compound drawables of the card label, since the card is fixed in this
                // mode.
                tvCardType.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvCardType.text = "$sTextForLabel: "
                etCardNumber.setText(sTextForNumber)
                etCardNumber.isEnabled = false
            }
            else -> {
                // INVISIBLE rather than GONE, so the row still keeps its space in the layout.
                view.findViewById<View>(R.id.rl_input_id).visibility = View.INVISIBLE
            }
        }
        // The countdown starts as soon as the view is set up, before any tap on the button.
        captchaBtn.start()
    }

    private fun initListeners() {
        etGetVerification.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshNextBtnStatus()
            }
        })
        etCardNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                refreshNextBtnStatus()
            }
        })

        tvNext.setOnClickListener {
            // Taps that ClickFilter.isFastClick reports inside its 3000 ms window are dropped, so
            // quick repeat taps do not submit twice.
            if (!ClickFilter.isFastClick(3000L)) {
                onValidateCaptcha(
                    etGetVerification.text.toString(),
                    if (TextUtils.isEmpty(etCardNumber.text)) {
                        null
                    } else {
                        etCardNumber.text.toString()
                    },
                    when (sIdInputMode) {
                        INPUT_MANUAL -> {
                            // The card with id "1" is sent as a null cardType; every other
                            // selection passes its id.
                            if (mSelectedCard.id == "1") {
                                null
                            } else {
                                mSelectedCard.id
                            }
                        }
                        INPUT_AUTO -> {
                            // Finds the card whose text equals sTextForLabel; if none matches,
                            // cardType is null.
                            SUPPORTED_CARDS_EXCLUDE_ID.firstOrNull { it.text == sTextForLabel }?.id
                        }
                        else -> null
                    }
                )
            }
        }
        captchaBtn.setOnClickListener {
            // The countdown restarts before the send request, so the stopTick callback passed
            // below can end it.
            captchaBtn.start()
            onSendCaptcha {
                captchaBtn.stop()
            }
            etGetVerification.requestFocus()
        }
    }

    /**
     * Starts as the first supported card and is replaced by the action sheet choice; it lives only
     * as long as this fragment instance.
     */
    private var mSelectedCard: ActionOption = SUPPORTED_CARDS[0]

    private fun refreshNextBtnStatus() {
        // For example, in INPUT_MANUAL with a captcha typed but an empty number field the button
        // stays disabled, while in the other modes the captcha alone enables it.
        tvNext.isEnabled = (!TextUtils.isEmpty(etGetVerification.text)) &&
                (
                        when {
                            sIdInputMode == INPUT_MANUAL -> {
                                !TextUtils.isEmpty(etCardNumber.text)
                            }
                            else -> {
                                true
                            }
                        })
    }

    /**
     * INPUT_MANUAL and INPUT_AUTO have private setters, so code outside the companion can read
     * them but not change them.
     */
    companion object {
        val INPUT_NONE = 0
        var INPUT_MANUAL = 2
            private set
        var INPUT_AUTO = 1
            private set
    }
}
