/*
 * Diff rule for news lists that reports two entries as having equal contents whenever their id
 * values match.
 */
package com.midanor.dtview.adapter

import com.midanor.binder.adapter.DiffCallback
import com.midanor.dtdataengine.bean.NewsBannerInfo

/**
 * 新闻列表diffCallBack
 */
class NewsExhibitionDiffCallBack : DiffCallback<NewsBannerInfo.DataBean>() {
    override fun areContentsTheSame(
            oldItem: NewsBannerInfo.DataBean, newItem: NewsBannerInfo.DataBean
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
