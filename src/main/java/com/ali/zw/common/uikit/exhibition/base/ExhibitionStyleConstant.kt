package com.ali.zw.common.uikit.exhibition.base

/**
 * @Description : 栏目类型常量类
 */

object ExhibitionStyleConstant {

    /**
     * 样式1：标题下面是4列，标题有返回图标
     */
    const val STYLE_1 = 0

    /**
     * 样式2：标题下面是4列，标题无返回图标
     */
    const val STYLE_2 = 1

    /**
     * 样式3：标题下面是4列，标题无返回图标,有分割线
     */
    const val STYLE_3 = 2

    /**
     * 样式4 :标题下面是4列
     */
    const val STYLE_4 = 3

    /**
     * 样式5 :标题下面是4列 头部有轮播图
     */
    const val STYLE_5 = 4

    /**
     * 样式6 :标题下面是3列,头部有图片
     */
    const val STYLE_6 = 5

    /**
     * 样式7 :标题下面是3列, 中间尺寸
     */
    const val STYLE_7 = 6

    /**
     * 样式8 :标题下面是3列, 大尺寸
     */
    const val STYLE_8 = 7

    /**
     * 样式10 :标题下面是4列, 大尺寸
     */
    const val STYLE_10 = 9

    /**
     * 样式11 :标题下面是3列, 6个以上 带更多
     */
    const val STYLE_11 = 10

    /**
     * 样式12 :标题下面是3列 背景色一混白
     */
    const val STYLE_12 = 11

    /**
     * 样式13 :标题下面是3列 ： 一个大图样式
     */
    const val STYLE_13 = 12

    /**
     * 样式14 :标题下面是3列 ：阴影背景样式
     */
    const val STYLE_14 = 13

    /**
     * 样式18：标题下面是2列，样式纯色背景
     */
    const val STYLE_18 = 17

    /**
     * 样式19：标题下面是不规则列，所有方块模拟相同圆角背景
     */
    const val STYLE_19 = 18

    /**
     * 样式20：通联舟界面样式
     */
    const val STYLE_20 = 19
    /**
     * 样式21 :标题下面是5列, 合并一列
     */
    const val STYLE_21 = 20

}
