/*
 * Shows the screen that ends password recovery, with a password-reset title. Both the finish
 * button and the back area call Callback.onComplete, and onAttach rejects a host that does not
 * implement Callback.
 */
package com.ali.zw.biz.account.ui.password

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldero.android.zhejiang.activity.R

class ForgetPwdResultFragment : Fragment() {

    private var mListener: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ForgetPwdResultFragment.Callback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forget_pwd_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and back views are looked up by router-module ids and the finish button by an
        // app id. If any of them is absent from the layout, this method throws.
        view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title).text = "重置密码"
        view.findViewById<View>(R.id.tv_finish).setOnClickListener { mListener?.onComplete() }
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener { mListener?.onComplete() }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, taps no longer reach the host.
        mListener = null
    }

    interface Callback {
        fun onComplete()
    }

    companion object {
        @JvmStatic
        fun newInstance() = ForgetPwdResultFragment()
    }

}
