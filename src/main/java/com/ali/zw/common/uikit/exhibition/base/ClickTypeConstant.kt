package com.ali.zw.common.uikit.exhibition.base

/**
 * @Description : 功能块点击类型的常量
 */
object ClickTypeConstant {

    /**
     * 事项订阅类型
     */
    const val SUBSCRIBE = 0

    /**
     * 服务点击类型
     */
    const val SERVICE = 1
}
