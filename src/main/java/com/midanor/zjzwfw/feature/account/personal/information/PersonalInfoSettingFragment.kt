/*
 * Shows a personal-information settings screen: each row opens an editing activity and the row
 * labels are filled from the account record. onCreateView binds the labels, builds a
 * PersonalInfoPresenter and attaches the click handlers. Every onResume reloads the record through
 * the presenter's Rx stream and copies its fields into the labels, mIsBindQa and mAuthWay. The
 * click handlers read that loaded state, so their route before the first load differs from the one
 * after it.
 */
package com.midanor.zjzwfw.feature.account.personal.information

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.account.R
import com.midanor.zjzwfw.account.api.InvalidLoginException
import com.midanor.zjzwfw.account.api.InvalidTokenException
import com.midanor.zjzwfw.account.ui.EditPhoneOrMailActivity
import com.midanor.zjzwfw.account.ui.personal.email.WriteMailAddressActivity
import com.midanor.zjzwfw.account.ui.personal.password.EditPwdQuestionActivity
import com.midanor.zjzwfw.core.BadTokenException
import com.midanor.zjzwfw.core.util.AppDialogs
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.ali.zw.biz.account.personal.address.ReceivingAddressActivity
import com.ali.zw.biz.account.personal.information.EditInfoActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthHighWaysActivity
import com.midanor.zjzwfw.feature.account.personal.authlevel.AuthLevelActivity
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import io.reactivex.disposables.Disposable

class PersonalInfoSettingFragment : Fragment() {
    private lateinit var mPresenter: PersonalInfoPresenter
    private lateinit var tvEditJunxian: TextView
    private lateinit var tvEditAccountLevel: TextView
    private lateinit var tvEditUserName: TextView
    /**
     * Besides showing the address, its text picks which activity the mail row opens.
     */
    internal lateinit var tvEditMail: TextView
    private lateinit var tvEditNetName: TextView
    private lateinit var tvEditPhone: TextView
    private lateinit var tvEditQuestionPwd: TextView
    private lateinit var tvEditHuzhao: TextView
    private lateinit var tvEditTongxingzheng: TextView
    private lateinit var tvEditJiazhao: TextView
    private var mDisposable: Disposable? = null
    /**
     * Holds the last loaded isbindqa flag. It starts at 0, so before any load the
     * security-question row takes the "isNotBind" path.
     */
    internal var mIsBindQa = 0
    /**
     * Stays empty until a load finishes. It is only passed on when the account level is "3".
     */
    internal var mAuthWay = ""

    companion object {
        @JvmStatic
        fun newInstance(): PersonalInfoSettingFragment {
            return PersonalInfoSettingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_personal_info_setting, container, false)
        // The shared title bar's back area forwards to the host activity's back handling.
        view.findViewById<View>(com.midanor.dtbase.R.id.rl_back).setOnClickListener { activity!!.onBackPressed() }
        (view.findViewById<View>(com.midanor.dtbase.R.id.tv_title) as TextView).text = "个人信息设置"
        tvEditPhone = view.findViewById<View>(R.id.tv_edit_phone) as TextView
        tvEditAccountLevel = view.findViewById<View>(R.id.tv_edit_account_level) as TextView
        tvEditUserName = view.findViewById<View>(R.id.tv_edit_user_name) as TextView
        tvEditMail = view.findViewById<View>(R.id.tv_edit_mail) as TextView
        tvEditHuzhao = view.findViewById<TextView>(R.id.tv_edit_huzhao)
        tvEditJunxian = view.findViewById<TextView>(R.id.tv_edit_junxian)
        tvEditTongxingzheng = view.findViewById<TextView>(R.id.tv_edit_tongxingzheng)
        tvEditJiazhao = view.findViewById<TextView>(R.id.tv_edit_jiazhao)
        tvEditNetName = view.findViewById(R.id.tv_edit_net_name)
        tvEditQuestionPwd = view.findViewById(R.id.tv_edit_question_pwd)
        // The presenter gets the application context rather than the fragment's own context.
        mPresenter = PersonalInfoPresenter(view.context.applicationContext)
        //初始化控件点击事件
        setClickListener(view)

        return view
    }

