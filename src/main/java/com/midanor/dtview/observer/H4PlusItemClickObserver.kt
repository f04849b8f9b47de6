package com.midanor.dtview.observer

import com.midanor.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

interface H4PlusItemClickObserver: OnItemClickObserver {
    /**
     * Receives the service bean of the clicked item.
     */
    fun onH4PlusItemClick(bean: ExhibitionServiceBean)
}
