/*
 * Lets a user who forgot a password pick how to prove their identity: phone, email, security
 * question, a police-ID face check, Alipay authorisation or a Zhima certification. The arguments
 * given to newInstance choose between the legal-person and personal flows and supply the contact
 * data and flags that decide which rows show. onViewCreated binds the rows, hides the unusable
 * ones from that data and a remote config flag, then wires the clicks. Phone and email rows send a
 * captcha through one of two presenters and then notify the host's Callback. The face, Alipay and
 * Zhima rows validate through the personal presenter and pass the result to the optional
 * ValidateCallback.
 */
package com.ali.zw.biz.account.ui.password

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.account.model.auth.ZmCertBizDataBean
import com.ali.zw.biz.account.ui.personal.password.ForgetPersonalPwdPresenter
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.LogUtil
import com.alibaba.gov.android.api.wirelessportal.IConfigService
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import com.midanor.alibabalib.AlipayHelper
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 忘记密码修改方式选择
 */
class ForgetPwdChooserFragment : Fragment() {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    companion object {
        private const val ARG_IS_LEGAL = "isLegal"
        private const val ARG_OTHER_PARAM = "otherParam"

        /**
         * @param isLegal 是不是法人
         */
        @JvmStatic
        fun newInstance(isLegal: Boolean, forgetPwdParam: ForgetPwdParam) = ForgetPwdChooserFragment().apply {
            // Keeping both values in the arguments Bundle lets them survive fragment recreation,
            // which constructor parameters would not.
            arguments = Bundle().apply {
                putBoolean(ARG_IS_LEGAL, isLegal)
                putParcelable(ARG_OTHER_PARAM, forgetPwdParam)
            }
        }
    }

    private var mListener: Callback? = null
    private var mValidateCallback: ValidateCallback? = null
    private var mDialog: Dialog? = null
    private val mDisposables = CompositeDisposable()
    /**
     * Stays false unless the arguments say otherwise; true selects the legal-person presenter and
     * hides every face-based row.
     */
    private var sIsLegal = false           //法人 or 自然人
    /**
     * Set only in onCreate, so the fragment must be built through newInstance; without arguments,
     * reading sParam in showAvailableOptions throws UninitializedPropertyAccessException.
     */
    private lateinit var sParam: ForgetPwdParam

    /**
     * Handles the personal captcha requests and all the face, Alipay and Zhima validations,
     * whichever mode is chosen.
     */
    private val mPersonalPresenter = ForgetPersonalPwdPresenter()
    /**
     * Used only for the legal-person phone and email captcha requests.
     */
    private val mLegalPresenter = ForgetLegalPwdRetrievePresenter()

    private lateinit var rlKx: RelativeLayout
    private lateinit var rlZhifubaoAuthentication: RelativeLayout
    private lateinit var rlFaceAuthentication: RelativeLayout
    private lateinit var rlPhoneAddID: RelativeLayout
    private lateinit var rlQuestionAddID: RelativeLayout
    private lateinit var rlMailAddID: RelativeLayout

