/*
 * Runs the identity check in the account-recovery flow, offering face certification and Alipay
 * authorization. On the face path, faceAuth asks the presenter to start, the presenter calls back
 * startZm, and a passed certification is reported back through notifyZm. On the Alipay path,
 * authV2 runs off the main thread and a valid auth code is sent through notifyAlipayAuth. The
 * presenter answers through passAuth, which forwards the serial number to the host activity, or
 * through dismissDialog. The host must implement OnHighAuthListener, and the fragment should be
 * built with newInstance so its arguments exist.
 */
package com.midanor.zjzwfw.feature.account.personal

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alipay.sdk.app.AuthTask
import com.midanor.zhengwuwang.R
import com.midanor.alibabalib.AlipayUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zhengwuwang.utils.payfor.AuthResult
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.zmxy.ZMCertification
import com.zmxy.ZMCertificationListener

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.JvmStatic

/**
 * @Description : 找回账号高强度认证
 */
class FoundAccountHighAuthFragment : Fragment(), FoundAccountPresenter.AuthView {
    private var mListener: OnHighAuthListener? = null
    /**
     * Set only in onCreate from the arguments, so a fragment created without arguments fails when
     * initView reads it.
     */
    private lateinit var userName: String
    private lateinit var tvDesc: TextView
    lateinit var serialNum : String
    val mPresenter: FoundAccountPresenter = FoundAccountPresenter()
    /**
     * Created in onAttach, so it exists before any click handler or presenter callback can use it.
     */
    lateinit var mDialog: LoadingDialogImp
    private var authDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            userName = getString(ARG_USER_NAME)
            serialNum = getString(ARG_SERIAL_NUM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_found_account_high_auth, container, false)
        tvDesc = view.findViewById(R.id.tv_desc)
        view.findViewById<View>(R.id.cl_face_auth).setOnClickListener {
            faceAuth()
        }
        view.findViewById<View>(R.id.cl_alipay_auth).setOnClickListener {
            alipayAuth()
        }
        initView()
        return view
    }

    private fun initView() {
        tvDesc.text = "您正在取回【$userName】的账号\n请先选择如下通道验证您的身份："
        // Registers this fragment to receive the presenter's callbacks, including startZm,
        // passAuth and dismissDialog.
        mPresenter.mAuthView = this
    }

    /**
     * 开启芝麻认证
     */
    override fun startZm(bizNo: String, merchantID: String) {
        val zmCertification = ZMCertification.getInstance()

        zmCertification.setZMCertificationListener(object : ZMCertificationListener {
            override fun onFinish(unusedFlag: Boolean, isPassed: Boolean, unusedCode: Int) {
                // Removes the listener after one result, so the shared certification instance
                // stops holding this fragment.
                zmCertification.setZMCertificationListener(null)
                // A failed or cancelled certification does nothing further here.
                if (isPassed) {
                    // Moves the dialog and presenter call onto the UI thread whatever thread calls
                    // onFinish, and throws if the fragment has lost its activity.
                    activity!!.runOnUiThread {
                        mDialog.showDialog()
                        mPresenter.notifyZm(bizNo, serialNum)
                    }
                }
            }

        })
        zmCertification.startCertification( activity, bizNo, merchantID, null)
    }

    /**
     * 高强度认证通过
     */
    override fun passAuth(passSerialNum: String) {
        mListener?.onAuthSuccess(passSerialNum)
    }

    /**
     * 隐藏等待Dialog
     */
    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    /**
     * 人脸识别
     */
    fun faceAuth() {
        mDialog.showDialog()
        mPresenter.initZm(serialNum)
    }

    /**
     * 支付宝授权
     */
    fun alipayAuth() {
        // authV2 blocks, so it runs on a new thread and the result comes back on the main thread;
        // the disposable is kept for onDestroy.
        authDisposable = Single.fromCallable {
            AuthTask(activity).authV2(AlipayUtil.getAuthBizInfo(), true)
        }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ item ->
                    val result = AuthResult(item, true)
                    // Both values must match; a status of 9000 with any other result code still
                    // counts as failure.
                    if (result.resultStatus == "9000" && result.resultCode == "200") {
                        // 获取authCode成功 后台认证
                        mDialog.showDialog()
                        mPresenter.notifyAlipayAuth(result.authCode, serialNum)
                    } else {
                        // 获取authCode失败
                        Tools.showToast("授权失败")
                    }
                }, {
                    // Exceptions from authV2 or from parsing the result show the same toast.
                    Tools.showToast("授权失败")
                })
    }

    override fun onStop() {
        super.onStop()
        mPresenter.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed here rather than in onStop, so an Alipay result that arrives while the fragment
        // is stopped is still handled.
        authDisposable?.dispose()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        // Attaching to a context that does not implement the listener throws at once.
        if (context is OnHighAuthListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnResetPassListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, passAuth drops the result silently.
        mListener = null
    }

    interface OnHighAuthListener {
        fun onAuthSuccess(passSerialNum: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(userName: String, serialNum: String) =
            FoundAccountHighAuthFragment().apply {
                // These keys are read back in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_USER_NAME, userName)
                    putString(ARG_SERIAL_NUM, serialNum)
                }
            }

        private const val ARG_USER_NAME = "userName"
        private const val ARG_SERIAL_NUM = "serialNum"
    }
}
