package com.ali.zw.common.uikit.exhibition.observer

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver
import com.midanor.dtdataengine.bean.BreakingNewsInfo

/**
 * 突发新闻点击事件
 */
interface BreakingNewsClickObserver : OnItemClickObserver {
    /**
     * 点击事件
     * @param bean 数据实体
     * @param fromWhere breaking_news：突发新闻；headline_news：头条新闻
     */
    fun onBreakingNewsClick(bean: BreakingNewsInfo.DataBean, fromWhere: String)
}