    private fun setClickListener(view: View) {
        view.findViewById<View>(R.id.rl_edit_phone).setOnClickListener { startActivity(EditPhoneOrMailActivity.intentFor(view.context, "reset_phone")) }
        view.findViewById<View>(R.id.rl_edit_account_level).setOnClickListener {
            // Compares the level as a string. Any other value, including null, opens
            // AuthLevelActivity with that same value, e.g. "2" is passed through unchanged.
            if ("3" == AccountUtil.getAuthLevel()) {
                startActivity(AuthHighWaysActivity.intentFor(view.context, mAuthWay))
            } else {
                startActivity(AuthLevelActivity.intentFor(view.context, AccountUtil.getAuthLevel()))
            }
        }
        view.findViewById<View>(R.id.rl_edit_net_name).setOnClickListener {
            startActivity(EditInfoActivity.intentFor(view.context, "ni_cheng"))
        }
        view.findViewById<View>(R.id.rl_edit_question_pwd).setOnClickListener {
            // Only exactly 1 asks for confirmation first, and the editor opens with "isBind" only
            // if the user confirms. Any other value opens it directly with "isNotBind".
            if (mIsBindQa == 1) {
                AppDialogs.confirm(view.context, "修改密保问题须先验证原密保问题", "是否继续修改？", positiveBtnListener = {
                    startActivity(EditPwdQuestionActivity.intentFor(view.context, "isBind"))
                }).show()
            } else {
                startActivity(EditPwdQuestionActivity.intentFor(view.context, "isNotBind"))
            }
        }

        view.findViewById<View>(R.id.rl_edit_address).setOnClickListener {
            startActivity(ReceivingAddressActivity.intentFor(view.context))
        }

        //邮箱：
        //1、当个人信息中无邮箱设置时，点击后调到设置邮箱页面
        //2、当个人信息中有邮箱设置时，点击后调到修改邮箱页面
        view.findViewById<View>(R.id.rl_edit_mail).setOnClickListener {
            // Decides by what the label shows, not by a stored field. For example, before the
            // first load, or when the record's email is empty, the label is blank and
            // WriteMailAddressActivity opens; any non-empty text opens the reset-mail editor.
            if (tvEditMail.text.isNotEmpty()) {
                startActivity(EditPhoneOrMailActivity.intentFor(view.context, "reset_mail"))
            } else {
                startActivity(WriteMailAddressActivity.intentFor(view.context))
            }
        }
        view.findViewById<View>(R.id.rl_edit_huzhao).setOnClickListener {
            startActivity(EditInfoActivity.intentFor(view.context, "hu_zhao"))
        }
        view.findViewById<View>(R.id.rl_edit_junxian).setOnClickListener {
            startActivity(EditInfoActivity.intentFor(view.context, "jun_xian"))
        }
        view.findViewById<View>(R.id.rl_edit_tongxingzheng).setOnClickListener {
            startActivity(EditInfoActivity.intentFor(view.context, "tong_xing_zheng"))
        }
        view.findViewById<View>(R.id.rl_edit_jiazhao).setOnClickListener {
            startActivity(EditInfoActivity.intentFor(view.context, "jia_zhao"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Drops a load that is still running, so only one subscription at a time writes into the
        // labels.
        mDisposable?.dispose()
        // Reloads on every resume, so changes made in the activities launched from this screen
        // appear when the user comes back.
        mDisposable = mPresenter.getInfo()
                .subscribe({ info ->
                    tvEditNetName.text = info.nickName
                    tvEditPhone.text = info.mobilephone
                    tvEditAccountLevel.text = AccountUtil.getAuthLabelOrEmpty()
                    tvEditUserName.text = info.loginname
                    tvEditMail.text = info.email
                    tvEditHuzhao.text = info.passport
                    tvEditJunxian.text = info.officerlicense
                    tvEditTongxingzheng.text = info.permitlicense
                    tvEditJiazhao.text = info.driverlicense
                    mIsBindQa = info.isbindqa
                    // The label changes only when the flag is 1. Otherwise it keeps whatever text
                    // it already has.
                    if (1 == mIsBindQa) {
                        tvEditQuestionPwd.text = "已设置"
                    }
                    // Computed from the record just loaded and read later by the account-level
                    // click handler.
                    mAuthWay = AccountUtil.getAuthWayOrEmpty(info)
                }, { t ->
                    if (t is BadTokenException) {
                        Tools.showToast(ExceptionResolver.msgFor(t))
                        startActivity(LoginActivity.intentForBackIndex(context, when (t) {
                            is InvalidLoginException -> "loginInvalid"
                            is InvalidTokenException -> "normalLoginOut"
                            else -> "normalLoginOut"
                        }))
                    } else {
                        // Any other error only shows a generic toast, and the labels keep their
                        // previous values.
                        Tools.showToast("获取个人信息失败")
                    }
                }, {
                    // no implementation
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends a pending load here so its callback does not write into labels of a layout that has
        // been torn down.
        mDisposable?.dispose()
    }
}
