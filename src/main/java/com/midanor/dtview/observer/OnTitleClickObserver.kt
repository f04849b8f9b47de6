package com.midanor.dtview.observer

import android.view.View

/**
 * The title click of the older home pages' sections; one with the live uikit contract, so the live
 * exhibition headers that look that one up (the "全部订阅" of template C's subscriptions) reach it.
 */
interface OnTitleClickObserver: com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver {
    /**
     * Receives the clicked exhibition title view.
     */
    override fun onExhibitionTitleClick(view: View)
}
