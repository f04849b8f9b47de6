/*
 * Lets a user raise their account's auth level through one of several routes: a ZmCertHelper face
 * check, an AlipayHelper auth code, a PoliceAuthManager face photo, a web page of offline
 * branches, or an ID-card screen. The arguments set by the companion factories decide which
 * entries are hidden and whether extra panels are inflated. A successful route calls
 * OnHighAuthListener.onUpgradeSuccess on the host. An IdCardConflictException carries a JSON
 * message that is parsed into FoundAccountOldAccountBean and shown in an account-recovery dialog.
 * The face routes request permissions first, may detour through FaceAuthNeedUserNameActivity and
 * resume in onActivityResult, and onDestroyView disposes every stored subscription.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import com.eldero.android.zhejiang.activity.BuildConfig
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import com.midanor.alibabalib.AlipayHelper
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.OpenH5Util
import com.midanor.zjzwfw.SpUtilKT
import com.midanor.zjzwfw.account.api.IdCardConflictException
import com.midanor.zjzwfw.core.ApiException
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.core.util.AppDialogs
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountPresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Must be built through newInstanceFromRegister or newInstanceFromUserCenter, because onCreateView
 * reads currentAuthLevel and entry, which only onCreate sets from the arguments.
 */
class UpgradeAuthLevelFragment : Fragment() {
    /**
     * Created in onAttach, so it exists before any click handler can show or dismiss it.
     */
    private lateinit var mDialog: LoadingDialogImp
    /**
     * Holds the one auth request in flight. The Alipay, police and Zhima-sync paths each dispose
     * the previous request before storing a new one.
     */
    internal var mDisposable: Disposable? = null
    private lateinit var currentAuthLevel: String
    private lateinit var entry: String

    private lateinit var mPresenter: UpgradeAuthLevelPresenter
    private val mFoundAccountPresenter = FoundAccountPresenter()
    /**
     * Replaced on every face-entry click and disposed in onDestroyView.
     */
    var permissionDisposable: Disposable? = null
    /**
     * Collects the Zhima init and recovery chains. onDestroyView calls clear rather than dispose,
     * so the same container can accept new chains if the view is recreated.
     */
    private val mChainDisposables = CompositeDisposable()

    private lateinit var clZmFaceAuth: ConstraintLayout
    private lateinit var clAlipayAuth: ConstraintLayout
    private lateinit var clPoliceFaceAuth: ConstraintLayout
    private lateinit var clHallAuth: ConstraintLayout
    private lateinit var clIdCardAuth: ConstraintLayout

    /**
     * Set only by newInstanceFromRegister and null for the user-center entry; showRegisterSuccess
     * reads it.
     */
    private var cardTypeForRegister: String? = null

    /**
     * Assigned in onAttach and nulled in onDetach, so success callbacks that arrive after detach
     * are dropped by the safe call.
     */
    private var mListener: OnHighAuthListener? = null

    interface OnHighAuthListener {
        fun onUpgradeSuccess()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter keeps the application context rather than the fragment's host.
        mPresenter = UpgradeAuthLevelPresenter(context!!.applicationContext)
        arguments?.let {
            currentAuthLevel = it.getString(ARG_AUTH_LEVEL)
            entry = it.getString(ARG_ENTRY)
            cardTypeForRegister = it.getString(ARG_REGISTER_CARD)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_upgrade_auth_level, container, false)
        clZmFaceAuth = view.findViewById(R.id.cl_zm_face)
        clAlipayAuth = view.findViewById(R.id.cl_alipay)
        clPoliceFaceAuth = view.findViewById(R.id.cl_police_face)
        clHallAuth = view.findViewById(R.id.cl_hall)
        clIdCardAuth = view.findViewById(R.id.cl_idcard)
        // Only when the level argument equals "2" are the ID-card entry and its label hidden. The
        // identity panel is added only when that level comes from the user-center entry.
        if ("2" == currentAuthLevel) {
            if (entry == ENTRY_ME) showChujiRegion(view)
            view.findViewById<View>(R.id.tv_idcard).visibility = View.GONE
            clIdCardAuth.visibility = View.GONE
        }
        // 关闭阿里芝麻分入口
        if (AccountUtil.isPersonalAuthByOtherCards(view.context)) {
            clAlipayAuth.visibility = View.GONE
            clZmFaceAuth.visibility = View.GONE
        }
        //注册成功以后的旧用户处理
        if (entry == ENTRY_REGISTER) {
            showRegisterSuccess(view)
        }
        initView()
        return view
    }

