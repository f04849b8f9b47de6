/*
 * Fragment that lets the user raise the account's verification level, offering four options: an
 * AlipayHelper auth code, a police face check, a web page listing offline halls, and a personal
 * identity-info screen. A companion factory sets the entry point, and that entry point decides
 * which header stub is inflated. onAttach must run before any click because it creates the loading
 * dialog and binds the host as ZWAuthUpgradeListener. Each verification path ends in a presenter
 * call whose success notifies that listener. An IdCardConflictException is parsed into a
 * FoundAccountOldAccountBean and sent to resolveIdCardConflict, and results from
 * ZWInputUserInfoActivity return through onActivityResult under two request codes.
 */
package com.ali.zw.biz.user.verify

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import com.ali.zw.biz.account.api.IdCardConflictException
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.helper.ApiException
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountActivity
import com.ali.zw.biz.account.personal.foundAccount.FoundAccountPresenter
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.account.FoundAccountOldAccountBean
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.tools.OpenH5Util
import com.ali.zw.framework.tools.SpUtilKT
import com.ali.zw.framework.tools.Tools
import com.midanor.alibabalib.AlipayHelper
import com.midanor.alibabalib.ZmCertHelper
import com.midanor.alibabalib.util.ZmCertCallback
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldero.android.zhejiang.activity.BuildConfig
import com.eldero.android.zhejiang.activity.R
import com.sensetime.liveness.auth.PoliceAuthManager
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
*@desc: 账户认证类型变更页面
*
*/
class ZWAuthLevelUpgradeFragment : Fragment() {

    /**
     * Holds the subscription of whichever verification call is running: the AlipayHelper flow, the
     * police auth or the Zm result sync. Each of these disposes the previous one before storing
     * its own, so at most one is live, and onDestroyView disposes it.
     */
    internal var mAlipayAuthDisposable: Disposable? = null
    /**
     * Created in onAttach; any click handler touching it before attach would throw for an
     * uninitialised lateinit.
     */
    internal lateinit var mDialog: LoadingDialogImp
    internal lateinit var mZWAuthUpgradePresenter: ZWAuthLevelUpgradePresenter
    /**
     * Set by initZmCert or onActivityResult and read with !! in startZmCert's callback, so both
     * must be filled before startZmCert runs.
     */
    internal var mZhimaName: String? = null
    internal var mZhimaIdNumber: String? = null
    private var mRegisterType: String? = null
    private lateinit var mClAlipayLogin: ConstraintLayout
    private lateinit var mClPoliceFace: ConstraintLayout
    private lateinit var mClOfflineHall: ConstraintLayout
    private lateinit var mClIdCard: ConstraintLayout
    /**
     * Filled in onCreate from ARG_ENTRY with !!, so the fragment must be built through a companion
     * factory, which always puts that key.
     */
    private lateinit var mEntry: String
    /**
     * Set in onAttach and cleared in onDetach; callers use ?. so a result arriving after detach
     * notifies no one.
     */
    internal var mAuthUpgradeListener: ZWAuthUpgradeListener? = null
    private var permissionDisposable: Disposable? = null

    /**
     * Drives the initZm/notifyZm round trip in retryZhimaVerify and nothing else in this class.
     */
    internal val mFoundAccountPresenter = FoundAccountPresenter()

    /**
     * Returns the subscription that requestPermissionAndFaceAuth replaces on every police-face
     * click.
     */
    fun getPermissionDisposable(): Disposable? {
        return permissionDisposable
    }

