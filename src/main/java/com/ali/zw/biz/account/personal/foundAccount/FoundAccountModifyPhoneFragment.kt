/*
 * Shows the account's current phone, or a notice when there is none, next to the phone stored in
 * AccountUtil, and lets the user replace, bind or skip. newInstance packs the arguments, onCreate
 * reads them back, onAttach builds the loading dialog and takes the host as listener, and
 * onCreateView registers this fragment as the presenter's view. A button tap shows the dialog,
 * records a modify type and calls resetPhone. The presenter then closes the dialog and, on
 * success, the recorded type is passed to the host. onDestroyView disposes any pending request.
 */
package com.ali.zw.biz.account.personal.foundAccount

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.ali.zw.framework.tools.AccountUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

class FoundAccountModifyPhoneFragment : Fragment(), FoundAccountPresenter.ModifyPhoneView {
    /**
     * Remembers which button started the pending request so setPhoneSuccess can report it; it
     * starts as 0, which equals TYPE_MODIFY_SKIP.
     */
    private var mCurrentModifyType: Int = 0
    private lateinit var mDialog: LoadingDialogImp
    private lateinit var btnSkip: Button
    private lateinit var btnReplaceOld: Button

    private var sOldPhone: String? = null
    private lateinit var sSerialNum: String
    private lateinit var sModifySerialNum: String

    private val noOldPhoneDesc = "该账户下无手机号，请绑定如下手机号"
    private var mListener: OnModifyPhoneListener? = null


    private val mPresenter = FoundAccountPresenter()
    /**
     * Computed once at construction; an 11-digit number has indices 3 to 6 (inclusive) masked,
     * e.g. "13812345678" becomes "138****5678", while any other length, empty included, is shown
     * unmasked.
     */
    private val newPhone = AccountUtil.getPhoneNumberOrEmpty().let {
        if (it.length == 11) {
            it.replaceRange(3..6, "****")
        } else
            it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lateinit serials are assigned only when arguments exist, so the fragment must be
        // built through newInstance or a later tap fails on an uninitialized property.
        arguments?.let {
            sOldPhone = it.getString(ARG_OLD_PHONE)
            sSerialNum = it.getString(ARG_SERIAL_NUM)
            sModifySerialNum = it.getString(ARG_MODIFY_SERIAL_NUM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_found_account_modify_phone, container, false)
        view.findViewById<TextView>(R.id.tv_old_phone).text = oldPhoneDesc()
        view.findViewById<TextView>(R.id.tv_new_phone).text = "新手机号：$newPhone"
        btnSkip = view.findViewById(R.id.btn_skip)
        btnReplaceOld = view.findViewById(R.id.btn_replace_old)

        // Registered before any button can be tapped, so every presenter callback reaches this
        // fragment.
        mPresenter.mModifyPhoneView = this
        initView()
        return view
    }

    private fun initView() {
        // Without an old phone there is nothing to keep, so skip is hidden and the remaining
        // button binds instead.
        if (sOldPhone.isNullOrEmpty()) {
            btnSkip.visibility = View.GONE
            btnReplaceOld.text = "绑定手机号"
        }
        btnReplaceOld.setOnClickListener {
            // mDialog was created in onAttach, which runs before onCreateView, so it is ready by
            // the time a tap arrives.
            mDialog.showDialog()
            mCurrentModifyType =
                    if (sOldPhone.isNullOrEmpty())
                        TYPE_MODIFY_BIND
                    else
                        TYPE_MODIFY_RESET
            // Passing true makes the presenter send isedit "1"; the skip button below passes false
            // for "0".
            mPresenter.resetPhone(true, sSerialNum, sModifySerialNum)
        }
        btnSkip.setOnClickListener {
            mDialog.showDialog()
            mCurrentModifyType = TYPE_MODIFY_SKIP
            mPresenter.resetPhone(false, sSerialNum, sModifySerialNum)
        }
    }

    private fun oldPhoneDesc(): String {
        return if (sOldPhone.isNullOrEmpty()) {
            noOldPhoneDesc
        } else {
            """该账号下当前手机号为: $sOldPhone
            |是否更改为如下手机号？""".trimMargin()
        }
    }

    override fun setPhoneSuccess() {
        // Reports the type recorded at the tap, letting the host tell skip, reset and bind apart.
        mListener?.onModifyPhoneSuccess(mCurrentModifyType)
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        if (context is OnModifyPhoneListener) {
            mListener = context
        } else {
            // The host activity must implement OnModifyPhoneListener, otherwise attaching fails
            // immediately.
            throw RuntimeException(context.toString() + " must implement OnModifyPhoneListener")
        }
    }

    override fun onDestroyView() {
        // Disposing the request stops presenter callbacks from touching views that no longer
        // exist.
        mPresenter.unsubscribe()
        mDialog.dismissDialog()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }


    interface OnModifyPhoneListener {
        fun onModifyPhoneSuccess(modifyType:Int)
    }

    companion object {
        const val TYPE_MODIFY_SKIP = 0
        const val TYPE_MODIFY_RESET = 1
        const val TYPE_MODIFY_BIND = 2

        private const val ARG_OLD_PHONE = "OldPhone"
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_MODIFY_SERIAL_NUM = "modifyPhoneSerialNum"

        @JvmStatic
        fun newInstance(oldPhone: String?, serialNum: String,
                        modifySerialNum:String) =
                FoundAccountModifyPhoneFragment().apply {
                    // These keys must match the ones read back in onCreate.
                    arguments = Bundle().apply {
                        putString(ARG_OLD_PHONE, oldPhone)
                        putString(ARG_SERIAL_NUM, serialNum)
                        putString(ARG_MODIFY_SERIAL_NUM, modifySerialNum)
                    }
                }
    }
}
