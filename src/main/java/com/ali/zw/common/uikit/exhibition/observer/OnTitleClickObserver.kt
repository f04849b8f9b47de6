/*
 * Callback for taps on a section title; HomeCExhibitionHeader fires it from its more area.
 */
package com.ali.zw.common.uikit.exhibition.observer

import android.view.View

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

/**
 * 关注-标题点击事件
 */
interface OnTitleClickObserver : OnItemClickObserver {
    fun onExhibitionTitleClick(view: View)
}
