/*
 * Style ids for exhibition items. Their values are the consecutive integers 1 through 20, with no
 * gaps or repeats. Compare by value, because some names do not match their numbers.
 */
package com.midanor.dtview.holder.base

object ExhibitionStyleConstant {
    const val STYLE_1 = 1
    const val STYLE_2 = 2
    const val STYLE_3 = 3
    const val STYLE_4 = 4
    const val STYLE_5 = 5
    const val STYLE_6 = 6
    const val STYLE_7 = 7
    const val STYLE_8 = 8
    const val STYLE_9 = 9
    const val STYLE_10 = 10
    const val STYLE_11 = 11
    const val STYLE_12 = 12
    const val STYLE_13 = 13
    const val STYLE_14 = 14
    const val STYLE_15 = 15
    const val STYLE_16 = 16
    const val STYLE_18 = 17
    const val STYLE_19 = 18
    const val STYLE_20 = 19
    const val STYLE_SUBSCRIBE_HOME_C = 20
}