    fun setPermissionDisposable(permissionDisposable: Disposable?) {
        this.permissionDisposable = permissionDisposable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! holds here because onCreate runs after onAttach; the presenter gets the
        // application context, not the activity.
        mZWAuthUpgradePresenter = ZWAuthLevelUpgradePresenter(context!!.applicationContext)
        arguments?.let {
            // ARG_ENTRY is required, while ARG_REGISTER_CARD may be absent and is then null;
            // newInstanceFromUserCenter never sets it.
            mEntry = it.getString(ARG_ENTRY)!!
            mRegisterType = it.getString(ARG_REGISTER_CARD)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_verify_level_upgrade, container, false)
        mClAlipayLogin = view.findViewById(R.id.cl_alipay)
        mClPoliceFace = view.findViewById(R.id.cl_police_face)
        mClOfflineHall = view.findViewById(R.id.cl_hall)
        mClIdCard = view.findViewById(R.id.cl_id_card)
        // Entry "me" at level "2" inflates the primary-verified stub, and entry "register"
        // inflates the success stub; entry "login", or "me" at another level, shows neither.
        if (mEntry == ENTRY_ME && AccountHelper.accountAuthLevel == "2") {
            showPrimaryVerifiedInfo(view)
        }
        if (mEntry == ENTRY_REGISTER) {
            showRegisterSuccess(view)
        }
        // At level "2", both the ID-card option and its heading text are hidden.
        if (AccountHelper.accountAuthLevel == "2") {
            view.findViewById<View>(R.id.tv_id_card).visibility = View.GONE
            mClIdCard.visibility = View.GONE
        }
        // Accounts verified by other card types do not get the Alipay option.
        if (AccountUtil.isPersonalAuthByOtherCards(view.context)) {
            mClAlipayLogin.visibility = View.GONE
        }
        // Must follow the four findViewById assignments, since initView reads the lateinit
        // layouts.
        initView()
        return view
    }

    private fun showRegisterSuccess(view: View) {
        // A ViewStub can be inflated only once, and each onCreateView inflates a fresh layout, so
        // this runs at most once per view.
        view.findViewById<ViewStub>(R.id.stub_register_success).inflate()
    }

    private fun showPrimaryVerifiedInfo(view: View) {
        //show info
        view.findViewById<ViewStub>(R.id.stub_primary).inflate()
        // tv_id and tv_name live inside the stub's layout, so these lookups only work after
        // inflate().
        view.findViewById<TextView>(R.id.tv_id).text = SpUtilKT.getString("original_id_num")
        view.findViewById<TextView>(R.id.tv_name).text = SpUtilKT.getString("real_name")
    }

    private fun initView() {
        mClAlipayLogin.setOnClickListener { doAlipayAuth() }
        // Camera and storage permissions are requested before the police face check starts.
        mClPoliceFace.setOnClickListener { requestPermissionAndFaceAuth(FACE_TYPE_POLICE) }
        mClOfflineHall.setOnClickListener {
            // Opens the build-configured AUTH_URL in a web page titled as the list of verification
            // outlets.
            var s = BuildConfig.AUTH_URL.toString()
            OpenH5Util.openH5(context!!, s, "认证网点列表")
        }
        // 跳转到个人身份信息认证页
        mClIdCard.setOnClickListener { startActivity(Intent(context, ZWPrimaryAuthInfoActivity::class.java)) }
    }

    private fun doAlipayAuth() {
        // Cancels any earlier flow so two auth results cannot race.
        mAlipayAuthDisposable?.dispose()
        // AlipayHelper.startAuth emits an auth code, the dialog is shown on the main thread, and
        // the presenter's Completable forwards the code. The dialog appears only once a code
        // arrives, so cancelling before that shows nothing.
        mAlipayAuthDisposable = AlipayHelper.startAuth(activity)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { authCode ->
                mDialog.showDialog()
                mZWAuthUpgradePresenter.notifyApipayAuthCode(authCode)
            }.subscribe({
                mDialog.dismissDialog()
                mAuthUpgradeListener?.onUpgradeSuccess()
            }, { e ->
                mDialog.dismissDialog()
                // The exception message carries the existing account as JSON. isAuthed is true
                // because verification already succeeded, so recovery can open
                // FoundAccountActivity directly.
                if (e is IdCardConflictException) {
                    val bean = Gson().fromJson<FoundAccountOldAccountBean>(e.message!!,
                        object : TypeToken<FoundAccountOldAccountBean>() {}.type)
                    resolveIdCardConflict(bean, true)
                } else {
                    // Any other error yields a generic failure toast.
                    Tools.showToast("认证失败")
                }
            })
    }

