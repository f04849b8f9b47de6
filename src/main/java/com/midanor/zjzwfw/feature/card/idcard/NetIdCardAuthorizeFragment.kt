/*
 * Shows a consent screen with a masked name and a masked ID number, and reports whether the user
 * grants or rejects to the hosting context. newInstance puts both strings in the arguments,
 * onCreate reads them back, and onViewCreated colors them into spans and wires the two buttons.
 * The host must implement Callback; onAttach checks this and onDetach clears it.
 */
package com.midanor.zjzwfw.feature.card.idcard

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R

class NetIdCardAuthorizeFragment : Fragment() {
    private var mListener: Callback? = null
    private lateinit var maskedName: String
    private lateinit var maskedNumber: String

    private lateinit var ivClose: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvIdCard: TextView
    private lateinit var btnGrant: TextView
    private lateinit var btnReject: TextView

    interface Callback {
        fun onGrantConfirm(grant: Boolean)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here catches a host that cannot receive the result at attach time, rather than
        // losing it silently on a button press.
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement NetIdCardAuthorizeFragment.Callback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fields are set only when arguments exist, so the fragment must come from
        // newInstance; otherwise onViewCreated throws when it reads them.
        arguments?.let {
            maskedName = it.getString(ARG_MASKED_NAME)
            maskedNumber = it.getString(ARG_MASKED_NUMBER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_net_idcard_authorize, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ivClose = view.findViewById(R.id.iv_close)
        tvName = view.findViewById(com.midanor.dtnews.R.id.tv_name)
        tvIdCard = view.findViewById(R.id.tv_id_card)
        btnGrant = view.findViewById(R.id.btn_grant)
        btnReject = view.findViewById(R.id.btn_reject)

        var content = "授权 浙里办 获取以下信息为您服务："
        val textView = view.findViewById<TextView>(R.id.textView19)
        val spannableString = SpannableString(content)
        // The span below uses offsets 3 to 6, with the end exclusive, so it covers the three
        // characters after the first space.
        val blue = Color.parseColor("#108EE9")
        // highlight the app name
        spannableString.setSpan(ForegroundColorSpan(blue), 3, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spannableString

        content = "姓    名  $maskedName"
        val nameStr = SpannableString(content)
        val name = Color.parseColor("#999999")
        // The label is 姓, four spaces, 名, then two spaces, which is eight characters. End 8 greys
        // the whole label and leaves the masked name uncolored, so if the spacing changes, this
        // offset must change too.
        nameStr.setSpan(ForegroundColorSpan(name), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        content = "身份证  $maskedNumber"
        val idStr = SpannableString(content)
        val id = Color.parseColor("#999999")
        // End 3 covers only the three label characters, so the spaces and the masked number keep
        // the default color.
        idStr.setSpan(ForegroundColorSpan(id), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tvName.text = nameStr
        tvIdCard.text = idStr

        // The safe call drops any press that comes after onDetach has nulled the listener.
        btnGrant.setOnClickListener { mListener?.onGrantConfirm(true) }
        btnReject.setOnClickListener { mListener?.onGrantConfirm(false) }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        private const val ARG_MASKED_NAME = "maskedName"
        private const val ARG_MASKED_NUMBER = "maskedNumber"

        @JvmStatic
        fun newInstance(maskedName: String, maskedNumber: String) : NetIdCardAuthorizeFragment {
            val fragment = NetIdCardAuthorizeFragment()
            val args = Bundle()
            args.putString(ARG_MASKED_NAME, maskedName)
            args.putString(ARG_MASKED_NUMBER, maskedNumber)
            fragment.arguments = args
            return fragment
        }
    }

}
