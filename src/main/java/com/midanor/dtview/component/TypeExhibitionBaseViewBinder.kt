/*
 * Base multitype binder that builds an ExhibitionBean from an ExhibitionWithTypeInfoBean and binds
 * it to an exhibition view holder. getItemView inflates layoutId and records the Context.
 * onBindViewHolder builds the bean and fills a GeneralExhibitionHeader. It then passes this
 * binder's click observers to the holder and finally attaches the optional header click observer.
 * Unlike the group binder, the header is filled whether or not the holder reports showHeader.
 * Subclasses choose the holder type R and may change layoutId before inflation.
 */
package com.midanor.dtview.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry
import com.midanor.dtdataengine.bean.ExhibitionBean
import com.midanor.dtdataengine.bean.ExhibitionWithTypeInfo
import com.midanor.dtview.base.BaseExhibitionViewHolder
import com.ali.zw.common.uikit.exhibition.base.GeneralExhibitionHeader
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver
import com.ali.zw.framework.tools.LogUtil

import me.drakeet.multitype.ItemViewBinder

abstract class TypeExhibitionBaseViewBinder<R : BaseExhibitionViewHolder<ExhibitionBean>> : ItemViewBinder<ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean, R>, OnItemClickOwner {

    constructor() : super() {}

    /**
     * Stores an observer that each bind adds to the holder's click dispatcher alongside the
     * binder's own observers.
     */
    constructor(observer: ExhibitionHeaderClickObserver) : this() {
        this.headerClickObserver = observer
    }

    var mContext: Context? = null
    var layoutId = com.midanor.dtview.R.layout.dtview_exhibition_item
    private val onItemRegistry = OnItemClickRegistry(this)
    /**
     * Null when the no-argument constructor is used, in which case no extra observer is added on
     * bind.
     */
    private var headerClickObserver: ExhibitionHeaderClickObserver? = null


    fun getItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        if (layoutId == 0) {
            throw IllegalArgumentException("You must return a layout id.")
        }
        val itemView = inflater.inflate(layoutId, parent, false)
        mContext = itemView.context
        return itemView
    }

    override fun onBindViewHolder(holder: R, item: ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean) {
        LogUtil.d("onBindViewHolder Exhibition- > ${Thread.currentThread()}")
        setData(item, holder)

        holder!!.onItemClick.dispatchObserver(onItemClick.observerList)
        // The header observer is added after the binder's observers have been dispatched, and this
        // happens on each bind.
        if (headerClickObserver != null)
            holder.onItemClick.addObserver(headerClickObserver!!)
    }


    private fun setData(item: ExhibitionWithTypeInfo.ExhibitionWithTypeInfoBean, holder: R) {
        val exhibitionBean = ExhibitionBean()
        // Color and layout type come from the range object, and name, intro and image come from
        // the info object; each set keeps ExhibitionBean's defaults when its source is null.
        if (item.exhibitionRangeDo != null) {
            exhibitionBean.color = item.exhibitionRangeDo.color
            exhibitionBean.layoutType = item.exhibitionRangeDo.layoutType
        }
        if (item.exhibitionInfo != null) {
            exhibitionBean.exhibitionName = item.exhibitionInfo.name
            exhibitionBean.intro = item.exhibitionInfo.intro
            exhibitionBean.exhibitionImg = item.exhibitionInfo.img
        }
        exhibitionBean.code = item.code
        // The service list is passed through unchanged, so a null list means holder.setData is not
        // called below.
        exhibitionBean.exhibitionService = item.serviceInfo

        // The whole bean is handed to a GeneralExhibitionHeader before its title and color are
        // set; other header types receive nothing.
        if (holder.exhibitionHeader is GeneralExhibitionHeader) {
            (holder.exhibitionHeader as GeneralExhibitionHeader).exhibitionBean = exhibitionBean
            holder.exhibitionHeader.setData(exhibitionBean.exhibitionName, exhibitionBean.color)
        }

        if (exhibitionBean.exhibitionService != null) {
            holder.setData(exhibitionBean)
        }

    }

    override fun getOnItemClick(): OnItemClick {
        return onItemRegistry
    }
}
