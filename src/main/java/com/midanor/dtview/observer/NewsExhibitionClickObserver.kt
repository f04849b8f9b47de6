/*
 * Receives a tapped headline-news entry together with a string naming where the tap came from.
 */
package com.midanor.dtview.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.NewsBannerInfo

/**
 *头条
 */
interface NewsExhibitionClickObserver : OnItemClickObserver {
    fun onNewsExhibitionClick(bean: NewsBannerInfo.DataBean, fromWhere: String)
}
