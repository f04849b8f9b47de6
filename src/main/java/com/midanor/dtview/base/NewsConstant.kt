/*
 * Defines string keys for news, announcement and message types, and integer click tags numbered 0
 * through 5.
 */
package com.midanor.dtview.base

object NewsConstant {

    const val TYPE_NEWS = "news"
    const val TYPE_ANNOUNCE = "announce"
    const val TYPE_MESSAGE = "message"

    const val CLICK_TAG_AVATAR = 0
    const val CLICK_TAG_MSG = 1
    const val CLICK_TAG_QR_CODE = 2
    const val CLICK_TAG_GOV = 3
    const val CLICK_TAG_NEWS = 4
    const val CLICK_TAG_NOTICE = 5

}
