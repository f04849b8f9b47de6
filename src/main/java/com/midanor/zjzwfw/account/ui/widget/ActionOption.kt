/*
 * Plain value for one choice in an action list, with optional icon.
 */
package com.midanor.zjzwfw.account.ui.widget

import android.support.annotation.DrawableRes

data class ActionOption(
        val id: String,
        val text: String,
        @DrawableRes val iconRes: Int? = null)
