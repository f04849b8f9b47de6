package com.ali.zw.common.uikit.exhibition.observer

import android.view.View

import com.midanor.dtview.holder.base.OnItemClickObserver

/**
 * 关注-标题点击事件
 */
interface OnTitleClickObserver : OnItemClickObserver {
    /**
     * Called from the header's more area click with the clicked view.
     */
    fun onExhibitionTitleClick(view: View)
}
