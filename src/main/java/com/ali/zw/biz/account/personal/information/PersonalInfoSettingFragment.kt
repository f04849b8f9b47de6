/*
 * Shows the signed-in user's personal profile and opens the matching edit screen when a row is
 * tapped. onCreateView inflates the layout, caches the value TextViews, builds the presenter and
 * wires every row's click handler. Each onResume fetches the profile through the presenter, fills
 * the TextViews and stores the security-question flag and auth way. If the token is bad, the user
 * is sent to the login screen. The email and security-question rows choose their target screen
 * from that fetched state, and the single subscription in mDisposable is replaced on each resume
 * and disposed when the view is destroyed.
 */
package com.ali.zw.biz.account.personal.information

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.account.LoginActivity
import com.ali.zw.biz.account.api.InvalidLoginException
import com.ali.zw.biz.account.api.InvalidTokenException
import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.helper.BadTokenException
import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.ui.EditPhoneOrMailActivity
import com.ali.zw.biz.account.ui.personal.email.WriteMailAddressActivity
import com.ali.zw.biz.account.ui.personal.password.EditPwdQuestionActivity
import com.ali.zw.biz.account.personal.address.ReceivingAddressActivity
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.AppDialogs
import com.ali.zw.framework.tools.Tools
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class PersonalInfoSettingFragment : Fragment() {
    /**
     * Created in onCreateView with the application context; only its getInfo stream is used, from
     * onResume.
     */
    private lateinit var mPresenter: PersonalInfoPresenter
    private lateinit var tvEditPhone: TextView
    private lateinit var tvEditAccountLevel: TextView
    private lateinit var tvEditUserName: TextView
    private lateinit var tvEditHuzhao: TextView
    private lateinit var tvEditJunxian: TextView
    private lateinit var tvEditTongxingzheng: TextView
    private lateinit var tvEditJiazhao: TextView
    private lateinit var tvEditNetName: TextView
    private lateinit var tvEditQuestionPwd: TextView
    /**
     * Its current text is what the mail row's click handler checks to pick between editing an
     * existing address and adding a new one.
     */
    internal lateinit var tvEditMail: TextView
    /**
     * 1 means a security question is already set; any other value takes the not-set path. It stays
     * 0 until a fetch succeeds, so a tap before then opens the editor with "isNotBind".
     */
    internal var mIsBindQa = 0

    //认证渠道
    private var mAuthWay = ""
    /**
     * Holds the in-flight profile request so it can be cancelled on the next resume or when the
     * view goes away.
     */
    private var mDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_personal_info_setting, container, false)
        //利用公共头布局设置 返回按钮、标题
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener { activity!!.onBackPressed() }
        view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title).text = "个人信息设置"

        tvEditPhone = view.findViewById<TextView>(R.id.tv_edit_phone)
        tvEditAccountLevel = view.findViewById<TextView>(R.id.tv_edit_account_level)
        tvEditUserName = view.findViewById<TextView>(R.id.tv_edit_user_name)
        tvEditMail = view.findViewById<TextView>(R.id.tv_edit_mail)
        tvEditHuzhao = view.findViewById<TextView>(R.id.tv_edit_huzhao)
        tvEditJunxian = view.findViewById<TextView>(R.id.tv_edit_junxian)
        tvEditTongxingzheng = view.findViewById<TextView>(R.id.tv_edit_tongxingzheng)
        tvEditJiazhao = view.findViewById<TextView>(R.id.tv_edit_jiazhao)
        tvEditNetName = view.findViewById<TextView>(R.id.tv_edit_net_name)
        tvEditQuestionPwd = view.findViewById<TextView>(R.id.tv_edit_question_pwd)

        // Built from the application context rather than the view's activity context.
        mPresenter = PersonalInfoPresenter(view.context.applicationContext)

        //设置点击事件
        setClickListener(view)

        return view

    }

    private fun setClickListener(view: View) {
        // The same activity serves the phone and email rows; the second argument ("reset_phone"
        // here, "reset_mail" below) selects the mode.
        view.findViewById<View>(R.id.rl_edit_phone).setOnClickListener { startActivity(EditPhoneOrMailActivity.intentFor(view.context, "reset_phone")) }
        view.findViewById<View>(R.id.rl_edit_account_level).setOnClickListener { ZWPersonAuthSwitch.showPersonVerify(view.context) }
        view.findViewById<View>(R.id.rl_edit_net_name).setOnClickListener { startActivity(EditInfoActivity.intentFor(view.context, "ni_cheng")) }
        view.findViewById<View>(R.id.rl_edit_question_pwd).setOnClickListener {
            // When a question is set, the user must first confirm a dialog, and only its confirm
            // action opens the editor in "isBind" mode.
            if (1 == mIsBindQa) {
                //如果已设置密保，那么提示先验证原密保
                AppDialogs.confirm(view.context,
                        "修改密保问题须先验证原密保问题",
                        "是否继续修改？",
                        null,
                        { startActivity(EditPwdQuestionActivity.intentFor(view.context, "isBind")) }).show()
            } else {
                //未设置密保，直接跳转
                startActivity(EditPwdQuestionActivity.intentFor(view.context, "isNotBind"))
            }
        }
        view.findViewById<View>(R.id.rl_edit_address).setOnClickListener { startActivity(ReceivingAddressActivity.intentFor(view.context)) }
        view.findViewById<View>(R.id.rl_edit_mail).setOnClickListener {
            // Uses the displayed text, so an empty address from the last fetch, or no fetch yet,
            // leads to WriteMailAddressActivity.
            val eMail = tvEditMail.text
            if (eMail.length > 0) {
                startActivity(EditPhoneOrMailActivity.intentFor(view.context, "reset_mail"))
            } else {
                startActivity(WriteMailAddressActivity.intentFor(view.context))
            }
        }

        view.findViewById<View>(R.id.rl_edit_huzhao).setOnClickListener { startActivity(EditInfoActivity.intentFor(view.context, "hu_zhao")) }
        view.findViewById<View>(R.id.rl_edit_junxian).setOnClickListener { startActivity(EditInfoActivity.intentFor(view.context, "jun_xian")) }
        view.findViewById<View>(R.id.rl_edit_tongxingzheng).setOnClickListener { startActivity(EditInfoActivity.intentFor(view.context, "tong_xing_zheng")) }
        view.findViewById<View>(R.id.rl_edit_jiazhao).setOnClickListener { startActivity(EditInfoActivity.intentFor(view.context, "jia_zhao")) }
    }

    override fun onResume() {
        super.onResume()
        // Cancels any earlier request so two fetches never race to fill the same views after
        // repeated resumes.
        mDisposable?.dispose()
        // With no access token, nothing is fetched and the views keep whatever they showed before.
        if (AccountHelper.accessToken == null) {
            //检测用户是否已登录
            return
        }
        // The three-argument subscribe takes a success handler, an error handler and an empty
        // completion action.
        mDisposable = mPresenter.getInfo().subscribe(Consumer<PersonInfoBean> { personalInfoBean ->
            //获取用户基本信息
            tvEditNetName.text = personalInfoBean.nickName
            tvEditPhone.text = personalInfoBean.mobilephone
            //用户认证等级
            tvEditAccountLevel.text = AccountUtil.getAuthLabelOrEmpty()
            //登录名
            tvEditUserName.text = personalInfoBean.loginname
            tvEditMail.text = personalInfoBean.email
            tvEditHuzhao.text = personalInfoBean.passport
            tvEditJunxian.text = personalInfoBean.officerlicense
            tvEditTongxingzheng.text = personalInfoBean.permitlicense
            tvEditJiazhao.text = personalInfoBean.driverlicense

            //是否已设置密保
            mIsBindQa = personalInfoBean.isbindqa
            // The label is only written for value 1; for any other value the text from the layout
            // stays in place.
            if (1 == mIsBindQa) {
                tvEditQuestionPwd.text = "已设置"
            }
            //个人信息中的认证方式
            mAuthWay = AccountUtil.getAuthWayOrEmpty(personalInfoBean)
        },
                Consumer { throwable ->
                    if (throwable is BadTokenException) {
                        //token失效，弹出提示重新登录
                        Tools.showToast(ExceptionResolver.msgFor(throwable))
                        val source: String
                        // Only BadTokenException errors reach here; any other error only shows
                        // a message. InvalidLoginException maps to "loginInvalid", every
                        // other case to "normalLoginOut".
                        source = if (throwable is InvalidLoginException) {
                            "loginInvalid"
                        } else if (throwable is InvalidTokenException) {
                            //accessToken失效
                            "normalLoginOut"
                        } else {
                            "normalLoginOut"
                        }
                        // Opens login with the chosen source string after the toast has shown the
                        // resolved error message.
                        startActivity(LoginActivity.intentForBackIndex(context, source))
                    } else {
                        // Any other error only shows a toast, and the fields keep their previous
                        // values.
                        Tools.showToast(ExceptionResolver.msgFor(throwable))
                    }
                },
                Action { })//获取个人基本信息


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late result from writing into views that no longer exist.
        mDisposable?.dispose()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use PersonalInfoSettingFragment.newInstance() directly,
         * without going through Companion.
         */
        @JvmStatic
        fun newInstance(): PersonalInfoSettingFragment {
            return PersonalInfoSettingFragment()
        }
    }
}
