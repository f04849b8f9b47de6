package com.midanor.dtview.observer

import android.view.View

import com.midanor.binder.click.OnItemClickObserver

interface OnTitleClickObserver: OnItemClickObserver {
    /**
     * Receives the clicked exhibition title view.
     */
    fun onExhibitionTitleClick(view: View)
}
