package com.midanor.dtview.observer

import android.view.View

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface OnTitleClickObserver: OnItemClickObserver {
    /**
     * Receives the clicked exhibition title view.
     */
    fun onExhibitionTitleClick(view: View)
}
