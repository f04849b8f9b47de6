/*
 * Base holder for service rows that can record the owning list's name, which stays null when built
 * with the view-only constructor.
 */
package com.midanor.dtview.base

import android.view.View
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

open class BaseExhibitionItemViewHolder : BaseViewHolderWrapper<ExhibitionServiceBean> {
    var name: String? = null

    constructor(itemView: View) : super(itemView)

    constructor(itemView: View, name: String) : this(itemView) {
        this.name = name
    }


}
