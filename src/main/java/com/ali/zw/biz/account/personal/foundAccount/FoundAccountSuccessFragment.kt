/*
 * Shows the end screen of the account recovery flow. newInstance packs a user name, an optional
 * old phone and a modify type into arguments, onCreate unpacks them, and initView picks the
 * greeting and phone texts by that type. The phone shown comes either from the arguments or from
 * AccountUtil, masked when it has 11 characters. Its button sends the user onward through the
 * host, which must implement OnFoundResultListener.
 */
package com.ali.zw.biz.account.personal.foundAccount

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ali.zw.framework.tools.AccountUtil
import com.eldero.android.zhejiang.activity.R

class FoundAccountSuccessFragment : Fragment() {

    private lateinit var userName: String
    private var oldPhone: String? = null
    /**
     * -1 marks an unknown type; both this default and the getInt fallback use it, and initView
     * leaves the texts untouched for it.
     */
    private var modifyType = -1
    private lateinit var tvName: TextView
    private lateinit var tvPhone: TextView
    // Masks the middle four digits of an 11-digit phone number
    private val currentPhone = if (AccountUtil.getPhoneNumberOrEmpty().length == 11)
        /**
         * Evaluated once when the fragment object is built, not when the view is shown.
         * IntRange(3, 6) is inclusive, so "12345678901" becomes "123****8901", while a phone of
         * any other length, empty included, is shown unchanged.
         */
        AccountUtil.getPhoneNumberOrEmpty().replaceRange(IntRange(3, 6), "****") else AccountUtil.getPhoneNumberOrEmpty()

    private var listener: OnFoundResultListener? = null

    companion object {
        private const val ARG_USER_NAME = "userName"
        private const val ARG_OLD_PHONE = "oldPhone"
        private const val ARG_MODIFY_TYPE = "modifyType"

        @JvmStatic
        fun newInstance(userName: String, oldPhone: String?, modifyType: Int) =
            FoundAccountSuccessFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_NAME, userName)
                    putString(ARG_OLD_PHONE, oldPhone)
                    putInt(ARG_MODIFY_TYPE, modifyType)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userName = it.getString(ARG_USER_NAME)
            modifyType = it.getInt(ARG_MODIFY_TYPE, -1)
            oldPhone = it.getString(ARG_OLD_PHONE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_found_account_success, container, false)
        tvName = view.findViewById(R.id.tv_name)
        tvPhone = view.findViewById(R.id.tv_phone)

        view.findViewById<View>(com.midanor.alibabalib.R.id.button).setOnClickListener {
            // The listener is null after onDetach, so a click at that point does nothing.
            listener?.turnToHomePage()
        }

        initView()

        return view
    }

    private fun initView() {
        // Type 0 reports a password reset and shows oldPhone as passed in, without masking. Types
        // 1 and 2 report a changed or bound phone and show the masked currentPhone. Any other
        // value keeps the layout's own texts.
        when (modifyType) {
            0 -> {
                tvName.text = "$userName，您好！\n密码已重置成功"
                tvPhone.text = "您可以使用手机号 $oldPhone 和您刚\n才设置的密码直接登录"
            }
            1 -> {
                tvName.text = "$userName，您好！\n手机号已更换成功"
                tvPhone.text = "您可以使用手机号 $currentPhone 和您刚\n才设置的密码直接登录"

            }
            2 -> {
                tvName.text = "$userName，您好！\n手机号已绑定成功"
                tvPhone.text = "您可以使用手机号 $currentPhone 和您刚\n才设置的密码直接登录"
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host cannot handle the return to the home page, so the button is
        // never wired to nothing while attached.
        if (context is OnFoundResultListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFoundResultListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFoundResultListener {
        fun turnToHomePage()
    }
}
