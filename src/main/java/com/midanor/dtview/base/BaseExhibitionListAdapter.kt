/*
 * Base adapter for service lists that uses the serviceId diff rule. Every position reports the
 * same layoutType, so each list renders all its rows with one holder kind.
 */
package com.midanor.dtview.base

import android.content.Context
import com.midanor.binder.adapter.BaseListAdapter
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.adapter.ExhibitionServiceDiffCallback

abstract class BaseExhibitionListAdapter(context: Context, name: String, layoutType: Int) : BaseListAdapter<ExhibitionServiceBean>(context, ExhibitionServiceDiffCallback()) {
    var name: String = name
    var layoutType: Int = layoutType

    override fun getItemViewType(position: Int): Int {
        return layoutType
    }
}
