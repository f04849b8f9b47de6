/*
 * Shows a login verification choice with an SMS option and a face option, and forwards taps to the
 * host through OnAuthChooserListener. newInstance packs the account's legal flag and level into
 * the arguments, and onCreate unpacks them into fields. onCreateView then binds the two views,
 * wires their clicks and decides whether the face option is visible. The listener is held only
 * between onAttach and onDetach.
 */
package com.midanor.zjzwfw.feature.account

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midanor.zhengwuwang.R

/**
 * A simple [Fragment] subclass.
 * Activities that create an instance of this fragment must implement
 * the [LoginAuthChooserFragment.OnAuthChooserListener] interface
 * to handle interaction events.
 */
class LoginAuthChooserFragment : Fragment() {

    private lateinit var tvSms: TextView
    private lateinit var tvFace: TextView
    private var mListener: OnAuthChooserListener? = null

    /**
     * These defaults hold only when no arguments are set. With arguments from newInstance both
     * values are overwritten, and a missing key would read as 0 or false.
     */
    private var authLevel: Int = -1
    private var isLegal: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            authLevel = it.getInt(ARG_AUTH_LEVEL)
            isLegal = it.getBoolean(ARG_IS_LEGAL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_login_auth_chooser, container, false)
        tvSms = view.findViewById(R.id.tv_sms)
        tvFace = view.findViewById(R.id.tv_face)
        initView()
        showViewByAccount()
        return view
    }

    private fun showViewByAccount() {
        // The face option shows only for a non-legal account whose level is above 1. For example,
        // isLegal=false with level 2 gives VISIBLE, level 1 gives GONE, and isLegal=true hides it
        // at any level. tvSms visibility is left as the layout sets it.
        if (isLegal) {
            tvFace.visibility = View.GONE
        } else if (authLevel > 1) {
            tvFace.visibility = View.VISIBLE
        } else {
            tvFace.visibility = View.GONE
        }
    }

    private fun initView() {
        // The safe calls make a tap that arrives after onDetach do nothing instead of failing.
        tvSms.setOnClickListener { mListener?.startSmsAuth() }
        tvFace.setOnClickListener { mListener?.startFaceAuth() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here at attach time means the click handlers never need a type check on the
        // host.
        if (context is OnAuthChooserListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnAuthChooserListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached fragment keeps no reference to its host.
        mListener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface OnAuthChooserListener {
        fun startSmsAuth()
        fun startFaceAuth()
    }

    companion object {
        private const val ARG_AUTH_LEVEL = "authLevel"
        private const val ARG_IS_LEGAL = "isLegal"

        @JvmStatic
        fun newInstance(isLegal: Boolean, accountLevel: Int) =
                LoginAuthChooserFragment().apply {
                    // These keys must match the ones read back in onCreate.
                    arguments = Bundle().apply {
                        putInt(ARG_AUTH_LEVEL, accountLevel)
                        putBoolean(ARG_IS_LEGAL, isLegal)
                    }
                }
    }
}
