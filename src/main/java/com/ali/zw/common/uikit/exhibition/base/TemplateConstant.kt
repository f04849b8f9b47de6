package com.ali.zw.common.uikit.exhibition.base

/**
 * 页面展现风格
 */
object TemplateConstant {
    /**
     * 风格4（包含4.1）
     */
    const val TYPE_4 = 4

    /**
     * 首页C栏目-服务风格
     */
    const val TYPE_HOME_C = 7
}
