package com.midanor.dtview.observer

import android.view.View

import com.midanor.dtview.holder.base.OnItemClickObserver

interface ExhibitionHeaderClickObserver: OnItemClickObserver {
    /**
     * Receives the clicked exhibition header view.
     */
    fun onExhibitionHeaderClick(view: View)
}
