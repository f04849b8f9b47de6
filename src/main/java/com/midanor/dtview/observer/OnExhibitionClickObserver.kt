/*
 * The shared item-click callback. It gets the context, the item and the section name; both the
 * item and the name may be null.
 */
package com.midanor.dtview.observer

import android.content.Context

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

/**
 *ExhibitionRecyclerView风格观察者
 */
interface OnExhibitionClickObserver : OnItemClickObserver {
    fun onExhibitionItemClick(context: Context, data: ExhibitionServiceBean?, exhibitionName: String?)
}
