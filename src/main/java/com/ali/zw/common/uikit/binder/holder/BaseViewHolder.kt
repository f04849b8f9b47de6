/*
 * Abstract RecyclerView holder that keeps the item view's context and the last bound item;
 * subclasses implement setData to bind one item into the view.
 */
package com.ali.zw.common.uikit.binder.holder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ali.zw.common.uikit.binder.click.OnItemClickOwner

/**
 * @Description : 基础的holder
 */

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), OnItemClickOwner {

    var mContext: Context = itemView.context
    var mT: T? = null

    //使用此方法进行数据绑定
    abstract fun setData(t: T)

}
