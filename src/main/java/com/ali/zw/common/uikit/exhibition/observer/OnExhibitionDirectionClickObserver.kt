/*
 * Item tap callback that also passes an Int display direction; data and exhibition name may be
 * null.
 */
package com.ali.zw.common.uikit.exhibition.observer

import android.content.Context

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

/**
 * 带展示方向的点击事件
 */
interface OnExhibitionDirectionClickObserver : OnItemClickObserver {
    fun onExhibitionItemClick(context: Context, data: ExhibitionServiceBean?, exhibitionName: String?, direction: Int)
}
