/*
 * Click observer contract through which an area row reports the chosen AreaBean and its adapter
 * position.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.ali.zw.biz.rxdatasource.model.AreaBean

interface OnSelectAreaObserver : OnItemClickObserver {
    fun onSelectArea(bean: AreaBean, position: Int)
}
