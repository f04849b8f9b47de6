/*
 * Base multitype binder that copies a ServiceInfo.DataBean into a new ExhibitionBean and hands it
 * to an exhibition view holder. getItemView inflates layoutId and records the Context, while
 * onBindViewHolder fills a GroupExhibitionHeader when the holder shows one and then passes this
 * binder's click observers to the holder. Subclasses choose the holder type R and may change
 * layoutId before inflation.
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
import com.midanor.dtdataengine.bean.ServiceInfo
import com.midanor.dtview.base.BaseExhibitionViewHolder
import com.ali.zw.common.uikit.exhibition.base.GroupExhibitionHeader
import com.ali.zw.framework.tools.LogUtil

import me.drakeet.multitype.ItemViewBinder

abstract class GroupExhibitionBaseViewBinder<R : BaseExhibitionViewHolder<ExhibitionBean>> : ItemViewBinder<ServiceInfo.DataBean, R>(), OnItemClickOwner {

    var mContext: Context? = null
    /**
     * Defaults to the shared exhibition item layout; setting it to 0 makes getItemView throw
     * IllegalArgumentException.
     */
    var layoutId = com.midanor.dtview.R.layout.dtview_exhibition_item
    /**
     * Collects the click observers registered on this binder; each bind pushes them to the
     * holder's own click dispatcher.
     */
    private val onItemRegistry = OnItemClickRegistry(this)

    fun getItemView(inflater: LayoutInflater, parent: ViewGroup): View {
        if (layoutId == 0) {
            throw IllegalArgumentException("You must return a layout id.")
        }
        val itemView = inflater.inflate(layoutId, parent, false)
        // The context is captured only at inflation, so mContext stays null until the first item
        // view is created.
        mContext = itemView.context
        return itemView
    }

    override fun onBindViewHolder(holder: R, item: ServiceInfo.DataBean) {
        LogUtil.d("onBindViewHolder GroupExhibition- > ${Thread.currentThread()}")
        setGroupHeader(item, holder)

        holder!!.onItemClick.dispatchObserver(onItemClick.observerList)
    }

    private fun setGroupHeader(dataBean: ServiceInfo.DataBean, holder: R) {
        val exhibitionBean = ExhibitionBean()
        exhibitionBean.layoutType = dataBean.layoutType
        var exhibitionService = dataBean.exhibitionService
        // A missing service list is replaced with an empty list, so holders get an empty list
        // rather than null.
        if (exhibitionService == null) {
            exhibitionService = ArrayList()
        }
        exhibitionBean.exhibitionService = exhibitionService
        exhibitionBean.exhibitionImg = dataBean.exhibitionImg
        exhibitionBean.exhibitionName = dataBean.exhibitionName
        exhibitionBean.color = dataBean.color

        // The header image and title are set only when the holder shows a header and that header
        // is a GroupExhibitionHeader; other header types are left untouched.
        if (holder.showHeader && holder.exhibitionHeader is GroupExhibitionHeader) {
            (holder.exhibitionHeader as GroupExhibitionHeader).exhibitionImg = exhibitionBean.exhibitionImg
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
