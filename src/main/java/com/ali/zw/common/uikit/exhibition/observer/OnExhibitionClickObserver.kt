/*
 * Generic exhibition item tap callback; data and exhibition name may be null, so implementers must
 * handle both.
 */
package com.ali.zw.common.uikit.exhibition.observer

import android.content.Context

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

interface OnExhibitionClickObserver : OnItemClickObserver {
    fun onExhibitionItemClick(context: Context, data: ExhibitionServiceBean?, exhibitionName: String?)
}
