/*
 * Lists the selectable document types as ActionOption code and label pairs. The codes skip 3.
 */
package com.midanor.zjzwfw.account.ui.util

import com.midanor.zjzwfw.account.ui.widget.ActionOption
import kotlin.jvm.JvmField

@JvmField
val SUPPORTED_CARDS = listOf(
        ActionOption("1", "身份证"),
        ActionOption("2", "普通护照"),
        ActionOption("4", "港澳居民往来内地通行证"),
        ActionOption("5", "台湾居民往来内地通行证"),
        ActionOption("6", "往来港澳通行证"),
        ActionOption("7", "往来台湾通行证"),
        ActionOption("8", "外国人永久居留证")
)

/**
 * A copy of SUPPORTED_CARDS without its first entry, leaving 6 options. This depends on the ID
 * card staying first, and the original list is not changed.
 */
@JvmField
val SUPPORTED_CARDS_EXCLUDE_ID: List<ActionOption> = SUPPORTED_CARDS.toMutableList().apply { removeAt(0) }