    /**
     * Inflates the success banner and then reads the level from AccountHelper rather than from the
     * argument. With that level at "2", a card type of null or "1" keeps the Alipay and Zhima
     * rows. Any other value, for example "3", hides them.
     */
    private fun showRegisterSuccess(view: View) {
        val stubSucc = view.findViewById<ViewStub>(R.id.stub_register_success)
        stubSucc.inflate()
        if ("2" == AccountHelper.accountAuthLevel) {
            view.findViewById<View>(R.id.tv_idcard).visibility = View.GONE
            clIdCardAuth.visibility = View.GONE
            // 登记证  关闭支付宝与芝麻
            if (null != cardTypeForRegister && "1" != cardTypeForRegister) {
                clAlipayAuth.visibility = View.GONE
                clZmFaceAuth.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the inflated panel with the ID number and name stored under the SpUtilKT keys
     * "shen_fen_zheng" and "real_name". The name view's id comes from another module's R class.
     */
    private fun showChujiRegion(view: View) {
        val stub = view.findViewById<ViewStub>(R.id.stub_chuji)
        stub.inflate()
        val tvId = view.findViewById<TextView>(R.id.tv_id)
        val tvName = view.findViewById<TextView>(com.midanor.dtnews.R.id.tv_name)
        tvId.text = SpUtilKT.getString("shen_fen_zheng")
        tvName.text = SpUtilKT.getString("real_name")
    }

    /**
     * The Zhima row passes 128 and the police row passes REQUEST_CODE_PERMISSION_POLICE_FACE.
     * Because checkPermission only tests for 128, any other code takes the police path.
     */
    private fun initView() {
        // 芝麻认证
        clZmFaceAuth.setOnClickListener { checkPermission(128) }
        // 支付宝认证
        clAlipayAuth.setOnClickListener { doAlipayAuth() }
        // 公安一所认证
        clPoliceFaceAuth.setOnClickListener { checkPermission(REQUEST_CODE_PERMISSION_POLICE_FACE) }
        // 线下认证网点
        clHallAuth.setOnClickListener {
            // Opens the branch-list page under BuildConfig.PORTAL_HOST in the app's H5 container.
            OpenH5Util.openH5(context!!, "${BuildConfig.PORTAL_HOST}legal/#/branchList", "认证网点列表")
        }
        // 身份证认证
        clIdCardAuth.setOnClickListener {
            startActivity(Intent(context, PrimaryAuthenticationActivity::class.java))
        }


    }

    //支付宝认证
    private fun doAlipayAuth() {
        // Dropping the previous request keeps two Alipay submissions from racing to the same
        // success or conflict handling.
        mDisposable?.dispose()
        mDisposable = AlipayHelper.startAuth(activity)
            .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { authCode ->
                    mDialog.showDialog()
                    mPresenter.notifyApipayAuthCode(authCode)
                }
                .subscribe({
                    mDialog.dismissDialog()
                    mListener?.onUpgradeSuccess()
                }, {
                    mDialog.dismissDialog()
                    // Because the user has already authenticated on this path, the conflict is
                    // resolved with isAuthed true and goes straight to the recovery screen.
                    if (it is IdCardConflictException) {
                        //身份证冲突  进行老账号取回
                        val oldAccount = Gson().fromJson<FoundAccountOldAccountBean>(it.message!!, object : TypeToken<FoundAccountOldAccountBean>() {}.type)
                        resolveIdCardConflict(oldAccount, true)
                    } else {
                        Tools.showToast("认证失败")
                    }
                })
    }

    /**
     * Builds the recovery dialog from the bean. On confirm, isAuthed true opens
     * FoundAccountActivity using the bean's own setupnum1. With false, retryZhima runs first and
     * takes setupnum1 from the notifyZm response. The Alipay and police paths pass true; both
     * Zhima conflict paths pass false.
     */
    internal fun resolveIdCardConflict(bean: FoundAccountOldAccountBean, isAuthed: Boolean) {
        // trimIndent removes the common leading indentation, so the dialog text starts flush left.
        val msg = """
            ${bean.username}，您已有注册账号：${bean.loginname}
            注册手机号：${bean.mobilephone}
            注册身份证：${bean.idcard}
            您应使用原账号直接登录,请重置密码取回账号。
        """.trimIndent()
        val dialog = AppDialogs.confirm(context!!, "", msg, "取回账号", {
            if (isAuthed) {
               startActivity(FoundAccountActivity.intentForSkipAuth(activity!!, bean.idcard, bean.username, bean.mobilephone, bean.serialnum, bean.setupnum1!!))
            } else {
                retryZhima(bean)
            }
        })
        dialog.show()
    }

    /**
     * Chains initZm on the old account's serialnum, the ZmCertHelper check, notifyZm with the
     * returned bizNo, and then the recovery screen. If the check is not passed, the callback does
     * nothing; the loading dialog was already dismissed before the launch.
     */
    private fun retryZhima(bean: FoundAccountOldAccountBean) {
        foundByZmBean = bean
        mDialog.showDialog()
        // This subscription is not stored in mDisposable; it is held in mChainDisposables, which onDestroyView clears.
        mChainDisposables.add(mFoundAccountPresenter
                .initZm(bean.serialnum, context!!)
                .subscribe({ item ->
                    mDialog.dismissDialog()
                        ZmCertHelper.launch(activity, item.url, item.bizNo, object : ZmCertCallback {
                            override fun onResult(code: Boolean, isPassed: Boolean, timestamp: String?) {
                                if (isPassed) {
                                    mDialog.showDialog()
                                    mChainDisposables.add(mFoundAccountPresenter
                                            .notifyZm(item.bizNo, bean.serialnum)
                                            .subscribe({
                                                mDialog.dismissDialog()
                                                startActivity(FoundAccountActivity.intentForSkipAuth(activity!!, bean.idcard, bean.username, bean.mobilephone, bean.serialnum, it.setupnum1))
                                            }, {
                                                mDialog.dismissDialog()
                                                Tools.showToast(ExceptionResolver.msgFor(it))
                                            }))
                                }
                            }
                        })
                }, {
                    mDialog.dismissDialog()
                    Tools.showToast(ExceptionResolver.msgFor(it))
                }))
    }

    /**
     * RxPermissions emits true here only if both camera and storage are granted. On denial, only
     * the Zhima path (code 128) offers the settings dialog; the police path stays silent.
     */
    private fun checkPermission(requestCode: Int) {
            permissionDisposable = RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted) {
                            if (requestCode == 128) {
                                zhimaPermissionGranted()
                            } else {
                                policeFacePermissionGranted()
                            }
                        } else {
                            // 芝麻认证未获授权时提示去设置
                            if (requestCode == 128) {
                                getCameraNo()
                            }
                        }
                    }, { LogUtil.e("授权出错", it) })

    }

