package com.midanor.dtview.observer

import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnStyle8ClickObserver : OnItemClickObserver {
    /**
     * Receives the url of the clicked style 8 item.
     */
    fun onStyle8Click(url: String)
}
