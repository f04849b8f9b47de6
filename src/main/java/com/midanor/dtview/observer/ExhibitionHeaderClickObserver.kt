/*
 * Receives taps on an exhibition header, with the tapped View passed in.
 */
package com.midanor.dtview.observer

import android.view.View

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface ExhibitionHeaderClickObserver: OnItemClickObserver {
    fun onExhibitionHeaderClick(view: View)
}
