package com.midanor.dtview.adapter

import com.midanor.binder.adapter.DiffCallback
import com.midanor.dtdataengine.bean.ServiceOutletInfo

/**
 * Service outlets count as the same row when they have the same name.
 */
class ServiceOutletDiffCallBack : DiffCallback<ServiceOutletInfo.DataBean.ListBean>() {
    override fun areItemsTheSame(oldItem: ServiceOutletInfo.DataBean.ListBean, newItem: ServiceOutletInfo.DataBean.ListBean): Boolean {
        return oldItem.name == newItem.name
    }
}
