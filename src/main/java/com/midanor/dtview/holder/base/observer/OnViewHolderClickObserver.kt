/*
 * Generic view holder click callback; the caller picks the data type, and the data may be null.
 */
package com.midanor.dtview.holder.base.observer

import android.view.View
import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnViewHolderClickObserver : OnItemClickObserver{
    fun <T> onViewHolderClick(view: View, data: T?, position : Int)
}
