/*
 * Lets the user pick SMS or face verification for the hosting activity. The legal flag and auth
 * level come from fragment arguments set by newInstance and are read in onCreate. In onCreateView
 * they decide whether the face option is visible. Clicks are forwarded to the host, which onAttach
 * requires to implement OnAuthChooserListener.
 */
package com.ali.zw.biz.account.loginauth

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldero.android.zhejiang.activity.R

class LoginAuthChooserFragment : Fragment() {

    /**
     * With no arguments this -1 stays, and face auth stays hidden.
     */
    private var authLevel: Int = -1
    private var isLegal: Boolean = true
    private lateinit var tvSms: TextView
    private lateinit var tvFace: TextView

    private var mListener: OnAuthChooserListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, which also hides face auth.
            authLevel = it.getInt(ARG_AUTH_LEVEL)
            isLegal = it.getBoolean(ARG_IS_LEGAL)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_login_auth_chooser, container, false)
        tvSms = view.findViewById(R.id.tv_sms)
        tvFace = view.findViewById(R.id.tv_face)

        initView()

        // Visibility is recomputed on every view creation, including when the fragment returns
        // from the back stack.
        showViewByAccount()

        return view
    }

    /**
     * Face shows only for non-legal accounts above level 1: isLegal false with level 2 shows it,
     * level 1 hides it, and isLegal true with level 3 hides it.
     */
    private fun showViewByAccount() {
        if (isLegal)
            tvFace.visibility = View.GONE
        else if (authLevel > 1)
            tvFace.visibility = View.VISIBLE
        else
            tvFace.visibility = View.GONE
    }

    private fun initView() {
        // With ?., a click arriving while detached does nothing.
        tvSms.setOnClickListener { mListener?.startSmsAuth() }
        tvFace.setOnClickListener { mListener?.startFaceAuth() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAuthChooserListener) {
            mListener = context
        } else {
            // Fails at attach rather than at the first click if the host lacks the interface.
            throw RuntimeException(context.toString() + " must implement OnAuthChooserListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    interface OnAuthChooserListener {
        fun startSmsAuth()
        fun startFaceAuth()
    }

    companion object {
        private const val ARG_AUTH_LEVEL = "authLevel"
        private const val ARG_IS_LEGAL = "isLegal"

        @JvmStatic
        fun newInstance(isLegal: Boolean, accountLevel: Int): LoginAuthChooserFragment {
            return LoginAuthChooserFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_AUTH_LEVEL, accountLevel)
                    putBoolean(ARG_IS_LEGAL, isLegal)
                }
            }
        }
    }
}
