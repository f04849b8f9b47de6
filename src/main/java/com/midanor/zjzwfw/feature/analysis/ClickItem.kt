/*
 * String identifiers for clickable items in analytics reports, so call sites share one spelling
 * per item.
 */
package com.midanor.zjzwfw.feature.analysis

object ClickItem {
    const val ITEM_AVATAR =  "avatar"

    const val ITEM_COLUMN_USER = "column"

    const val ITEM_USER_INFO = "userInfo"

    const val ITEM_TAB = "tab"

    const val ITEM_POINT = "points"

    const val ITEM_ALL_CARD = "allCard"

    /**
     * Unlike the other identifiers, this value contains a space.
     */
    const val ITEM_SERVANT_ENTRY = "servant entry"

    const val ITEM_REGION = "region"

    const val ITEM_ICON_SEARCH_VOICE = "search_voice"

    const val ITEM_ICON_SEARCH = "search"

    const val ITEM_ICON_SCAN = "scan"

    const val ITEM_ICON_SETTING = "setting"
}
