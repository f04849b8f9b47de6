/*
 * Maps an integer style key to the view holder class that renders ExhibitionServiceBean items; the
 * map holds a single entry, key 0.
 */
package com.midanor.dtview.base

import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.holder.SubscribeHomeCItemViewHolder

object Style2ViewHolder {
    val STYLE_MAP: Map<Int, Class<out BaseViewHolderWrapper<ExhibitionServiceBean>>> =
            mapOf(
                    0 to SubscribeHomeCItemViewHolder::class.java
            )
}