    //身份证号重复,找回账号
    internal fun resolveIdCardConflict(bean: FoundAccountOldAccountBean, isAuthed: Boolean) {
        // trimIndent strips the common indentation, so each dialog line starts flush left.
        val msg = """
            ${bean.username}，您已有注册账号：${bean.loginname}
            注册手机号：${bean.mobilephone}
            注册身份证：${bean.idcard}
            您应使用原账号直接登录,请重置密码取回账号。
        """.trimIndent()
        // With isAuthed true, the positive button opens FoundAccountActivity using bean.setupnum1,
        // which must be non-null. With isAuthed false, it goes through retryZhimaVerify, which
        // obtains setupnum1 from notifyZm instead.
        AppDialogs.confirm(context!!, "",
            msg, "取回账号", positiveBtnListener = {
            if (isAuthed) {
                startActivity(
                    FoundAccountActivity.intentForSkipAuth(
                        activity!!,
                        bean.idcard,
                        bean.username,
                        bean.mobilephone,
                        bean.serialnum,
                        bean.setupnum1!!
                    )
                )
            } else {
                retryZhimaVerify(bean)
            }
        }).show()
    }

    /**
     * Runs a three-step chain: initZm(serialnum) yields url and bizNo, ZmCertHelper runs the
     * certification, and on pass notifyZm returns setupnum1 for FoundAccountActivity. Errors at
     * either server step are toasted via ExceptionResolver.
     */
    private fun retryZhimaVerify(bean: FoundAccountOldAccountBean) {
        mDialog.showDialog()
        mFoundAccountPresenter.initZm(bean.serialnum, context!!)
            .subscribe({ item ->
                mDialog.dismissDialog()
                ZmCertHelper.launch(activity, item.url, item.bizNo, object : ZmCertCallback {
                    override fun onResult(isSuccess: Boolean, isPassed: Boolean, message: String?) {
                        // Only isPassed is checked; a failed or abandoned certification ends
                        // silently, with the dialog already dismissed.
                        if (isPassed) {
                            mDialog.showDialog()
                            mFoundAccountPresenter.notifyZm(item.bizNo, bean.serialnum)
                                .subscribe({ zmBean ->
                                    mDialog.dismissDialog()
                                    startActivity(
                                        FoundAccountActivity.intentForSkipAuth(
                                            activity!!,
                                            bean.idcard,
                                            bean.username,
                                            bean.mobilephone,
                                            bean.serialnum,
                                            zmBean.setupnum1
                                        )
                                    )
                                }, {
                                    mDialog.dismissDialog()
                                    Tools.showToast(ExceptionResolver.msgFor(it))
                                })
                        }
                    }
                })
            }, {
                mDialog.dismissDialog()
                Tools.showToast(ExceptionResolver.msgFor(it))
            })
    }

    /**
     * The request emits one boolean that is true only if both permissions are granted. On denial,
     * only FACE_TYPE_ZHIMA shows the settings prompt, and the police type does nothing.
     */
    private fun requestPermissionAndFaceAuth(faceType: Int) {
        permissionDisposable = RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({ isGranted ->
                if (isGranted) {
                    if (faceType == FACE_TYPE_ZHIMA) {
                        zhimaPermissionGranted()
                    } else if (faceType == FACE_TYPE_POLICE) {
                        policeFacePermissionGranted()
                    }
                } else {
                    if (faceType == FACE_TYPE_ZHIMA) {
                        turnOnCameraPermission()
                    }
                }
            }, { throwable ->
                LogUtil.e("授权出错", throwable)
            })
    }

    private fun zhimaPermissionGranted() {
        // When the cached name and ID number are both non-empty, the input screen is skipped.
        // Otherwise ZWInputUserInfoActivity collects them and answers under
        // REQUEST_CODE_INIT_ZMCERT.
        if (SpUtilKT.getString("original_name").isNotEmpty() && SpUtilKT.getString("original_id_num").isNotEmpty()) {
            initZmCert(SpUtilKT.getString("original_name"), SpUtilKT.getString("original_id_num"))
        } else {
            startActivityForResult(ZWInputUserInfoActivity.intentForZhima(context!!), REQUEST_CODE_INIT_ZMCERT)
        }
    }

    private fun policeFacePermissionGranted() {
        // Same cache check as the Zm path. Note that launchPoliceAuth takes the ID number first
        // and the name second.
        if (SpUtilKT.getString("original_name").isNotEmpty() && SpUtilKT.getString("original_id_num").isNotEmpty()) {
            launchPoliceAuth(SpUtilKT.getString("original_id_num"), SpUtilKT.getString("original_name"))
        } else {
            startActivityForResult(ZWInputUserInfoActivity.intentForPolice(context!!), REQUEST_CODE_INIT_POLCE_CERT)
        }
    }

