/*
 * Receives a tapped breaking-news entry together with a string naming where the tap came from.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.BreakingNewsInfo

interface BreakingNewsClickObserver : OnItemClickObserver {
    fun onBreakingNewsClick(bean: BreakingNewsInfo.DataBean, fromWhere: String)
}
