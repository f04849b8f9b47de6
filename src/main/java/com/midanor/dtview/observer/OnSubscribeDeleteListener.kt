/*
 * Receives a subscription delete tap, with the tapped View passed in.
 */
package com.midanor.dtview.observer

import android.view.View

interface OnSubscribeDeleteListener {
    fun onSubscribeDeleteClick(view: View)
}
