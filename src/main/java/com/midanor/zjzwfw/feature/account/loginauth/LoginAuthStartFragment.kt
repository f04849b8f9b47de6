/*
 * Shows the screen that starts login authentication and passes a tap on its start button to the
 * host context, which must implement OnStartAuthListener. The listener is taken in onAttach and
 * cleared in onDetach, so taps reach the host only while the fragment is attached.
 */
package com.midanor.zjzwfw.feature.account.loginauth

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.eldero.android.zhejiang.activity.R

class LoginAuthStartFragment : Fragment() {
    interface OnStartAuthListener {
        fun beginAuth()
    }

    private var mListener: OnStartAuthListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login_auth_start, container, false)

        view.findViewById<View>(R.id.btn_start).setOnClickListener { mListener?.beginAuth() }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host without the callback fails at attach time with a RuntimeException, so taps are
        // never silently dropped.
        if (context is OnStartAuthListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnStartAuthListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(): LoginAuthStartFragment {
            return LoginAuthStartFragment()
        }
    }
}
