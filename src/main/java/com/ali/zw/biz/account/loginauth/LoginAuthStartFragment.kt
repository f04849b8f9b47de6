/*
 * Shows the first screen of login authentication, whose start button calls beginAuth on the host.
 * The host is captured in onAttach and must implement OnStartAuthListener, or attaching throws.
 * onDetach drops the host, so a click after detaching does nothing.
 */
package com.ali.zw.biz.account.loginauth

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eldero.android.zhejiang.activity.R

/**
 * 登录认证的初始页面
 * @property mListener 用于接收 [Activity start 动作][OnStartAuthListener.beginAuth]
 */
class LoginAuthStartFragment : Fragment() {
    private var mListener: OnStartAuthListener? = null

    interface OnStartAuthListener{
        fun beginAuth()
    }

    companion object {

        @JvmStatic
        fun newInstance() = LoginAuthStartFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_login_auth_start, container, false).apply {
            findViewById<View>(R.id.btn_start).setOnClickListener {
                mListener?.beginAuth()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnStartAuthListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnStartAuthListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to a host it has left.
        mListener = null
    }

}
