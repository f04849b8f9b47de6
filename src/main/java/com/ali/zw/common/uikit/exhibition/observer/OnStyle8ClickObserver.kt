/*
 * Style 8 tap callback that passes only a URL string.
 */
package com.ali.zw.common.uikit.exhibition.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface OnStyle8ClickObserver : OnItemClickObserver {
    fun onStyle8Click(url: String)
}
