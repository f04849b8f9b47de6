/*
 * Shows the SMS verification step of device login. The ticket and phone number arrive as fragment
 * arguments. As soon as the view is built, a captcha is sent through the presenter, and the user
 * can resend it with a button. Each send result starts or resets a countdown and shows or hides
 * the sent-to tips. The Next button validates the typed code, and on success the host activity is
 * told through OnSmsAuthListener, which onAttach requires the host to implement. onAttach creates
 * the loading dialog, onCreate reads the arguments, onCreateView wires the views, and
 * onDestroyView cancels the timer and the pending request.
 */
package com.ali.zw.biz.account.loginauth

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.ali.zw.framework.tools.CountDownTimerUtils
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

class LoginAuthSmsFragment : Fragment(), LoginAuthPresenter.SmsAuthView {

    private var mListener: OnSmsAuthListener? = null
    private lateinit var ticket: String
    private lateinit var phoneNumber: String

    private lateinit var tvSendTitle: TextView
    private lateinit var tvNext: TextView
    private lateinit var tvPhone: TextView
    private lateinit var etCaptcha: EditText
    private lateinit var btnCaptcha: TextView

    private val mPresenter = LoginAuthPresenter()
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils
    private lateinit var mDialog: LoadingDialogImp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments is null, both lateinit fields stay unset and initView throws
            // UninitializedPropertyAccessException.
            phoneNumber = it.getString(ARG_PHONE)
            ticket = it.getString(ARG_TICKET)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login_auth_sms, container, false)
        tvSendTitle = view.findViewById(R.id.tv_send_title)
        tvNext = view.findViewById(R.id.tv_next)
        tvPhone = view.findViewById(R.id.tv_phone)
        etCaptcha = view.findViewById(R.id.et_get_verification)
        btnCaptcha = view.findViewById(R.id.btn_get_verification)

        initView()

        return view
    }

    private fun initView() {
        tvSendTitle.text = "已发送校验码到您的手机"
        // Mask the middle digits of the phone number
        tvPhone.text = phoneNumber.replaceRange(3..6, "****")
        showTips(false)

        tvNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mDialog.showDialog()
                mPresenter.validSmsCaptcha(ticket, etCaptcha.text.toString(), phoneNumber)
            }
        })
        etCaptcha.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enables Next only while the field holds some non-whitespace text.
                tvNext.isEnabled = !etCaptcha.text.isBlank()
            }
        })
        // Must be set before the first send so the result reaches this fragment.
        mPresenter.mSmsAuthView = this
        // The result is observed on the main thread and is delivered after initView returns, so
        // mCountDownTimerUtils, assigned below, already exists when sendCaptchaResult runs.
        mPresenter.sendSmsCaptcha(ticket, phoneNumber)

        // 60000 ms total with 1000 ms ticks gives 60 ticks.
        mCountDownTimerUtils = CountDownTimerUtils(btnCaptcha, 60000, 1000)
        btnCaptcha.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A resend disposes any send or validation still pending in the presenter.
                mPresenter.sendSmsCaptcha(ticket, phoneNumber)
            }
        })
    }

    private fun showTips(show: Boolean) {
        if (show) {
            tvSendTitle.visibility = View.VISIBLE
            tvPhone.visibility = View.VISIBLE
        } else {
            tvSendTitle.visibility = View.GONE
            tvPhone.visibility = View.GONE
        }
    }

    override fun sendCaptchaResult(success: Boolean) {
        if (!success) {
            // On failure, onFinish is called directly instead of starting the countdown.
            mCountDownTimerUtils.onFinish()
            showTips(false)
        } else {
            mCountDownTimerUtils.start()
            showTips(true)
        }
    }

    override fun smsAuthSuccess() {
        mListener?.onSmsAuthSuccess()
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dialog is created here, before the listener check, because the Next click and
        // dismissDialog both use it.
        mDialog = LoadingDialogImp(context)
        if (context is OnSmsAuthListener) {
            mListener = context
        } else {
            // Any host activity that does not implement OnSmsAuthListener fails at attach time.
            throw RuntimeException(context.toString() + " must implement OnSmsAuthListener")
        }
    }

    override fun onDestroyView() {
        // Disposing here stops presenter callbacks from touching views that are being torn down.
        mCountDownTimerUtils.cancel()
        mPresenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnSmsAuthListener {
        fun onSmsAuthSuccess()
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes them, and onCreate, which reads them
         * back.
         */
        private val ARG_TICKET = "ticket"
        private val ARG_PHONE = "phoneNumber"

        @JvmStatic
        fun newInstance(ticket: String, phoneNumber: String) =
                LoginAuthSmsFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_TICKET, ticket)
                        putString(ARG_PHONE, phoneNumber)
                    }
                }
    }
}
