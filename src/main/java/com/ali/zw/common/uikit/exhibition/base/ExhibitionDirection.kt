/*
 * Integer codes from 1 through 12 that name how a group of blocks is arranged, such as one large
 * and two small tiles, or two large ones.
 */
package com.ali.zw.common.uikit.exhibition.base

object ExhibitionDirection {

    /**
     * 左形三个
     */
    const val LEFT = 1

    /**
     * 左上形 （一大二小）
     */
    const val UP_LEFT = 2

    /**
     * 左下形 （一大二小）
     */
    const val DOWN_LEFT = 3

    /**
     * 右形三个
     */
    const val RIGHT = 4

    /**
     * 中心形
     */
    const val CENTER = 5

    /**
     * 右上形
     */
    const val UP_RIGHT = 6

    /**
     * 右下形
     */
    const val DOWN_RIGHT = 7

    /**
     * 右sec两个形（二大）
     */
    const val H2_RIGHT = 8

    /**
     * 左sec两个形（二大）
     */
    const val H2_LEFT = 9

    /**
     *         左形三个
     */
    const val H3_RIGHT = 10

    /**
     * 中心形
     */
    const val H3_CENTER = 11

    /**
     *         右形三个
     */
    const val H3_LEFT = 12

}
