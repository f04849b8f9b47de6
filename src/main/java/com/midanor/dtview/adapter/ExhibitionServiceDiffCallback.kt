/*
 * Diff rule for service lists: two entries are the same item when their serviceId values are
 * equal.
 */
package com.midanor.dtview.adapter

import com.midanor.binder.adapter.DiffCallback
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

class ExhibitionServiceDiffCallback : DiffCallback<ExhibitionServiceBean>() {
    override fun areItemsTheSame(oldItem: ExhibitionServiceBean, newItem: ExhibitionServiceBean): Boolean {
        return oldItem.serviceId == newItem.serviceId
    }
}
