/*
 * Callback for a click on an exhibition title, given the clicked view.
 */
package com.midanor.dtview.holder.base.observer

import android.view.View
import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnTitleClickObserver : OnItemClickObserver {
    fun onExhibitionTitleClick(view: View)
}
