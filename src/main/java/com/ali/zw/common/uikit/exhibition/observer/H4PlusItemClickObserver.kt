/*
 * Callback for taps on a style 4+ service item, passing the tapped service bean.
 */
package com.ali.zw.common.uikit.exhibition.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

/**
 * 风格4+ 点击事件
 */
interface H4PlusItemClickObserver : OnItemClickObserver {
    fun onH4PlusItemClick(bean: ExhibitionServiceBean)
}
