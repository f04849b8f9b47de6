/*
 * Settings screen that wires each row to an action: sharing, clearing caches, password reset,
 * feedback, an about page, going back, and logging out after confirmation. An UpdateAppController
 * created in initViews is asked to check for updates on every onResume. It reports back through
 * updateApp or upToDate, which store the newest VersionBean in mNewVersion and show or hide the
 * new-version marker. The about row hands whatever mNewVersion holds at click time to
 * AboutUsActivity, so it reflects the most recent check.
 */
package com.midanor.zhengwuwang.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ali.zw.biz.rxdatasource.model.VersionBean
import com.ali.zw.framework.tools.DataCleanUtil
import com.bumptech.glide.Glide
import com.midanor.zhengwuwang.base.BaseActivity
import com.midanor.zhengwuwang.controller.UpdateAppController
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.OpenH5Util
import com.midanor.zjzwfw.account.ui.password.ResetPasswordActivity
import com.midanor.zjzwfw.core.util.AppDialogs
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.eldero.android.zhejiang.activity.R

class SystemSettingActivity : BaseActivity(), UpdateAppController.OnUpdateListener {
    override fun initLayout() = R.layout.activity_system_setting

    private lateinit var tvTitle: TextView
    private lateinit var rlBack: RelativeLayout
    private lateinit var tvFinish: TextView
    private lateinit var rlResetPassword: RelativeLayout
    private lateinit var rlClearCache: RelativeLayout
    private lateinit var rlFeedback: RelativeLayout
    private lateinit var rlAboutUs: RelativeLayout
    private lateinit var mUpdateController: UpdateAppController
    /**
     * Null while no newer version is known; set by updateApp and cleared by upToDate.
     */
    private var mNewVersion: VersionBean? = null
    override fun findViews() {
        tvTitle = findViewById(com.midanor.dtbase.R.id.tv_title)
        rlBack = findViewById(com.midanor.dtbase.R.id.rl_back)
        tvFinish = findViewById(com.midanor.dtnews.R.id.tv_finish)
        rlResetPassword = findViewById(R.id.rl_reset_password)
        rlClearCache = findViewById(R.id.rl_clear_cache)
        rlFeedback = findViewById(R.id.rl_feedback)
        rlAboutUs = findViewById(R.id.rl_about_us)
    }

    override fun initViews() {
        // The controller must exist before onResume runs, since onResume uses this lateinit field
        // and would throw if it were still unset.
        mUpdateController = UpdateAppController(this)
        mUpdateController.setUpdateListener(this, UpdateAppController.UpdateType.ABOUT_US)
        tvTitle.text = "系统设置"
    }

    override fun onResume() {
        super.onResume()
        // Checking on each resume means that returning from another screen refreshes both the
        // marker and mNewVersion.
        mUpdateController.update(this)
    }

    override fun addListeners() {
        findViewById<View>(R.id.rl_share_us).setOnClickListener {
            OpenH5Util.openShareH5(this)
        }
        rlClearCache.setOnClickListener {
            // The size is measured before anything is deleted so the dialog can report how much
            // was freed; if measuring throws, clearing still goes ahead and the message just
            // carries no figure.
            var cacheSize = ""
            try {
                cacheSize = DataCleanUtil.getTotalCacheSize(this@SystemSettingActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Tools.cleanCache(this)
            //清除Glide由网络加载的图片的内存缓存
            Glide.get(applicationContext).clearMemory()
            //清除Glide由网络加载的图片的磁盘缓存
            Thread { Glide.get(applicationContext).clearDiskCache() }.start()
            DataCleanUtil.clearAllCache(this)
            // The alert is shown at once and does not wait for the background Glide disk clear
            // started above.
            AppDialogs.alert(this, "提示", "已清除${cacheSize}缓存").show()
        }
        rlResetPassword.setOnClickListener {
            turnToActivity(ResetPasswordActivity::class.java)
        }
        rlFeedback.setOnClickListener {
            turnToActivity(FeedBackActivity::class.java)
        }
        rlAboutUs.setOnClickListener {
            startActivity(AboutUsActivity.intentFor(this, mNewVersion))
        }
        rlBack.setOnClickListener {
            finish()
        }
        tvFinish.setOnClickListener {
            // Confirming only sets the login_out preference and starts the login screen; this
            // activity is not finished here.
            AppDialogs.confirm(this, "提示", "您确定要退出吗？", positiveBtnListener = {
                SharedPreferencesUtil.putBoolean("login_out", true)
                startActivity(LoginActivity.intentForBackIndex(this))
            }).show()
        }
    }

    override fun updateApp(bean: VersionBean) {
        mNewVersion = bean
        val tvNewVersion = findViewById<View>(R.id.tv_new_version)
        tvNewVersion.visibility = View.VISIBLE
    }

    override fun upToDate() {
        mNewVersion = null
        val tvNewVersion = findViewById<View>(R.id.tv_new_version)
        tvNewVersion.visibility = View.GONE
    }

    override fun getIntentData() {
    }
}
