/*
 * Header for the special zone list. At construction it inflates the standard card header layout,
 * and setData then fills a centered title and shows or hides a "more" area. A tap on that area
 * reaches the OnTitleClickObserver in onItemClickRegistry, if one is registered.
 */
package com.ali.zw.biz.homepage.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.ali.zw.common.uikit.exhibition.base.ExhibitionHeader
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.utils.SharedPreferencesUtil
import com.midanor.dtdataengine.bean.ExhibitionBean
import com.eldero.android.zhejiang.activity.R

/**
 * @function 特色专区的 样式 head
 * 特色专区
 */
class SpecialZoneExhibitionHeader(context: Context) : ExhibitionHeader(context) {
    var exhibitionBean: ExhibitionBean? = null

    init {
        LogUtil.d("GeneralExhibitionHeader " + SharedPreferencesUtil.getInt("CityTemplate", 0))
        // Only this layout resource differs from BigFontHeader; CityTemplate is logged, not used
        // to choose it.
        val layoutId = R.layout.view_common_card_header
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        initView(view)

    }

    override fun setData(name: String?, color: String?, showMore: Boolean, moreText: String?) {
        LogUtil.d("name = $name")
        mTvCenter.text = name
        // When showMore is false the more area is GONE and moreText is left unchanged.
        if (showMore) {
            mLlMore.visibility = View.VISIBLE
            mTvMore.text = moreText
        } else {
            mLlMore.visibility = View.GONE
        }

    }

    override fun initView(contentView: View) {
        mTvMore = contentView.findViewById(R.id.tv_more)
        mTvCenter = contentView.findViewById(R.id.tv_center)
        mLlMore = contentView.findViewById(R.id.ll_more)
        mLlMore.setOnClickListener {
            val observer = onItemClickRegistry.getObserver(OnTitleClickObserver::class.java)
            observer?.onExhibitionTitleClick(it)
        }
        // Removing old children first leaves one content view even if initView is called again.
        removeAllViews()
        addView(contentView)
    }
}