    /**
     * Uses the stored original name and ID number only when both are non-empty. Otherwise
     * FaceAuthNeedUserNameActivity collects them, and the flow resumes in onActivityResult under
     * REQUEST_CODE_INIT_ZMCERT.
     */
    private fun zhimaPermissionGranted() {
        if (SpUtilKT.getString("original_name").isNotEmpty()
                && SpUtilKT.getString("original_id_num").isNotEmpty()) {
            // initZmCert takes the name first and then the ID number, while launchPoliceAuth below
            // takes the ID number first.
            initZmCert(SpUtilKT.getString("original_name"), SpUtilKT.getString("original_id_num"))
        } else {
            startActivityForResult(FaceAuthNeedUserNameActivity.intentForZhima(context!!),REQUEST_CODE_INIT_ZMCERT)
        }
    }

    /**
     * Mirrors the Zhima branch, but the missing-data detour returns under
     * REQUEST_CODE_INIT_POLCE_CERT.
     */
    private fun policeFacePermissionGranted() {
       if (SpUtilKT.getString("original_name").isNotEmpty()
               && SpUtilKT.getString("original_id_num").isNotEmpty()) {
           launchPoliceAuth(SpUtilKT.getString("original_id_num"), SpUtilKT.getString("original_name"))
       } else {
           startActivityForResult(FaceAuthNeedUserNameActivity.intentForPolice(context!!), REQUEST_CODE_INIT_POLCE_CERT)
       }


    }

