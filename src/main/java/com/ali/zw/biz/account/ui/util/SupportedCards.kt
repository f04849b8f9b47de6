/*
 * Lists the identity documents offered for selection as code-and-label options, plus a copy
 * without the first entry, the identity card.
 */
package com.ali.zw.biz.account.ui.util

import com.ali.zw.biz.account.ui.widget.ActionOption

import kotlin.jvm.JvmField

@JvmField
val SUPPORTED_CARDS = listOf(
    ActionOption("1", "身份证"),
    ActionOption("2", "普通护照"),
    ActionOption("4", "港澳居民来往内地通行证"),
    ActionOption("5", "台湾居民来往大陆通行证"),
    ActionOption("8", "外国人永久居留身份证")
)

@JvmField
val SUPPORTED_CARDS_EXCLUDE_ID = SUPPORTED_CARDS.toMutableList().apply { removeAt(0) }
