/*
 * Shows one template-C subscription tile: a name, plus an image that Glide loads from the
 * service's image address. A click goes to a registered OnHomeCSubscribeClickObserver, or else to
 * GotoUtil's default navigation for the bound item and section name.
 */
package com.midanor.dtview.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.midanor.dtbase.utils.GotoUtil
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.R
import com.midanor.dtview.base.BaseExhibitionItemViewHolder
import com.midanor.dtview.observer.OnHomeCSubscribeClickObserver

class SubscribeHomeCItemViewHolder(itemView: View, name: String) : BaseExhibitionItemViewHolder(itemView, name) {
    private val mTvTitle: TextView = itemView.findViewById(R.id.tv_subscribe_home_c_name)
    private val mIv: ImageView = itemView.findViewById(R.id.iv_subscribe_home_c)

    override fun setData(t: ExhibitionServiceBean) {
        super.setData(t)
        mTvTitle.text = t.serviceName
        Glide.with(mContext).load(t.serviceImg).into(mIv)
    }

    /**
     * super.onClick runs first, so the base holder's own click handling happens before the
     * observer or the default route is chosen.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val observer = getObserver(OnHomeCSubscribeClickObserver::class.java)
        if (observer != null) {
            observer.onExhibitionItemClick(mContext, mT, name)
        } else {
            GotoUtil.applicationTurnTo(mContext, mT, name)
        }
    }
}
