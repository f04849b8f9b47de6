/*
 * Shows the account's current phone number beside the logged-in phone number (masked) and lets the
 * user replace or bind it, or skip, sending the choice through FoundAccountPresenter. onAttach
 * creates the loading dialog and requires the host to implement OnModifyPhoneListener. onCreate
 * reads the old phone and the two serial numbers from the arguments set by newInstance. A button
 * click shows the dialog, records the chosen modify type and calls resetPhone. The presenter then
 * dismisses the dialog and, on success, setPhoneSuccess passes the recorded type to the host,
 * while onDestroyView cancels any pending request.
 */
package com.midanor.zjzwfw.feature.account.personal

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.midanor.zhengwuwang.R
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp

/**
 * 找回账户 -> 更换或绑定手机号
 */
class FoundAccountModifyPhoneFragment : Fragment(), FoundAccountPresenter.ModifyPhoneView {
    private lateinit var btnSkip: Button
    private lateinit var btnReplaceOld: Button
    private var mListener: OnModifyPhoneListener? = null

    private lateinit var mDialog: LoadingDialogImp
    private var mPresenter = FoundAccountPresenter()
    private lateinit var sSerialNum: String
    private lateinit var sModifySerialNum : String

    private var sOldPhone: String? = null

    /**
     * Holds one of the TYPE_MODIFY_* constants. The click handlers set it before the request
     * starts, so setPhoneSuccess reports the choice that triggered that request.
     */
    private var mCurrentModifyType = 0 // 标记手机号的处理方式

    /**
     * Evaluated once, when the fragment instance is constructed. For an 11-character number,
     * indices 3 to 6 inclusive become four asterisks, so 12345678901 turns into 123****8901; any
     * other length, including empty, is shown unchanged.
     */
    private val newPhone = if (AccountUtil.getPhoneNumberOrEmpty().length == 11) {
        AccountUtil.getPhoneNumberOrEmpty().replaceRange(IntRange(3, 6), "****")
    } else {
        AccountUtil.getPhoneNumberOrEmpty()
    }
    private val noOldPhoneDesc = "该账户下无手机号，请绑定如下手机号"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only read when arguments exist; newInstance always puts all three keys, with the old
        // phone allowed to be null.
        arguments?.let {
            sOldPhone = it.getString(ARG_OLD_PHONE)
            sSerialNum = it.getString(ARG_SERIAL_NUM)
            sModifySerialNum = it.getString(ARG_MODIFY_SERIAL_NUM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_found_account_modify_phone, container, false)

        view.findViewById<TextView>(R.id.tv_old_phone).text = oldPhoneDesc()
        view.findViewById<TextView>(R.id.tv_new_phone).text = "新手机号：" + newPhone
        btnSkip = view.findViewById(R.id.btn_skip)
        btnReplaceOld = view.findViewById(R.id.btn_replace_old)

        // Registering this view lets the presenter's doFinally and success callbacks reach this
        // fragment.
        mPresenter.mModifyPhoneView = this
        initView()
        return view
    }

    private fun initView() {
        // Null and empty are both treated as having no old phone.
        if (sOldPhone.isNullOrEmpty()) { // 若无手机号，仅展示绑定一种方式
            btnSkip.visibility = View.GONE
            btnReplaceOld.text = "绑定手机号"
        }
        btnReplaceOld.setOnClickListener {
            mDialog.showDialog()
            // The same check as above decides between bind and reset. Both send true to
            // resetPhone, so the two types differ only in what the host is told.
            mCurrentModifyType = if (sOldPhone.isNullOrEmpty()) TYPE_MODIFY_BIND else TYPE_MODIFY_RESET
            mPresenter.resetPhone(true, sSerialNum, sModifySerialNum)
        }
        btnSkip.setOnClickListener {
            mDialog.showDialog()
            mCurrentModifyType = TYPE_MODIFY_SKIP
            // Skipping still sends a request, with false, which the presenter posts as "0".
            mPresenter.resetPhone(false, sSerialNum, sModifySerialNum)
        }
    }

    private fun oldPhoneDesc() = if (sOldPhone.isNullOrEmpty()) {
        noOldPhoneDesc
    } else {
        "该账号下当前手机号为: $sOldPhone\n是否更改为如下手机号？"
    }

    override fun setPhoneSuccess() {
        mListener?.onModifyPhoneSuccess(mCurrentModifyType)
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created here, before onCreateView runs, so the click listeners and dismissDialog can use
        // it.
        mDialog = LoadingDialogImp(context)
        if (context is OnModifyPhoneListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnModifyPhoneListener")
        }
    }

    override fun onDestroyView() {
        // Disposes the shared request so no callback arrives after the view is gone. Because the
        // presenter uses doFinally, this also dismisses the dialog.
        mPresenter.unsubscribe()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a success callback arriving after detach reaches no host.
        mListener = null
    }

    interface OnModifyPhoneListener {
        fun onModifyPhoneSuccess(modifyType: Int) // 0: 跳过, 1: 更换, 2: 绑定
    }

    companion object {
        const val TYPE_MODIFY_SKIP = 0
        const val TYPE_MODIFY_RESET = 1
        const val TYPE_MODIFY_BIND = 2


        private const val ARG_OLD_PHONE = "OldPhone"
        private const val ARG_SERIAL_NUM = "serialNum"
        private const val ARG_MODIFY_SERIAL_NUM = "modifyPhoneSerialNum"

        @JvmStatic
        fun newInstance(oldPhone: String?, serialNum: String, modifySerialNum: String) =
            FoundAccountModifyPhoneFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_OLD_PHONE, oldPhone)
                    putString(ARG_SERIAL_NUM, serialNum)
                    putString(ARG_MODIFY_SERIAL_NUM, modifySerialNum)
                }
            }
    }
}
