/*
 * Hosts the message center screen by placing a fragment from the message center service into its
 * container. Callers build the Intent with intentFor, which checks the tab index before storing it
 * as an extra. In initViews the tab index is read back and the fragment transaction is committed.
 */
package com.alibaba.zjzwfw.messageCenter

import android.content.Context
import android.content.Intent

import com.alibaba.gov.android.api.messagecenter.IEGMessageCenterService
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import com.midanor.zhengwuwang.base.BaseActivity

class NotificationCenterActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun intentFor(context: Context, tab: Int): Intent {
            // The range is inclusive, so tabs 0, 1 and 2 pass; a value such as 3 or -1 throws
            // before any Intent is built.
            if (tab !in TAB_MESSAGE..TAB_ANNOUNCE) {
                throw IllegalArgumentException("请使用正确的 tabIndex")
            }
            return Intent(context, NotificationCenterActivity::class.java)
                .putExtra(EXTRA_POSITION, tab)
        }

        private const val EXTRA_POSITION = "tabIndex"

        const val TAB_MESSAGE = 0
        const val TAB_NEWS = 1
        const val TAB_ANNOUNCE = 2
    }

    private var mLocatePosition: Int = 0

    override fun addListeners() {
    }

    override fun getIntentData() {
    }

    override fun initLayout(): Int {
        return com.eldero.android.zhejiang.activity.R.layout.activity_notification_center
    }

    override fun initViews() {
        // The `as` cast throws if the lookup returns null or another type, so the screen cannot
        // start without this service registered.
        val messageCenterService = ServiceManager.getInstance().getService(IEGMessageCenterService::class.java.name) as IEGMessageCenterService
        resolveIntent()
        supportFragmentManager
                .beginTransaction()
                .replace(cn.fenvilin.kx.R.id.container, messageCenterService.getMessageCenterFragment(this))
                .commit()
    }

    private fun resolveIntent() {
        // Falls back to 0, the message tab, when the extra is missing.
        mLocatePosition = intent.getIntExtra(EXTRA_POSITION, 0)
    }
}
