/*
 * Shows one recommended service as a title plus an optional tag. A click goes to a registered
 * OnStyle20ClickObserver if one exists, or else to the GotoUtil default with the bound item and
 * section name.
 */
package com.midanor.dtview.holder

import android.view.View
import android.widget.TextView

import com.midanor.dtbase.utils.GotoUtil
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.R
import com.midanor.dtview.base.BaseExhibitionItemViewHolder
import com.midanor.dtview.observer.OnStyle20ClickObserver

class Style20ItemViewHolder(itemView: View, name: String) : BaseExhibitionItemViewHolder(itemView, name) {
    private val mTvTitle: TextView
    private val mTvTag: TextView

    init {
        mTvTitle = itemView.findViewById(R.id.tv_recommend_title)
        mTvTag = itemView.findViewById(R.id.tv_recommend_tag)
    }

    override fun setData(t: ExhibitionServiceBean) {
        super.setData(t)
        mTvTitle.text = t.serviceName
        // INVISIBLE rather than GONE, so rows with and without a tag keep the same layout.
        mTvTag.visibility = if (t.recommendTag.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        mTvTag.text = t.recommendTag
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The observer is looked up by its exact interface type, so only OnStyle20ClickObserver
        // handlers take over this row.
        val observer = getObserver(OnStyle20ClickObserver::class.java)
        if (observer != null) {
            observer.onExhibitionItemClick(mContext, mT, name)
        } else {
            GotoUtil.applicationTurnTo(mContext, mT, name)
        }
    }
}
