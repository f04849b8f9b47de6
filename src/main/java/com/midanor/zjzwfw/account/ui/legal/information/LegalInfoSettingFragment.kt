/*
 * Shows the legal-person settings screen with the agent phone and the auth label, plus rows that
 * open the phone-reset and auth-way screens. The presenter is built when the view is created. Each
 * resume fetches the profile again and replaces any earlier subscription, and destroying the view
 * disposes of it. A rejected token shows its message and then goes through the bad-token handling,
 * while other errors only show a toast.
 */
package com.midanor.zjzwfw.account.ui.legal.information

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.midanor.zjzwfw.account.R
import com.midanor.zjzwfw.account.ui.EditPhoneOrMailActivity
import com.midanor.zjzwfw.account.ui.legal.authlevel.AuthWaysLegalPersonActivity
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver
import com.midanor.zjzwfw.account.ui.util.getAuthLabelOrEmpty
import com.midanor.zjzwfw.account.ui.util.showToast
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zjzwfw.core.BadTokenException

import io.reactivex.disposables.Disposable

class LegalInfoSettingFragment : Fragment() {
    private var mDisposable: Disposable? = null
    private lateinit var mPresenter: LegalInfoPresenter
    private lateinit var tvLegalPersonPhone: TextView
    private lateinit var tvLegalPersonLevel: TextView

    companion object {
        @JvmStatic
        fun newInstance(): LegalInfoSettingFragment {
            return LegalInfoSettingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_legal_info, container, false)

        view.findViewById<View>(R.id.rl_back).setOnClickListener { activity!!.onBackPressed() }
        view.findViewById<View>(R.id.rl_legal_person_phone).setOnClickListener {
            startActivity(EditPhoneOrMailActivity.intentFor(view.context, "reset_phone"))
        }
        view.findViewById<View>(R.id.rl_legal_person_level).setOnClickListener {
            startActivity(AuthWaysLegalPersonActivity.intentFor(view.context))
        }

        view.findViewById<TextView>(R.id.tv_title).text = "法人信息设置"
        tvLegalPersonPhone = view.findViewById(R.id.tv_legal_person_phone)
        tvLegalPersonLevel = view.findViewById(R.id.tv_legal_person_level)
        // This must happen before onResume, which reads mPresenter, and the presenter receives the
        // application context rather than the activity.
        mPresenter = LegalInfoPresenter(context!!.applicationContext)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Drops the previous request so that repeated resumes never leave two subscriptions
        // writing to the same views.
        mDisposable?.dispose()
        mDisposable = mPresenter.getInfo()
                .subscribe({ legalInfoBean ->
                    tvLegalPersonPhone.text = legalInfoBean.agentPhone
                    // The level label is read through AccountHelper, not from the fetched bean.
                    tvLegalPersonLevel.text = AccountHelper.getAuthLabelOrEmpty()
                }, { error ->

                    when (error) {
                        is BadTokenException -> {
                            context!!.showToast(AccountExceptionResolver.msgFor(error))
                            AccountExceptionResolver.resolveBadToken(context!!)
                        }
                        else -> {
                            context?.showToast(AccountExceptionResolver.msgFor(error))
                        }


                    }

                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the request so its callbacks stop writing to views that the next onCreateView
        // replaces.
        mDisposable?.dispose()
    }

}
