/*
 * Immutable entry for one selectable row in the action dialogs.
 */
package com.ali.zw.biz.account.ui.widget

import android.support.annotation.DrawableRes

data class ActionOption(
    val id: String,
    val text: String,
    @DrawableRes val iconRes: Int? = null
)
