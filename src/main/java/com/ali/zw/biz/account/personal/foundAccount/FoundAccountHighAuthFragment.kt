/*
 * Shows an account-recovery screen where the user proves identity through face certification or
 * Alipay authorization, and then hands a serial number to the host activity. newInstance packs the
 * user name and serial number into the arguments, and onCreate reads them back. onAttach creates
 * the loading dialog and listener before any click can reach them. Each path shows the dialog
 * during presenter calls, toasts errors, and keeps its chain in one disposable so a new attempt or
 * view teardown cancels the old one.
 */
package com.ali.zw.biz.account.personal.foundAccount

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.framework.tools.Tools
import com.midanor.alibabalib.AlipayHelper
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

private const val ARG_USER_NAME = "userName"
private const val ARG_SERIAL_NUM = "serialNum"

class FoundAccountHighAuthFragment : Fragment() {
    private lateinit var userName: String
    /**
     * Read from the arguments and sent with every presenter call.
     */
    lateinit var serialNum: String
    private lateinit var tvDesc: TextView
    val mPresenter = FoundAccountPresenter()
    /**
     * Holds the one active chain. Each auth start disposes the previous chain first, so only one
     * flow delivers results.
     */
    private var mDisposable: Disposable? = null
    lateinit var mDialog: LoadingDialogImp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the lateinit fields stay unset and initView throws when it
        // reads userName.
        arguments?.let {
            userName = it.getString(ARG_USER_NAME)
            serialNum = it.getString(ARG_SERIAL_NUM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_found_account_high_auth, container, false)
        tvDesc = view.findViewById(com.ali.zw.router.R.id.tv_desc)
        view.findViewById<View>(R.id.cl_face_auth).setOnClickListener { faceAuth() }
        view.findViewById<View>(R.id.cl_alipay_auth).setOnClickListener { alipayAuth() }
        initView()
        return view
    }

    private fun initView() {
        // Puts the user name inside a fixed prompt.
        tvDesc.text = "您正在取回【" + userName + "】的账号\n请先选择如下通道验证您的身份："
    }


    /**
     * Runs in two steps. initZm returns a url and bizNo, and ZmCertHelper launches certification
     * with them. On success, notifyZm reports bizNo with serialNum, and setupnum1 from its result
     * goes to the listener. When success is false, nothing further happens.
     */
    private fun faceAuth() {
        mDialog.showDialog()
        mDisposable?.dispose()
        mDisposable = mPresenter.initZm(serialNum, context!!).subscribe({ bean ->
            mDialog.dismissDialog()
            ZmCertHelper.launch(activity as Activity, bean.url, bean.bizNo) { first: Boolean, success: Boolean, message: String ->
                if (success) {
                    mDialog.showDialog()
                    // This replaces mDisposable, so later dispose calls reach the notify request.
                    mDisposable = mPresenter.notifyZm(bean.bizNo, serialNum).subscribe({
                        mDialog.dismissDialog()
                        mListener?.onAuthSuccess(it.setupnum1)
                    }) {
                        mDialog.dismissDialog()
                        Tools.showToast(ExceptionResolver.msgFor(it))
                    }
                }
            }
        }) {
            mDialog.dismissDialog()
            Tools.showToast(ExceptionResolver.msgFor(it))
        }
    }

    private fun alipayAuth() {
        mDisposable?.dispose()
        // The Alipay result feeds notifyAlipayAuth. The dialog appears only after startAuth emits,
        // on the main thread because of observeOn.
        mDisposable = AlipayHelper.startAuth(activity as Activity)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                mDialog.showDialog()
                mPresenter.notifyAlipayAuth(it, serialNum)
            }
            .subscribe({
                mDialog.dismissDialog()
                mListener?.onAuthSuccess(it)
            }, {
                mDialog.dismissDialog()
                Tools.showToast(ExceptionResolver.msgFor(it))
            })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        // The host must implement OnHighAuthListener, or attaching throws.
        if (context is OnHighAuthListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnResetPassListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once this is cleared, late callbacks become no-ops through the safe call.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending work so its results don't touch the dialog or listener after the view is
        // gone.
        mDisposable?.dispose()
    }

    var mListener: OnHighAuthListener? = null

    interface OnHighAuthListener {
        /**
         * Receives setupnum1 from the face path or the notifyAlipayAuth result from the Alipay
         * path.
         */
        fun onAuthSuccess(passSerialNum: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(userName: String, serialNum: String): FoundAccountHighAuthFragment {
            return FoundAccountHighAuthFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_NAME, userName)
                    putString(ARG_SERIAL_NUM, serialNum)
                }
            }
        }
    }
}
