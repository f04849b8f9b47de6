/*
 * Hosts the notification center. intentFor checks that the tab index is within 0 to TAB_ANNOUNCE
 * and stores it as an extra. initViews reads the extra back and puts a NotificationCenterFragment
 * for that position into the container.
 */
package com.midanor.zjzwfw.feature.notification

import android.content.Context
import android.content.Intent

import com.midanor.zhengwuwang.base.BaseActivity
import com.eldero.android.zhejiang.activity.R

/**
 * 消息中心页面
 */
class NotificationCenterActivity : BaseActivity() {
    companion object {
        private const val EXTRA_POSITION = "position"
        const val TAB_MESSAGE = 0
        const val TAB_NEWS = 1
        const val TAB_ANNOUNCE = 2

        @JvmStatic
        fun intentFor(context: Context, tab: Int): Intent {
            // For example, -1 or 3 throws here instead of opening the screen.
            if (tab < 0 || tab > TAB_ANNOUNCE) {
                throw IllegalArgumentException("请使用正确的 position")
            }
            return Intent(context, NotificationCenterActivity::class.java)
                .putExtra(EXTRA_POSITION, tab)
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_notification_center
    }

    override fun getIntentData() {

    }

    override fun initViews() {
        resolveIntent()
        supportFragmentManager.beginTransaction()
            .replace(
                com.midanor.dtbase.R.id.container,
                NotificationCenterFragment.newInstance(true, mLocatePosition)
            )
            .commit()
    }

    override fun addListeners() {
    }

    private var mLocatePosition: Int = 0

    private fun resolveIntent() {
        // An intent without the extra falls back to 0, which is TAB_MESSAGE.
        mLocatePosition = intent.getIntExtra(EXTRA_POSITION, 0)
    }
}
