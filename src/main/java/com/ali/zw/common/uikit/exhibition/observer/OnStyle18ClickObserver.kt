/*
 * Adds a callback for the more tap, keyed by exhibition code, to item taps.
 */
package com.ali.zw.common.uikit.exhibition.observer

/**
 * 风格18
 */
interface OnStyle18ClickObserver : OnExhibitionClickObserver {
    fun onMoreClick(exhibitionCode: String)
}
