/*
 * Screen that shows the user's ID and name, read from shared preferences, along with the
 * verification method. The method comes from the extra that intentFor puts on the launch intent.
 * When that extra is absent, the method is fetched through PersonalInfoPresenter while a progress
 * dialog is shown. The subscription is kept so that onDestroy can dispose it.
 */
package com.ali.zw.biz.user.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ali.zw.biz.account.model.personal.PersonInfoBean
import com.ali.zw.biz.account.personal.information.PersonalInfoPresenter
import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.framework.tools.AccountUtil
import com.ali.zw.framework.tools.SharedPreferencesUtil
import com.ali.zw.framework.tools.Tools
import com.midanor.zhengwuwang.base.BaseActivity
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ZWSeniorAuthedActivity : BaseActivity() {

    private lateinit var mTvVerifyType: TextView
    /**
     * A null value makes initViews fetch the method instead of showing it directly.
     */
    private var mVerifyType: String? = null
    private var mPersonDataDisposable: Disposable? = null

    override fun getIntentData() {
        val extras = intent.extras
        if (extras != null) {
            mVerifyType = extras.getString(EXTRA_VERIFY_TYPE)
        }
    }

    override fun findViews() {
        mTvVerifyType = findViewById<View>(R.id.tv_verify_type) as TextView
    }

    override fun initViews() {
        (findViewById<View>(com.ali.zw.router.R.id.tv_title) as TextView).text = "认证通道"
        (findViewById<View>(R.id.tv_id) as TextView).text = SharedPreferencesUtil.getString("shen_fen_zheng", "")
        (findViewById<View>(R.id.tv_name) as TextView).text = SharedPreferencesUtil.getString("real_name", "")
        (findViewById<View>(com.ali.zw.router.R.id.rl_back) as View).setOnClickListener { this@ZWSeniorAuthedActivity.onBackPressed() }
        if (mVerifyType != null) {
            mTvVerifyType.text = mVerifyType
        } else {
            showDialog()
            // Each callback dismisses the dialog first. On failure the label is left unchanged,
            // and ExceptionResolver turns the error into the toast message.
            mPersonDataDisposable = PersonalInfoPresenter(applicationContext).getInfo().subscribe(Consumer<PersonInfoBean> { result ->
                dismissDialog()
                mTvVerifyType.text = AccountUtil.getAuthWayOrEmpty(result)
            }, Consumer<Throwable> { throwable ->
                dismissDialog()
                Tools.showToast(ExceptionResolver.msgFor(throwable))
            })
        }
    }

    override fun addListeners() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops a lookup that is still pending, so its callbacks do not touch the views
        // of a destroyed activity. The field stays null when the type came from the intent.
        mPersonDataDisposable?.dispose()
    }

    override fun initLayout(): Int {
        return R.layout.activity_senior_verified
    }

    companion object {

        private const val EXTRA_VERIFY_TYPE = "authWay"

        @JvmStatic
        fun intentFor(context:Context,authWay:String?):Intent{
            val intent = Intent(context, ZWSeniorAuthedActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_VERIFY_TYPE, authWay)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

}
