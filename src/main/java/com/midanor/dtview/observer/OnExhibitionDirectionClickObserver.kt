package com.midanor.dtview.observer

import android.content.Context

import com.midanor.dtview.holder.base.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

interface OnExhibitionDirectionClickObserver : OnItemClickObserver {
    /**
     * Same as the exhibition item click, with an extra direction value.
     */
    fun onExhibitionItemClick(context: Context, data: ExhibitionServiceBean?, exhibitionName: String?, direction: Int)
}
