/*
 * Shows the user's authentication channel along with the ID number and real name read from
 * SharedPreferencesUtil. The channel text comes from the launching intent when one is given.
 * Otherwise it is fetched through PersonalInfoPresenter behind a progress dialog and mapped by
 * AccountUtil.getAuthWayOrEmpty. initViews reads authWay, so it sees the intent value only if
 * getIntentData has already run.
 */
package com.midanor.zjzwfw.feature.account.personal.authlevel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.midanor.zhengwuwang.base.BaseActivity
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.AccountUtil
import com.midanor.zjzwfw.feature.account.personal.information.PersonalInfoPresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable

class AuthHighWaysActivity : BaseActivity() {
    companion object {
        private const val EXTRA_AUTH_WAY = "authWay"

        @JvmStatic
        fun intentFor(context: Context, authWay: String?): Intent {
            return Intent(context, AuthHighWaysActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString(EXTRA_AUTH_WAY, authWay)
                }
                putExtras(bundle)
                // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
                // a second one.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }

    private lateinit var tvAuthWay: TextView

    private var mDisposable: Disposable? = null

    /**
     * Null means no channel was passed, and that triggers the network lookup in initViews.
     */
    private var authWay:String? = null

    override fun initLayout(): Int {
        return R.layout.activity_high_auth
    }

    override fun findViews() {
        tvAuthWay = findViewById<View>(R.id.tv_auth_way) as TextView
    }

    override fun getIntentData() {
        intent.extras?.also {
            authWay = it.getString(EXTRA_AUTH_WAY)
        }
    }

    override fun initViews() {
        (findViewById<View>(R.id.tv_title) as TextView).text = "认证通道"
        (findViewById<View>(R.id.tv_id) as TextView).text = SharedPreferencesUtil.getString("shen_fen_zheng", "")
        (findViewById<View>(R.id.tv_name) as TextView).text = SharedPreferencesUtil.getString("real_name", "")
        findViewById<View>(R.id.rl_back).setOnClickListener { onBackPressed() }

        // A non-null value, even an empty string, is shown as it is. Only null falls through to
        // the run block.
        authWay?.also {
            tvAuthWay.text = it
        } ?: run {
            showDialog()
            // The subscription is kept so that onDestroy can dispose it, and a late response then
            // cannot update the views of a destroyed screen.
            mDisposable = PersonalInfoPresenter(applicationContext).getInfo().subscribe(
                {
                    dismissDialog()
                    tvAuthWay.text = AccountUtil.getAuthWayOrEmpty(it)
                },
                {
                    dismissDialog()

                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
        }

    }

    override fun addListeners() {
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

}
