/*
 * Card callbacks: open a card by its string map, add a new credential, or view more credentials
 * through a mini-app address.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface OnCredentialsClickObserver : OnItemClickObserver {
    fun onItemClick(cardComList: Map<String,String>)
    fun onAddCredentialsClick()
    fun onMoreCredentialsClick(miniAppUrl: String)
}