    /**
     * PoliceAuthManager returns a face bitmap. That bitmap is converted to a string and sent to
     * the presenter together with the ID number and name.
     */
    private fun launchPoliceAuth(idNum:String, idName :String) {
        PoliceAuthManager.launch(this, object : PoliceAuthManager.Callback {
            override fun onResult(pic: Bitmap) {
                // onResult may fire while an earlier request is still pending, so that request is
                // disposed first.
                mDisposable?.dispose()
                mDialog.showDialog()
                //身份证号, 姓名, 照片字符串
                mDisposable = mPresenter.authByPolice(idNum, idName, PoliceAuthManager.convertPicToString(pic))
                        .subscribe({
                            mDialog.dismissDialog()
                            mListener?.onUpgradeSuccess()
                        }, {
                            mDialog.dismissDialog()
                            if ( it is IdCardConflictException) {
                                val oldAccount = Gson().fromJson<FoundAccountOldAccountBean>(it.message!!, object : TypeToken<FoundAccountOldAccountBean>() {}.type)
                                resolveIdCardConflict(oldAccount, true)
                            } else {
                                Tools.showToast(ExceptionResolver.msgFor(it))
                            }
                        })
            }

            // The failure reason is only logged; the user sees a generic toast.
            override fun onFail(reason: String) {
                LogUtil.d("公安一所认证失败: $reason")
                Tools.showToast("认证失败")
            }
        })
    }

    //芝麻信用
    private fun initZmCert(name :String, idNum: String) {
        // These must be stored before the launch, because startZmCert's sync call reads them with
        // non-null assertions.
        this.zmName = name
        this.zmIdNum = idNum
            // This subscription is not kept in mDisposable; it is held in mChainDisposables and disposed with the view.
            mChainDisposables.add(mPresenter.initZhima(name, idNum).subscribe({ bean ->
                startZmCert(bean.bizNo, bean.url)
            }, { e ->
                if (e is IdCardConflictException) {
                    // Parses the same JSON as the TypeToken form above. With isAuthed false,
                    // recovery goes through retryZhima first.
                    val bean = Gson().fromJson<FoundAccountOldAccountBean>(e.message, FoundAccountOldAccountBean::class.java)
                    resolveIdCardConflict(bean, false)
                } else {
                    Tools.showToast(ExceptionResolver.msgFor(e))
                }
            }))
    }

    /**
     * Once ZmCertHelper reports a pass, the result is synced with the stored name and ID and the
     * bizNo. An ApiException gets a dedicated "not synced, retry" toast; any other error is mapped
     * by ExceptionResolver.
     */
    private fun startZmCert(bizNO: String, url: String) {
        ZmCertHelper.launch(activity, url, bizNO, object : ZmCertCallback {
            override fun onResult(code: Boolean, isPassed: Boolean, timestamp: String?) {
                if (isPassed) {
                    mDialog.showDialog()
                    mDisposable?.dispose()
                    // zmName and zmIdNum are set either by initZmCert or by the
                    // REQUEST_CODE_INIT_ZMCERT branch of onActivityResult, and both of those run
                    // before this point.
                    mDisposable = mPresenter.syncZmCertifyResult(zmName!!, zmIdNum!!, bizNO)
                            .subscribe({
                                mDialog.dismissDialog()
                                mListener?.onUpgradeSuccess()
                            }, {
                                mDialog.dismissDialog()

                                if (it is ApiException) {
                                    Tools.showToast("认证状态未同步,请重试")
                                } else {
                                    Tools.showToast(ExceptionResolver.msgFor(it))
                                }
                            })
                } else {
                    //提醒,认证失败,请重新尝试
                    Tools.showToast("认证失败,请重新尝试")
                }
            }
        })
    }

