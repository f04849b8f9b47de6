package com.ali.zw.common.uikit.exhibition.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.NewsBannerInfo

/**
 * 新闻公告点击事件
 */
interface NewsExhibitionClickObserver : OnItemClickObserver {
    /**
     * 点击事件
     * @param bean 数据实体
     * @param fromWhere official_dynamics：官方动态；notice：消息公告
     */
    fun onNewsExhibitionClick(bean: NewsBannerInfo.DataBean,fromWhere:String)
}