    /**
     * The loading dialog is built here because a Context is needed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = AppDialogs.loading(context)
        // Attaching fails unless the host implements Callback; ValidateCallback is optional, so
        // validation results are silently dropped when the host lacks it.
        if (context is Callback) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement ForgetPwdChooserFragment.Callback")
        }
        if (context is ValidateCallback) {
            mValidateCallback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sIsLegal = it.getBoolean(ARG_IS_LEGAL)
            sParam = it.getParcelable(ARG_OTHER_PARAM)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forget_pwd_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and back button come from a shared header layout, so their ids are in the
        // router module's R class.
        view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title).text = "安全校验"
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener {
            activity?.onBackPressed()
        }

        rlKx = view.findViewById(R.id.rl_face_kx)
        rlZhifubaoAuthentication = view.findViewById(R.id.rl_zhifubao_authentication)
        rlFaceAuthentication = view.findViewById(R.id.rl_face_authentication)

        rlPhoneAddID = view.findViewById(R.id.rl_phone_and_id)
        rlQuestionAddID = view.findViewById(R.id.rl_question_and_id)
        rlMailAddID = view.findViewById(R.id.rl_mail_and_id)
        // Must run after all six rows are bound, because it sets their visibility and some labels.
        showAvailableOptions(view)
        initListeners()
    }

    //显示可用的找回方式
    private fun showAvailableOptions(view: View) {
        //手机号判断
        rlPhoneAddID.visibility = if (sParam.phone.isNotEmpty()) View.VISIBLE else View.GONE

        //邮箱判断
        rlMailAddID.visibility = if (sParam.email.isNotEmpty()) View.VISIBLE else View.GONE

        //密保问题判断
        rlQuestionAddID.visibility = if (!sParam.questionIds.isNullOrEmpty()) View.VISIBLE else View.GONE

        //人脸判断 -- 公安一所,支付宝
        val showKx = if (sIsLegal || sParam.personalAuthLevel == "1") {
            // Legal persons, and individuals whose personalAuthLevel is the string "1", get no
            // face-based options; for example, level "2" with isLegal false gives showKx true.
            false
        } else {
            true
        }
        // The Alipay row is tied to showKx as well, although it is not a face check.
        rlKx.visibility = if (showKx) View.VISIBLE else View.GONE
        rlZhifubaoAuthentication.visibility = if (showKx) View.VISIBLE else View.GONE
        rlFaceAuthentication.visibility = if (showKx) View.VISIBLE else View.GONE

        // The phone, question and email labels mention the ID document only when showKx is true.
        view.findViewById<TextView>(R.id.tv_phone_label).text = if (showKx) "通过手机+证件找回" else "通过手机找回"
        view.findViewById<TextView>(R.id.tv_question_label).text = if (showKx) "通过密保问题+证件找回" else "通过密保问题找回"
        view.findViewById<TextView>(R.id.tv_email_label).text = if (showKx) "通过邮箱+证件找回" else "通过邮箱找回"

        // A non-mainland individual keeps the police-ID face row but loses Alipay and Zhima; legal
        // persons are skipped because showKx already hid them.
        if (!sIsLegal && !sParam.fromMainland) {
            //不来自大陆, 支付宝和芝麻信用暂不支持
            rlZhifubaoAuthentication.visibility = View.GONE
            rlFaceAuthentication.visibility = View.GONE
        }

        //配置未开启人脸识别时，隐藏公安一所和芝麻认证
        val configService = ServiceManager.getInstance().getService(IConfigService::class.java.getName()) as IConfigService?
        if ((configService == null || "true" != configService.getConfig("enable_face_recognition"))) {
            // A missing config service counts the same as the flag being off: any value other than
            // the exact string "true" hides the police-ID and Zhima rows, while the Alipay row
            // keeps its earlier visibility.
            rlKx.visibility = View.GONE
            rlFaceAuthentication.visibility = View.GONE
        }
    }

    private fun initListeners() {
        //手机找回
        rlPhoneAddID.setOnClickListener {
            // Legal persons send the captcha to the stored phone number, while individuals are
            // identified by serialNum only.
            val resultSingle = if (sIsLegal) {
                mLegalPresenter.sendSmsCaptcha(sParam.phone)
            } else {
                mPersonalPresenter.sendSmsCaptcha(sParam.serialNum)
            }
            // The subscription is held in mDisposables so onDetach can cancel it; on an error the
            // message comes from AccountExceptionResolver, and the context check skips the toast
            // once the fragment has been detached.
            mDisposables.add(resultSingle.subscribe({
                mListener?.onRetrieveByPhone()
            }, { e ->
                context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
            }))
        }

        //邮箱找回
        rlMailAddID.setOnClickListener {
            // Follows the same split as the phone row: email address for legal persons, serialNum
            // for individuals.
            val resultSingle = if (sIsLegal) {
                mLegalPresenter.sendEmailCaptcha(sParam.email)
            } else {
                mPersonalPresenter.sendEmailCaptcha(sParam.serialNum)
            }
            mDisposables.add(resultSingle.subscribe({
                mListener?.onRetrieveByMail()
            }, { e ->
                context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
            }))
        }

        //密保问题找回
        rlQuestionAddID.setOnClickListener {
            // Needs no network call here; the host takes over the question flow.
            mListener?.onRetrieveBySecurityQuestion()
        }

        //公安一所
        rlKx.setOnClickListener {
            // Asks for both camera and storage at once; the emitted boolean is true only when both
            // are granted, and only then does the face check start.
            RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext {
                    if (it) {
                        startKxFace()
                    } else {
                        context?.let { it.showToast("人脸认证需要拍照权限，请设置后重试") }
                    }
                }.subscribe({

                }, {
                    LogUtil.e("授权出错", it)
                })
        }

        //支付宝找回
        rlZhifubaoAuthentication.setOnClickListener {
            // The Alipay authorisation result is switched to the main thread, then handed as the
            // third argument to validateByAlipay together with serialNum and stepNum.
            AlipayHelper.startAuth(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    mPersonalPresenter.validateByAlipay(sParam.serialNum, sParam.stepNum, it)
                }.subscribe({
                    mValidateCallback?.onValidateSuccess(it)
                }, { e ->
                    context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
                })
        }

        //芝麻信用认证
        rlFaceAuthentication.setOnClickListener {
            // initZhima returns the certification url and bizNo that startZmCertification needs.
            mPersonalPresenter.initZhima(sParam.serialNum).subscribe({
                startZmCertification(it)
            }, { e ->
                context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
            })
        }
    }

    //初始化芝麻认证
    private fun startZmCertification(item: ZmCertBizDataBean) {
        // The same bizNo is used to launch the certification and to validate it afterwards; when
        // passed is false nothing is shown to the user.
        ZmCertHelper.launch(activity, item.url, item.bizNo, object : ZmCertCallback {
            override fun onResult(success: Boolean, passed: Boolean, result: String?) {
                if (passed) {
                    mPersonalPresenter
                        .validateByZhima(sParam.serialNum, sParam.stepNum, item.bizNo)
                        .subscribe({
                            mValidateCallback?.onValidateSuccess(it)
                        }, { e ->
                            context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
                        })
                }

            }
        })
    }

    private fun startKxFace() {
        PoliceAuthManager.launch(this, object : PoliceAuthManager.Callback {
            @SuppressLint("CheckResult")
            override fun onResult(pic: Bitmap) {
                // The captured face picture is turned into a string, and fromMainland is sent with
                // it.
                mPersonalPresenter.validateByKx(sParam.serialNum, sParam.stepNum,
                    PoliceAuthManager.convertPicToString(pic), sParam.fromMainland
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        mValidateCallback?.onValidateSuccess(it)
                    }.subscribe({
                    }, { e ->
                        context?.let { it.showToast(AccountExceptionResolver.msgFor(e)) }
                    })
            }

            // The reason is only logged; the user sees a generic message.
            override fun onFail(reason: String) {
                LogUtil.d("公安一所认证失败: $reason")
                context?.let { it.showToast("认证失败") }
            }
        })
    }

    /**
     * Dropping the host references stops late results from calling a detached activity, and
     * clear() disposes the tracked requests while leaving the container usable if the fragment is
     * attached again.
     */
    override fun onDetach() {
        super.onDetach()
        mListener = null
        mValidateCallback = null
        mDisposables.clear()
    }

    /**
     * Must be implemented by the host activity; each method is called once the matching option is
     * ready, after its captcha has been sent for phone and email.
     */
    interface Callback {

        fun onRetrieveByPhone()

        fun onRetrieveByMail()

        fun onRetrieveBySecurityQuestion()
    }
}
