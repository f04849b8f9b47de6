/*
 * Adds a "more" tap, keyed by exhibition code, to the item click.
 */
package com.midanor.dtview.observer

interface OnStyle18ClickObserver : OnExhibitionClickObserver {
    fun onMoreClick(exhibitionCode: String)
}
