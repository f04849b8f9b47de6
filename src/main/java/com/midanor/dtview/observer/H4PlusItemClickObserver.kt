/*
 * Receives a tap on an H4Plus service item, with the tapped service bean passed in.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

interface H4PlusItemClickObserver: OnItemClickObserver {
    fun onH4PlusItemClick(bean: ExhibitionServiceBean)
}
