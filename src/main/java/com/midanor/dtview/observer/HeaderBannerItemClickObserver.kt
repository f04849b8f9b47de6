/*
 * Handles banner taps: one callback covers a whole banner item, with its source, and another
 * covers an action on it.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtview.bean.BannerAndMsgInfo

interface HeaderBannerItemClickObserver : OnItemClickObserver {
    companion object {
        /**
         * Two action keys, passed as string values.
         */
        const val ACTION_1 = "action1"
        const val ACTION_2 = "action2"
    }

    fun onHeaderBannerItemClick(info: BannerAndMsgInfo, fromWhere: String)
    fun onHeaderBannerActionClick(info: BannerAndMsgInfo, action: String)
}
