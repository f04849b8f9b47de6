/*
 * The same as the plain exhibition item click, with an extra integer direction argument.
 */
package com.midanor.dtview.observer

import android.content.Context

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

interface OnExhibitionDirectionClickObserver : OnItemClickObserver {
    fun onExhibitionItemClick(context: Context, data: ExhibitionServiceBean?, exhibitionName: String?, direction: Int)
}
