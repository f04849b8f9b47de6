/*
 * Callbacks for home message taps: a message by type, the name, and the gov item.
 */
package com.midanor.dtview.holder.base.observer

import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnHomeMsgClickObserver : OnItemClickObserver{
    fun onHomeMsgClick(msgType: Int)
    fun onHomeNameClick()
    fun onHomeGovClick()
}
