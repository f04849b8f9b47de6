package com.midanor.dtview.observer

import android.view.View

import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnTitleClickObserver: OnItemClickObserver {
    /**
     * Receives the clicked exhibition title view.
     */
    fun onExhibitionTitleClick(view: View)
}