    /**
     * The dialog is not cancelable. Its positive button opens the system app-details settings
     * screen for this package.
     */
    private fun getCameraNo() {
        AlertDialog.Builder(context!!)
                .setTitle("友好提醒")
                .setMessage(getString(R.string.no_camera_permission))
                .setPositiveButton("去设置") { _, _ ->
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", activity!!.packageName, null)
                    startActivity(intent)
                }
                .setNegativeButton("取消") { _, _ -> }
                .setCancelable(false)
                .show()
    }

    /**
     * For the Zhima code, the helper activity has already run the init. Its result either flags a
     * conflict, which goes to recovery with isAuthed false, or supplies name, idCard, bizNo and
     * url to launch the check directly. For the police code, the activity returns idCard and name.
     * A null data intent does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_INIT_ZMCERT) {
            if (Activity.RESULT_OK == resultCode) {
                data?.run {
                    if (getBooleanExtra("conflict", false)) {
                        val bean = Gson().fromJson(getStringExtra("conflictInfo"), FoundAccountOldAccountBean::class.java)
                        resolveIdCardConflict(bean, false)
                    } else {
                        zmName = getStringExtra("name")
                        zmIdNum = getStringExtra("idCard")
                        val bizNO = getStringExtra("bizNo")
                        val url = getStringExtra("url")
                        startZmCert(bizNO, url)
                    }
                }
            } else {
                Tools.showToast("认证已取消")
            }
        } else if (requestCode == REQUEST_CODE_INIT_POLCE_CERT) {
            if (Activity.RESULT_OK == resultCode) {
                data?.run {
                    val idNum = getStringExtra("idCard")
                    val idName = getStringExtra("name")
                    launchPoliceAuth(idNum, idName)
                }
            } else {
                Tools.showToast("认证已取消")
            }
        }
        // Any other request code only reaches the superclass call.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The host context serves both as the dialog's context and as the required listener; a host
     * that is not an OnHighAuthListener makes attach throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
        if (context is OnHighAuthListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnResetPassListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mDisposable and permissionDisposable are disposed; the Zhima init and recovery
        // chains are cleared from mChainDisposables.
        mDisposable?.dispose()
        permissionDisposable?.dispose()
        // clear disposes the chains but keeps the container usable, unlike dispose.
        mChainDisposables.clear()
    }

    companion object {

        /**
         * These two codes tie startActivityForResult calls to their branches in onActivityResult.
         */
        private const val REQUEST_CODE_INIT_POLCE_CERT = 11
        private const val REQUEST_CODE_INIT_ZMCERT = 10
        /**
         * Only compared against 128 in checkPermission, so this value selects the police path.
         */
        private const val REQUEST_CODE_PERMISSION_POLICE_FACE = 123

        private const val ARG_REGISTER_CARD = "cardType"
        private const val ARG_ENTRY = "entry"
        private const val ENTRY_REGISTER = "register"
        private const val ENTRY_ME = "me"
        private const val ARG_AUTH_LEVEL = "authLevel"


        /**
         * The register entry adds the card type through newInstance's action hook, and
         * showRegisterSuccess reads it back.
         */
        @JvmStatic
        fun newInstanceFromRegister(authLevel: String, cardType: String?): UpgradeAuthLevelFragment {
            return newInstance(authLevel, ENTRY_REGISTER) {
                it.putString(ARG_REGISTER_CARD, cardType)
            }
        }

        @JvmStatic
        fun newInstanceFromUserCenter(authLevel: String): UpgradeAuthLevelFragment {
            return newInstance(authLevel, ENTRY_ME)
        }

        /**
         * The action runs on the bundle before it is attached, so a caller can add extra arguments
         * next to the level and entry.
         */
        private fun newInstance(
                authLevel: String,
                entry: String,
                action: (Bundle) -> Unit = {}
        ): UpgradeAuthLevelFragment {
            val fragment = UpgradeAuthLevelFragment()
            val args = Bundle()
            args.putString(ARG_AUTH_LEVEL, authLevel)
            args.putString(ARG_ENTRY, entry)
            action(args)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Shared between initZmCert or onActivityResult, which set them, and startZmCert's sync call,
     * which reads them.
     */
    private var zmName: String? = null
    private var zmIdNum: String? = null
    private var foundByZmBean: FoundAccountOldAccountBean? = null
}
