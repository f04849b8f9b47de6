package com.midanor.dtview.observer

import com.midanor.dtview.holder.base.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

interface H4PlusItemClickObserver: OnItemClickObserver {
    /**
     * Receives the service bean of the clicked item.
     */
    fun onH4PlusItemClick(bean: ExhibitionServiceBean)
}
