/*
 * Collects a new password twice and enables the next button only while both fields hold non-blank
 * text. On click, it checks that the two entries match, have 6 to 20 characters and pass
 * Tools.ispsd. Only then does it show a loading dialog and hand the password, together with the
 * two serial numbers from its arguments, to FoundAccountPresenter. The presenter's outcome comes
 * back through the PasswordView methods, which close the dialog or forward success to the hosting
 * context; that context must implement OnResetPassListener.
 */
package com.ali.zw.biz.account.personal.foundAccount

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.ali.zw.framework.tools.Tools
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

class FoundAccountResetPassFragment : Fragment(), FoundAccountPresenter.PasswordView {

    private lateinit var etPassword: EditText
    private lateinit var etPasswordConfirm: EditText
    private lateinit var btnNext: Button

    /**
     * Both serial numbers are set only from the arguments written by newInstance, and the click
     * handler reads them, so the fragment needs those arguments before the button is used.
     */
    private lateinit var sSerialNum: String
    private lateinit var sPassSerialNum: String
    /**
     * Created in onAttach, which runs before onCreateView, so the click handler and dismissDialog
     * can rely on it being set.
     */
    private lateinit var mDialog: LoadingDialogImp
    private val mPresenter = FoundAccountPresenter()
    private var mListener: OnResetPassListener? = null

    companion object {
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_PASS_SERIAL_NUM = "passSerialNum"

        @JvmStatic
        fun newInstance(serialNum: String, passSerialNum: String) =
            FoundAccountResetPassFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_SERIAL_NUM, serialNum)
                    putString(ARG_PASS_SERIAL_NUM, passSerialNum)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sSerialNum = it.getString(ARG_SERIAL_NUM)
            sPassSerialNum = it.getString(ARG_PASS_SERIAL_NUM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_found_account_reset_pass, container, false)
        etPassword = view.findViewById(R.id.et_password)
        etPasswordConfirm = view.findViewById(R.id.et_password_confirm)
        btnNext = view.findViewById(R.id.btn_next)
        // Registers this fragment as the presenter's PasswordView so that dismissDialog and
        // resetSuccess receive the outcome of resetPassword.
        mPresenter.mPasswordView = this

        initView()

        return view
    }

    private fun initView() {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // One watcher serves both fields and reads both texts rather than s, so typing in
                // either field updates the button; whitespace-only input counts as blank.
                btnNext.isEnabled = !etPassword.text.isBlank() && !etPasswordConfirm.text.isBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        etPassword.addTextChangedListener(textWatcher)
        etPasswordConfirm.addTextChangedListener(textWatcher)

        btnNext.setOnClickListener {
            if (validateForm()) {
                mDialog.showDialog()
                mPresenter.resetPassword(etPassword.text.toString(), sSerialNum, sPassSerialNum)
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure, showing exactly one toast. For
     * example, "abc12" typed twice passes the match check, but its length of 5 lies outside 6..20,
     * so easy_password is shown and false is returned.
     */
    private fun validateForm(): Boolean {
        val inputPassword = etPassword.text.toString()
        return when {
            inputPassword != etPasswordConfirm.text.toString() -> {
                Tools.showToast(getString(R.string.confirm_password))
                false
            }
            // The range is inclusive, so passwords of exactly 6 or 20 characters pass this check.
            inputPassword.length !in 6..20 -> {
                Tools.showToast(R.string.easy_password)
                false
            }
            !Tools.ispsd(inputPassword) -> {
                Tools.showToast(R.string.password_format)
                false
            }
            else -> {
                true
            }
        }
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    /**
     * After onDetach the listener is null, so a result arriving then is dropped without error.
     */
    override fun resetSuccess(modifySerialNum: String) {
        mListener?.onResetPwdSuccess(modifySerialNum)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        // Fails fast when the host cannot receive the reset result, instead of letting the
        // fragment run without one.
        if (context is OnResetPassListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnResetPassListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnResetPassListener {
        fun onResetPwdSuccess(modifySerialNum: String)
    }
}
