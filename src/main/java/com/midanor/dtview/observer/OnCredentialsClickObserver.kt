package com.midanor.dtview.observer

import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnCredentialsClickObserver : OnItemClickObserver {
    /**
     * Receives the clicked card's string fields as a map.
     */
    fun onItemClick(cardComList: Map<String,String>)
    fun onAddCredentialsClick()
    fun onMoreCredentialsClick(miniAppUrl: String)
}
