/*
 * Final step of password recovery: it takes the new password and submits it through either the
 * personal presenter or the legal presenter, chosen by the isLegal argument. newInstance packs
 * values from the earlier steps into arguments, and onCreate reads them back. onAttach requires
 * the host to implement Callback, and the host is told through it once the reset succeeds.
 */
package com.ali.zw.biz.account.ui.password

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.ali.zw.biz.account.ui.personal.password.ForgetPersonalPwdPresenter
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.biz.account.ui.widget.ResetPwdFragmentWidget
import com.ali.zw.framework.tools.AppDialogs

import io.reactivex.disposables.Disposable

class ForgetPwdResetPassFragment : ResetPwdFragmentWidget() {
    private lateinit var sSerialNum: String
    private lateinit var sStepNum: String
    /**
     * When true, the reset goes through the legal path. It stays false if no arguments were set.
     */
    private var sIsLegal: Boolean = false
    private lateinit var sAccount: String
    private lateinit var sTypeForLegal: String
    private lateinit var mDialog: Dialog
    private var mDisposable: Disposable? = null

    override fun getSLegalMode(): Boolean {
        return sIsLegal
    }

    /**
     * The loading dialog is built here, so it exists before any click or onDestroyView uses it. A
     * host that lacks Callback fails at once with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ForgetPwdResetPassFragment.Callback")
        }
    }

    /**
     * Cleared in onDetach, which is why the result handlers use a safe call on it.
     */
    private var mListener: Callback? = null

    private val mPersonalPresenter = ForgetPersonalPwdPresenter()
    private val mLegalPresenter: ForgetLegalPwdRetrievePresenter = ForgetLegalPwdRetrievePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, the lateinit fields stay unset and the first submit throws when it
        // reads them.
        arguments?.let {
            sSerialNum = it.getString(ARG_SERIAL_NUM)
            sStepNum = it.getString(ARG_STEP_NUM)
            sIsLegal = it.getBoolean(ARG_IS_LEGAL)
            sAccount = it.getString(ARG_ACCOUNT_NAME)
            sTypeForLegal = it.getString(ARG_VALIDATE_TYPE)
        }
    }

    /**
     * Does nothing if validateFormAndToast rejects the form. Otherwise it shows the loading dialog
     * and subscribes, and both success and error dismiss the dialog.
     */
    override fun onNextClickWithoutCheck(pwd: String) {
        if (validateFormAndToast()) {
            mDialog.show()
            // Legal mode sends the account, password, step number and validate type. Personal mode
            // sends the serial number, step number and password.
            val forgetObservable = if (getSLegalMode()) mLegalPresenter.setupNewPwd(sAccount, pwd, sStepNum, sTypeForLegal)
            else mPersonalPresenter.setNewPwd(sSerialNum, sStepNum, pwd)
            // The subscription is kept so that onDestroyView can dispose it while a request is
            // still pending.
            mDisposable = forgetObservable.subscribe({
                mDialog.dismiss()
                mListener?.onPwdResetSuccess()
            }, { t ->
                mDialog.dismiss()
                // The error toast is skipped when the fragment is no longer attached, since
                // context is then null.
                context?.apply {
                    this.showToast(AccountExceptionResolver.msgFor(t))
                }
            })
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Cancels any pending request and hides the dialog, in case the view goes away mid-request.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mDisposable?.dispose()
        mDialog.dismiss()
    }

    interface Callback {
        fun onPwdResetSuccess()
    }

    companion object {
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_STEP_NUM = "stepNum"
        private const val ARG_IS_LEGAL = "isLegal"
        private const val ARG_ACCOUNT_NAME = "accountName"
        private const val ARG_VALIDATE_TYPE = "validateType"

        /**
         * Builds the fragment with every value onCreate expects. serialNum is read only in
         * personal mode, and accountName and typeForLegal only in legal mode.
         */
        @JvmStatic
        fun newInstance(serialNum: String, stepNum: String, isLegal: Boolean,
                        accountName: String, typeForLegal: String) =
                ForgetPwdResetPassFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_SERIAL_NUM, serialNum)
                        putString(ARG_STEP_NUM, stepNum)
                        putBoolean(ARG_IS_LEGAL, isLegal)
                        putString(ARG_ACCOUNT_NAME, accountName)
                        putString(ARG_VALIDATE_TYPE, typeForLegal)
                    }
                }
    }
}
