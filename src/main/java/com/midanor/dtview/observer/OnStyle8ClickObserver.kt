/*
 * Has a single style-8 callback, which receives only a URL string.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface OnStyle8ClickObserver : OnItemClickObserver {
    fun onStyle8Click(url: String)
}
