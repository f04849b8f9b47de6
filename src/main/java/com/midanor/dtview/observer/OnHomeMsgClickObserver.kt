/*
 * Receives either a message-type tap, given as an integer, or a news tap with its source.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtview.bean.NewsAndMsgInfo

interface OnHomeMsgClickObserver : OnItemClickObserver {
    fun onHomeMsgTypeClick(msgType: Int)
    fun onHomeNewsClick(info: NewsAndMsgInfo, fromWhere: String)
}
