package com.ali.zw.common.uikit.exhibition.observer

import com.midanor.dtview.holder.base.OnItemClickObserver

/**
 * Style 8 click observer; the callback receives only a URL string.
 */
interface OnStyle8ClickObserver : OnItemClickObserver {
    fun onStyle8Click(url: String)
}