    private fun launchPoliceAuth(idNum: String, idName: String) {
        // The callback's face bitmap is turned into a string by convertPicToString and sent with
        // the ID and name to authByPolice. It shares mAlipayAuthDisposable, so starting this
        // cancels any other running flow.
        PoliceAuthManager.launch(this, object : PoliceAuthManager.Callback {
            override fun onResult(faceImage: Bitmap) {
                mAlipayAuthDisposable?.dispose()
                mDialog.showDialog()
                mAlipayAuthDisposable = mZWAuthUpgradePresenter.authByPolice(idNum, idName,
                    PoliceAuthManager.convertPicToString(faceImage))
                    .subscribe({
                        mDialog.dismissDialog()
                        mAuthUpgradeListener?.onUpgradeSuccess()
                    }, { e ->
                        mDialog.dismissDialog()
                        // Conflict handling matches doAlipayAuth, with isAuthed true; other errors
                        // are toasted with ExceptionResolver's message.
                        if (e is IdCardConflictException) {
                            val bean = Gson().fromJson<FoundAccountOldAccountBean>(e.message!!,
                                object : TypeToken<FoundAccountOldAccountBean>() {}.type)
                            resolveIdCardConflict(bean, true)
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(e))
                        }
                    })
            }

            // A liveness failure is only logged with its reason and toasted; no server call is
            // made.
            override fun onFail(reason: String) {
                LogUtil.d("公安一所认证失败: $reason")
                Tools.showToast("认证失败")
            }
        })
    }

    /**
     * Stores the name and ID for startZmCert, then initZhima returns bizNo and url. A conflict
     * here passes isAuthed false because certification has not happened yet.
     */
    private fun initZmCert(name: String, idNum: String) {
        mZhimaName = name
        mZhimaIdNumber = idNum
        mZWAuthUpgradePresenter.initZhima(name, idNum)
            .subscribe({ bean -> startZmCert(bean.bizNo, bean.url) }, {
                if (it is IdCardConflictException) {
                    val bean = Gson().fromJson(it.message, FoundAccountOldAccountBean::class.java)
                    resolveIdCardConflict(bean, false)
                } else {
                    Tools.showToast(ExceptionResolver.msgFor(it))
                }
            })
    }

    private fun startZmCert(bizNO: String, url: String) {
        // If certPass, syncZmCertifyResult reports bizNO with the stored name and ID. An
        // ApiException gets an "status not synced, retry" toast, other errors get
        // ExceptionResolver's text, and a failed certification gets a retry toast.
        ZmCertHelper.launch(activity, url, bizNO, object : ZmCertCallback {
            override fun onResult(isSuccess: Boolean, certPass: Boolean, message: String?) {
                if (certPass) {
                    mDialog.showDialog()
                    mAlipayAuthDisposable?.dispose()
                    mAlipayAuthDisposable = mZWAuthUpgradePresenter.syncZmCertifyResult(mZhimaName!!, mZhimaIdNumber!!, bizNO)
                        .subscribe({
                            mDialog.dismissDialog()
                            mAuthUpgradeListener?.onUpgradeSuccess()
                        }, {
                            mDialog.dismissDialog()
                            if (it is ApiException) {
                                Tools.showToast("认证状态未同步,请重试")
                            } else {
                                Tools.showToast(ExceptionResolver.msgFor(it))
                            }
                        })
                } else {
                    Tools.showToast("认证失败,请重新尝试")
                }
            }
        })
    }

    private fun turnOnCameraPermission() {
        // The dialog cannot be dismissed by tapping outside. "Go to settings" opens this app's
        // details page through a package: URI, and "cancel" only closes it.
        AlertDialog.Builder(context!!).setTitle("友好提醒").setMessage(getString(R.string.no_camera_permission))
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity!!.packageName, null)
                startActivity(intent)
            }.setNegativeButton("取消") { _, _ -> }.setCancelable(false).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On RESULT_OK with data, a conflict flag leads to parsing conflictInfo with isAuthed
        // false. Otherwise the input screen has already run init and returns name, idCard, bizNo
        // and url for startZmCert. RESULT_OK with null data does nothing.
        if (requestCode == REQUEST_CODE_INIT_ZMCERT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("conflict", false)) {
                        val bean = Gson().fromJson(data.getStringExtra("conflictInfo"), FoundAccountOldAccountBean::class.java)
                        resolveIdCardConflict(bean, false)
                    } else {
                        mZhimaName = data.getStringExtra("name")
                        mZhimaIdNumber = data.getStringExtra("idCard")
                        val bizNO = data.getStringExtra("bizNo")
                        val url = data.getStringExtra("url")
                        startZmCert(bizNO!!, url!!)
                    }
                }
            } else {
                Tools.showToast("认证已取消")
            }
        } else if (requestCode == REQUEST_CODE_INIT_POLCE_CERT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val idCard = data.getStringExtra("idCard")
                    val name = data.getStringExtra("name")
                    // The input screen returns idCard and name, passed on in ID-first order.
                    launchPoliceAuth(idCard!!, name!!)
                }
            } else {
                Tools.showToast("认证已取消")
            }
        }
        // The super call runs after this class's handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new dialog is made for each attach, and a host that does not implement
        // ZWAuthUpgradeListener fails immediately with a RuntimeException.
        mDialog = LoadingDialogImp(context)
        if (context is ZWAuthUpgradeListener) {
            mAuthUpgradeListener = context
        } else {
            throw RuntimeException("$context must implement ZWAuthUpgradeListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference keeps the fragment from holding a detached activity.
        mAuthUpgradeListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops pending callbacks from reaching the dialog or listener after the view is
        // gone.
        mAlipayAuthDisposable?.dispose()
        permissionDisposable?.dispose()
    }

    companion object {
        /**
         * Distinguishes the two ZWInputUserInfoActivity results in onActivityResult; the two
         * values only need to differ.
         */
        private const val REQUEST_CODE_INIT_ZMCERT = 10
        private const val REQUEST_CODE_INIT_POLCE_CERT = 11
        /**
         * Compared in requestPermissionAndFaceAuth to choose the branch; like the request codes,
         * they only need to be distinct.
         */
        private const val FACE_TYPE_ZHIMA = 1002
        private const val FACE_TYPE_POLICE = 1001
        private const val ENTRY_REGISTER = "register"
        private const val ENTRY_LOGIN = "login"
        private const val ENTRY_ME = "me"
        private const val ARG_ENTRY = "entry"
        private const val ARG_REGISTER_CARD = "cardType"
        private const val ARG_AUTH_LEVEL = "authLevel"

        /**
         * 注册完成后跳转此页装用
         * @return A new instance of fragment ZWAuthLevelUpgradeFragment.
         */
		@JvmStatic
        fun newInstanceFromRegister(cardType: String?): ZWAuthLevelUpgradeFragment {
            // Reads the level from AccountHelper at creation time and adds the card type to the
            // bundle through the action lambda.
            return newInstance(AccountHelper.accountAuthLevel, ENTRY_REGISTER) { bundle -> bundle.putString(ARG_REGISTER_CARD, cardType) }
        }

        /**
         * 轻认证登录跳转此页装用
         * @return A new instance of fragment ZWAuthLevelUpgradeFragment.
         */
		@JvmStatic
        fun newInstanceFromLogin(cardType: String?): ZWAuthLevelUpgradeFragment {
            return newInstance(AccountHelper.accountAuthLevel, ENTRY_LOGIN) { bundle -> bundle.putString(ARG_REGISTER_CARD, cardType) }
        }

        /**
         * 我的--升级
         *
         * @param authLevel 认证等级
         * @return A new instance of fragment ZWAuthLevelUpgradeFragment.
         */
		@JvmStatic
        fun newInstanceFromUserCenter(authLevel: String): ZWAuthLevelUpgradeFragment {
            // The level comes from the caller, and no card type is stored.
            return newInstance(authLevel, ENTRY_ME)
        }

        /**
         * action defaults to a no-op and runs inside args.run, so it writes extra keys into the
         * same bundle before the bundle is attached to the fragment.
         */
        private fun newInstance(authLevel: String, entry: String, action: ((Bundle) -> Unit) = {}): ZWAuthLevelUpgradeFragment {
            val fragment = ZWAuthLevelUpgradeFragment()
            val args = Bundle()
            args.run {
                putString(ARG_AUTH_LEVEL, authLevel)
                putString(ARG_ENTRY, entry)
                action(this)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
