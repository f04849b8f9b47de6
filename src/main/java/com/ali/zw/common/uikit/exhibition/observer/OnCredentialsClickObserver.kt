/*
 * Callbacks for tapping a credential card, adding a credential, or opening more by mini-app URL.
 */
package com.ali.zw.common.uikit.exhibition.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface OnCredentialsClickObserver : OnItemClickObserver {
    fun onItemClick(cardComList: Map<String, String>)
    fun onAddCredentialsClick()
    fun onMoreCredentialsClick(miniAppUrl: String)
}
