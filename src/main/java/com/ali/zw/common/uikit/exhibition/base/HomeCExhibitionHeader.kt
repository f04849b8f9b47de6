/*
 * Renders the home C column section header. It inflates its own layout and binds the title, intro
 * and more views. Taps on the more area go to the OnTitleClickObserver found in
 * onItemClickRegistry.
 */
package com.ali.zw.common.uikit.exhibition.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver
import com.ali.zw.framework.tools.LogUtil
import com.eldero.android.zhejiang.activity.R

/**
 * 首页C栏目-服务风格
 */
class HomeCExhibitionHeader : ExhibitionHeader {
    constructor(context: Context): super(context) {
        // Inflated unattached so initView can clear this container and add the view itself.
        val contentView = LayoutInflater.from(context).inflate(R.layout.dtview_exhibition_item_title_home_c, this, false)
        initView(contentView)
    }

    override fun initView(contentView: View) {
        mTvMore = contentView.findViewById<View>(R.id.tv_more) as TextView
        mIvMore = contentView.findViewById<View>(R.id.iv_more) as ImageView
        mTvCenter = contentView.findViewById<View>(R.id.tv_center) as TextView
        mTvIntro = contentView.findViewById<View>(R.id.tv_intro) as TextView
        mLlMore = contentView.findViewById<View>(R.id.ll_more) as LinearLayout
        // The observer is looked up at click time, so one registered after construction still gets
        // the tap; with none registered, nothing happens.
        mLlMore.setOnClickListener { v ->
            val observer = onItemClickRegistry.getObserver(OnTitleClickObserver::class.java)
            observer?.onExhibitionTitleClick(v)
        }
        removeAllViews()
        addView(contentView)
    }

    override fun setData(name: String?, color: String?, showMore: Boolean, moreText: String?) {
        LogUtil.d("name = $name")
        mTvCenter.text = name
        // A null color keeps the layout's color; a string Color.parseColor rejects is logged and
        // ignored, leaving the previous color.
        if (color != null) {
            try {
                mTvCenter.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // When the more area is hidden, moreText is not applied, so mTvMore keeps its older text.
        if (showMore) {
            mLlMore.visibility = View.VISIBLE
            mTvMore.text = moreText
        } else {
            mLlMore.visibility = View.GONE
        }
    }
}
