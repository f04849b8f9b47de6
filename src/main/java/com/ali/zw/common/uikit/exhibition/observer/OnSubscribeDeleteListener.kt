/*
 * Callback for a subscription's delete tap, passing the tapped view.
 */
package com.ali.zw.common.uikit.exhibition.observer

import android.view.View

  interface OnSubscribeDeleteListener {
    fun onSubscribeDeleteClick(view: View)
}
