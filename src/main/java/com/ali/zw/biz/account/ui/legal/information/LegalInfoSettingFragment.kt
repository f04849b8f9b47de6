/*
 * Shows the legal-person settings screen with the agent phone and auth level rows, each opening
 * its own edit or authentication screen on tap. onCreateView builds the views and the presenter.
 * onResume then reloads the info each time the screen becomes visible and fills the two fields.
 * onDestroyView cancels any request still running.
 */
package com.ali.zw.biz.account.ui.legal.information

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ali.zw.biz.account.helper.AccountHelper
import com.ali.zw.biz.account.helper.BadTokenException
import com.ali.zw.biz.account.ui.EditPhoneOrMailActivity
import com.ali.zw.biz.account.ui.legal.authlevel.AuthWaysLegalPersonActivity
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver
import com.ali.zw.biz.account.ui.util.showToast
import com.ali.zw.biz.account.ui.util.getAuthLabelOrEmpty
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable

/**
 * 法人信息设置
 */
class LegalInfoSettingFragment : Fragment() {

    /**
     * Holds the current info request, so a later onResume or view teardown can cancel it.
     */
    private var mDisposable: Disposable? = null

    private lateinit var tvLegalPersonPhone: TextView
    private lateinit var tvLegalPersonLevel: TextView

    private lateinit var mPresenter: LegalInfoPresenter


    companion object {

        /**
         * 创建LegalInfoSettingFragment实例
         *
         * @return LegalInfoSettingFragment实例
         */
        @JvmStatic
        fun newInstance(): LegalInfoSettingFragment {
            
            return LegalInfoSettingFragment()
        }
    }

    /**
     * This must run before onResume, which reads mPresenter and both text views set here. Reading
     * a lateinit field before it is set throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_legal_info, container, false)
        view.findViewById<View>(com.ali.zw.router.R.id.rl_back).setOnClickListener {
            activity!!.onBackPressed()
        }
        view.findViewById<View>(R.id.rl_legal_person_phone).setOnClickListener {
            startActivity(EditPhoneOrMailActivity.intentFor(view.context, "reset_phone"))
        }
        view.findViewById<View>(R.id.rl_legal_person_level).setOnClickListener {
            //跳转选择认证方式
            startActivity(AuthWaysLegalPersonActivity.intentFor(view.context))
        }
        view.findViewById<TextView>(com.ali.zw.router.R.id.tv_title).text = "法人信息设置"
        tvLegalPersonPhone = view.findViewById(R.id.tv_legal_person_phone)
        tvLegalPersonLevel = view.findViewById(R.id.tv_legal_person_level)

        mPresenter = LegalInfoPresenter(context!!.applicationContext)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Disposing first keeps at most one request alive when the fragment resumes several times.
        mDisposable?.dispose()
        mDisposable = mPresenter.getInfo()
                .subscribe(
                        {
                            tvLegalPersonPhone.text = it.agentPhone
                            // The level label comes from AccountHelper rather than from the
                            // fetched bean.
                            tvLegalPersonLevel.text = AccountHelper.getAuthLabelOrEmpty()
                        },
                        {
                            // Only a bad token is handled: a toast shows its message and the
                            // resolver takes over. Other errors leave both fields as they were.
                            if (it is BadTokenException) {
                                context!!.showToast(AccountExceptionResolver.msgFor(it))
                                AccountExceptionResolver.resolveBadToken(context!!)
                            }

                        },
                        {

                        }
                )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops a pending request from writing to text views whose layout has already been
        // destroyed.
        mDisposable?.dispose()
    }
}
