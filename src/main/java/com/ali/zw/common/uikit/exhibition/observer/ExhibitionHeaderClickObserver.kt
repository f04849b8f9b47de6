/*
 * Callback for taps on an exhibition header, receiving the tapped view.
 */
package com.ali.zw.common.uikit.exhibition.observer

import android.view.View

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface ExhibitionHeaderClickObserver : OnItemClickObserver {

    fun onExhibitionHeaderClick(view : View)
}
