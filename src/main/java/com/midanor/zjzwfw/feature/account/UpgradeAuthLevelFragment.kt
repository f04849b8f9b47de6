/*
 * Offers several ways to raise the account's authentication level: ID card, face certification
 * through ZMCertification, Alipay authorization, and a service hall notice dialog. Clicks start
 * work in UpgradeAuthLevelPresenter or FoundAccountPresenter, and those presenters answer through
 * the view interfaces this fragment implements (startZmCert, syncZmCertStatus, onAlipayAuthPass,
 * startZm, passAuth, the conflict callbacks and dismissDialog). zmName and zmIdNum, and likewise
 * foundByZmBean, are stored before a certification starts and read again when its listener reports
 * a pass. The host activity must implement OnHighAuthListener, and onAttach must run first because
 * it builds the loading dialog that every request shows.
 */
package com.midanor.zjzwfw.feature.account

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alipay.sdk.app.AuthTask
import com.midanor.zhengwuwang.R
import com.midanor.zhengwuwang.activityuser.IdentityAuthenticationActivity
import com.midanor.zhengwuwang.activityuser.ZmCertNeedUserNameActivity
import com.midanor.alibabalib.AlipayUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zhengwuwang.utils.dialog.AuthorityBanshidatingDialog
import com.midanor.zhengwuwang.utils.dialog.CommonAlertDialog
import com.midanor.zhengwuwang.utils.payfor.AuthResult
import com.midanor.zjzwfw.DataAnalysisHelper
import com.midanor.zjzwfw.SpUtilKT
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.midanor.zjzwfw.feature.account.personal.FoundAccountActivity
import com.midanor.zjzwfw.feature.account.personal.FoundAccountPresenter
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionNo
import com.yanzhenjie.permission.PermissionYes
import com.zmxy.ZMCertification

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpgradeAuthLevelFragment : Fragment(), UpgradeAuthLevelPresenter.AlipayAuthView,
    UpgradeAuthLevelPresenter.ZmCertView, FoundAccountPresenter.AuthView {

    /**
     * Bundle keys shared by newInstance and onCreate; newInstance writes them inside apply on the
     * new fragment, so it can read these instance fields.
     */
    private val ARG_FINISH_AUTH = "finishAuth"
    private val ARG_CHUJI_AUTH = "chujiAuth"

    /**
     * Request code for ZmCertNeedUserNameActivity; onActivityResult only reacts to this value.
     */
    private val REQUEST_CODE_GET_USER_INFO = 10

    /**
     * When true, onCreateView hides both the ID card label and its option.
     */
    private var isChuji = false

    /**
     * Must be set from arguments before initView runs; the face option needs it non-empty and the
     * ID card option needs it to equal "1".
     */
    private lateinit var isFinishAuth: String
    private var mListener: OnHighAuthListener? = null
    /**
     * Created in onAttach, shown before each presenter request and closed when a presenter calls
     * dismissDialog.
     */
    lateinit var mDialog: LoadingDialogImp
    private lateinit var clIdCardAuth: ConstraintLayout
    private lateinit var clFaceAuth: ConstraintLayout
    private lateinit var clHallAuth: ConstraintLayout
    private lateinit var clAlipayAuth: ConstraintLayout
    /**
     * zmIdNum and zmName carry the identity from initZmCert to the certification listener in
     * startZmCert, which force-unwraps them.
     */
    var zmIdNum: String? = null
    var zmName: String? = null
    /**
     * Set only in tryZmAgain and read by startZm and passAuth; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var foundByZmBean: FoundAccountOldAccountBean

    var mPresenter = UpgradeAuthLevelPresenter()

    val mFoundAccountPresenter = FoundAccountPresenter()

    companion object {
        /**
         * 升级得到高级别认证页面
         * @param isFinishAuth 是否完成身份认证 0未完成,1已完成
         * @param isChuji 初级账号 不显示取得初级身份认证一项
         */
        @JvmStatic
        fun newInstance(isFinishAuth: String, isChuji: Boolean = false) =
            UpgradeAuthLevelFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FINISH_AUTH, isFinishAuth)
                    putBoolean(ARG_CHUJI_AUTH, isChuji)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFinishAuth = it.getString(ARG_FINISH_AUTH)
            isChuji = it.getBoolean(ARG_CHUJI_AUTH, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_upgrade_auth_level, container, false)
        clFaceAuth = view.findViewById(R.id.cl_face)
        clAlipayAuth = view.findViewById(R.id.cl_alipay)
        clHallAuth = view.findViewById(R.id.cl_hall)
        clIdCardAuth = view.findViewById(R.id.cl_idcard)
        // Hides the label and the container together so no empty heading remains.
        if (isChuji) {
            view.findViewById<View>(R.id.tv_idcard).visibility = View.GONE
            clIdCardAuth.visibility = View.GONE
        }
        initView()
        return view
    }

    private fun initView() {
        // Registers this fragment as the callback target of both presenters; results only reach
        // the methods below after this runs.
        mPresenter.mAlipayAuthView = this
        mPresenter.mZmCertView = this
        mFoundAccountPresenter.mAuthView = this

        // A non-empty isFinishAuth leads to the permission request; the flow continues in
        // getCameraYes or getCameraNo.
        clFaceAuth.setOnClickListener { if (isFinishAuth.isNotEmpty()) checkPermission() }
        clAlipayAuth.setOnClickListener {
            DataAnalysisHelper.logClickEvent("认证等级", "支护宝实名账户认证")
            doAlipayAuth() }
        clHallAuth.setOnClickListener {
            AuthorityBanshidatingDialog(context!!).show()
        }
        clIdCardAuth.setOnClickListener {
            // With any value other than "1" the click does nothing.
            if (isFinishAuth == "1") {
                DataAnalysisHelper.logClickEvent("认证等级", "初级实名认证")
                startActivity(Intent(context, IdentityAuthenticationActivity::class.java))
            }
        }
    }

    /**
     * AuthTask.authV2 blocks, so it runs on a new thread and the result is handled on the main
     * thread. Only a resultStatus of "9000" together with a resultCode of "200" counts as success.
     * The auth code then goes to the presenter, which answers with onAlipayAuthPass or
     * alipayAuthonIdCardConflict. Every other outcome, including an exception, shows the same
     * failure toast.
     */
    private fun doAlipayAuth() {
        Single.fromCallable<Map<String, String>> {
            val alipay = AuthTask(activity)
            alipay.authV2(AlipayUtil.getAuthBizInfo(), true)
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultMap ->
                val authResult = AuthResult(resultMap, true)
                if (authResult.resultStatus == "9000" && authResult.resultCode == "200") {
                    mDialog.showDialog()
                    mPresenter.notifyApipayAuthCode(authResult.authCode)
                } else {
                    Tools.showToast("授权失败")
                }
            }, {
                Tools.showToast("授权失败")
            })
    }

    override fun onAlipayAuthPass() {
        mListener?.onUpgradeSuccess()
    }

    override fun alipayAuthonIdCardConflict(bean: FoundAccountOldAccountBean) {
        resolveIdCardConflict(bean, true)
    }

    /**
     * Shows the existing account's user name, login name, phone and ID card. On confirm, the
     * Alipay path (isAuthed true) opens account recovery at once with setupnum1 as the passed
     * serial. The face path (false) must first pass another face certification through tryZmAgain.
     */
    private fun resolveIdCardConflict(bean: FoundAccountOldAccountBean, isAuthed: Boolean) {
        val dialog = CommonAlertDialog(activity!!)
        dialog.show()
        dialog.setTitle("提示")
        dialog.setConfirm("取回账号")
        dialog.setTip(
            String.format(
                "%s，您已有注册账号：%s\n注册手机号：%s\n注册身份证：%s\n您应使用原账号直接登录,请重置密码取回账号。",
                bean.username, bean.loginname, bean.mobilephone, bean.idcard
            )
        )
        dialog.setOnAlertDialogClickListener(object : CommonAlertDialog.AlertDialogClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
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
                    tryZmAgain(bean)
                }
                dialog.dismiss()
            }
        })
    }

    /**
     * Keeps the bean for startZm and passAuth. Then asks the presenter to prepare certification
     * for the bean's serial number; the presenter replies through startZm.
     */
    private fun tryZmAgain(bean: FoundAccountOldAccountBean) {
        foundByZmBean = bean
        mDialog.showDialog()
        mFoundAccountPresenter.initZm(bean.serialnum)
    }

    /**
     * The listener unregisters itself on its first callback, so each certification is handled
     * once. Its work is posted with runOnUiThread before touching the dialog. A passed check sends
     * bizNo with the stored serial to notifyZm, which leads to passAuth; a failure is silently
     * ignored.
     */
    override fun startZm(bizNo: String, merchantID: String) {
        val zm = ZMCertification.getInstance()
        zm.setZMCertificationListener { _, isPassed, _ ->
            zm.setZMCertificationListener(null)
            if (isPassed)
                activity!!.runOnUiThread {
                    mDialog.showDialog()
                    mFoundAccountPresenter.notifyZm(
                        bizNo, foundByZmBean.serialnum
                    )
                }
        }
        zm.startCertification(activity, bizNo, merchantID, null)
    }

    /**
     * Opens account recovery for the stored conflicting account, using the serial that the
     * presenter returned after certification.
     */
    override fun passAuth(passSerialNum: String) {
        startActivity(
            FoundAccountActivity.intentForSkipAuth(
                activity!!,
                foundByZmBean.idcard,
                foundByZmBean.username,
                foundByZmBean.mobilephone,
                foundByZmBean.serialnum,
                passSerialNum
            )
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Forwards results to AndPermission, which dispatches them to the methods annotated with
        // the matching code 4396.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun checkPermission() {
        AndPermission.with(this)
            .requestCode(4396)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .send()
    }

    @PermissionYes(4396)
    private fun getCameraYes(grantedPermissions: List<String>) {
        // If both a name and an ID number are saved, the input screen is skipped; if either is
        // empty, the user enters them and the flow resumes in onActivityResult.
        if (SpUtilKT.getString("original_name").isNotEmpty() && SpUtilKT.getString("original_id_num").isNotEmpty()) {
            initZmCert(SpUtilKT.getString("original_name"), SpUtilKT.getString("original_id_num"))
        } else {
            startActivityForResult(
                Intent(activity, ZmCertNeedUserNameActivity::class.java),
                REQUEST_CODE_GET_USER_INFO
            )
        }
    }

    /**
     * Stores the identity before the request because startZmCert's listener needs it later. The
     * presenter answers with startZmCert.
     */
    private fun initZmCert(name: String, idNum: String) {
        zmName = name
        zmIdNum = idNum
        DataAnalysisHelper.logClickEvent("认证等级", "人脸识别认证")
        mPresenter.getZmCertBizData(
            name,
            idNum
        )
    }

    /**
     * A pass sends name, ID number and bizNO to the presenter, which answers with syncZmCertStatus
     * or onIdCardConflict. Unlike startZm, a failure shows a toast.
     */
    override fun startZmCert(bizNO: String, merchantID: String) {
        val zm = ZMCertification.getInstance()
        zm.setZMCertificationListener { errCode, isPassed, passedTimes ->
            zm.setZMCertificationListener(null)
            if (isPassed) {
                activity!!.runOnUiThread {
                    mDialog.showDialog()
                    mPresenter.notifyZmCertifyResult(
                        zmName!!,
                        zmIdNum!!,
                        bizNO
                    )
                }
            } else {
                Tools.showToast("认证失败,请重新尝试")
            }
        }
        zm.startCertification(activity, bizNO, merchantID, null)
    }

    override fun syncZmCertStatus(isSuccess: Boolean) {
        if (isSuccess) {
            mListener?.onUpgradeSuccess()
        } else {
            Tools.showToast("认证状态未同步,请重试")
        }
    }

    /**
     * Face-path conflicts pass false, so confirming asks for another face certification before
     * recovery.
     */
    override fun onIdCardConflict(bean: FoundAccountOldAccountBean) {
        resolveIdCardConflict(bean, false)
    }

    @PermissionNo(4396)
    private fun getCameraNo(deniedPermissions: List<String>) {
        // The dialog cannot be cancelled by touching outside, so only a button closes it. The
        // positive button opens this app's system detail settings, identified by its package name.
        AlertDialog.Builder(context!!)
            .setTitle("友好提醒")
            .setMessage(getString(R.string.no_camera_permission))
            .setPositiveButton("去设置") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity!!.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .setNegativeButton("取消") { _, _ ->
            }
            .setCancelable(false)
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes are ignored here, but super is still called for every result.
        if (requestCode == REQUEST_CODE_GET_USER_INFO) {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result is expected to carry data with "name" and "idCard" extras; a null
                // data would throw here.
                val name = data!!.getStringExtra("name")
                val idCard = data.getStringExtra("idCard")
                initZmCert(name, idCard)
            } else {
                Tools.showToast("认证已取消")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Subscriptions of both presenters are released on every stop.
        mPresenter.unsubscribe()
        mFoundAccountPresenter.unsubscribe()
    }

    override fun dismissDialog() {
        mDialog.dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Building the dialog here makes it available to every click handler. A host that does not
        // implement OnHighAuthListener makes attachment fail with a RuntimeException.
        mDialog = LoadingDialogImp(context)
        if (context is OnHighAuthListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnResetPassListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, success callbacks use a null listener and do nothing.
        mListener = null
    }

    /**
     * Called on Alipay authorization success and on a successful face certification sync.
     */
    interface OnHighAuthListener {
        fun onUpgradeSuccess()
    }

}
